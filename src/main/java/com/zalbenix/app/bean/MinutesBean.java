/*
 * One point that DataParse fills; avprice starts as NaN and color as black until assigned.
 */
package com.zalbenix.app.bean;

import android.graphics.Color;

public class MinutesBean {
    public String time;
    public float cjnum;
    public float cha;
    public float per;
    public float cjprice;
    public float avprice = Float.NaN;
    public float total;
    public int color = Color.BLACK;

}
