/*
 * Parses a minute-by-minute quote JSON into MinutesBean points and derives the bounds a chart
 * needs. parseMinutes fills datas and tracks volmax and permaxmin, the largest price distance from
 * baseValue. getMax, getMin and the percent getters are all built from baseValue and permaxmin, so
 * they only hold real values after parseMinutes has run.
 */
package com.zalbenix.app.bean;

import android.util.SparseArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataParse {
  private ArrayList<MinutesBean> datas = new ArrayList<MinutesBean>();
  private SparseArray<String> dayLabels;
  private SparseArray<String> xValuesLabel = new SparseArray<String>();
  private int firstDay = 10;
  private float permaxmin;
  private float volmax;
  private float baseValue;
  private String code = "sz002081";
  private int decreasingColor;
  private int increasingColor;
  private String stockExchange;

  public ArrayList<MinutesBean> getDatas() {
    return datas;
  }

  public float getMax() {
    return baseValue + permaxmin;
  }

  public float getMin() {
    return baseValue - permaxmin;
  }

  public float getPercentMax() {
    return permaxmin / baseValue;
  }

  public float getPercentMin() {
    return -getPercentMax();
  }

  public float getVolmax() {
    return volmax;
  }

  public SparseArray<String> getXValuesLabel() {
    return xValuesLabel;
  }

  public void parseMinutes(JSONObject object) {
    JSONArray array = object.optJSONObject("data")
        .optJSONObject(code)// stock symbol
        .optJSONObject("data")
        .optJSONArray("data");
    // Parsing only happens when the date string is non-empty; otherwise datas stays empty and
    // every bound stays zero.
    if (object.optJSONObject("data")
        .optJSONObject(code)// stock symbol
        .optJSONObject("data")
        .optString("date").length() != 0) {
      // baseValue is element 4 of the qt array, and cha, per and the range are all measured
      // against it.
      baseValue =
          (float) object.optJSONObject("data")
              .optJSONObject(code)// stock symbol
              .optJSONObject("qt")
              .optJSONArray(code)// stock symbol
              .optDouble(4);
      int length = array.length();
      for (int i = 0; i < length; i++) {
        String[] split = array.optString(i).split(" ");
        // entry fields: time (HHmm), price, cumulative volume, ...
        MinutesBean bean = new MinutesBean();
        bean.time = split[0].substring(0, 2) + ":" + split[0].substring(2);
        bean.cjprice = Float.parseFloat(split[1]);
        // The third field is cumulative, so each minute's volume is its difference from the
        // previous entry. For example, "0930 10.00 100" then "0931 10.20 250" give cjnum 150,
        // total 1000 + 1530 = 2530 and avprice 2530 / 250 = 10.12.
        if (i != 0) {
          String[] strs = array.optString(i - 1).split(" ");
          bean.cjnum = Integer.parseInt(split[2]) - Integer.parseInt(strs[2]);
          bean.total = datas.get(i - 1).total + (bean.cjnum * bean.cjprice);
          bean.avprice = bean.total / Integer.parseInt(split[2]);
        } else {
          bean.cjnum = (Integer.parseInt(split[2]));
          bean.avprice = bean.cjprice;
          bean.total = bean.cjnum * bean.cjprice;
        }
        bean.cha = (bean.cjprice - baseValue);
        bean.per = (bean.cha / baseValue);
        double abs = Math.abs(bean.cjprice - baseValue);
        if (abs > permaxmin) {
          permaxmin = (float) abs;
        }
        volmax = Math.max(bean.cjnum, volmax);
        datas.add(bean);
      }
      // A flat price would give a zero range, so 2% of baseValue is used instead; with baseValue
      // 10 the bounds become 9.8 to 10.2.
      if (permaxmin == 0) {
        permaxmin = 0.02f * baseValue;
      }
    }
  }
}
