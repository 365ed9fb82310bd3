/*
 * Wraps one page of market rows. CoinRankingAdapter takes the inner list of string rows directly
 * and draws one column per string.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a coin's markets. error 0 means success.
 */
public class CoinBourseBean extends BaseBean implements Serializable {
    private int error;
    private DataBean data;

    /**
     * Defaults to 0 when nothing sets it.
     */
    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Rows may differ in length, and the adapter rebuilds its columns to match each row.
     */
    public static class DataBean {
        /**
         * One row per market, each row the strings its line shows.
         */
        private List<List<String>> data;

        public List<List<String>> getData() {
            return data;
        }
    }
}
