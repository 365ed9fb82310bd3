package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Chart series of one coin. Each point is a pair: time in milliseconds, then the value.
 */
public class ChartsBean extends BaseBean implements Serializable {
    private List<List<Double>> market_cap_by_available_supply;
    private List<List<Double>> price_btc;
    private List<List<Double>> price_usd;
    private List<List<Double>> volume_usd;

    public List<List<Double>> getMarket_cap_by_available_supply() {
        return market_cap_by_available_supply;
    }

    public List<List<Double>> getPrice_btc() {
        return price_btc;
    }

    public List<List<Double>> getPrice_usd() {
        return price_usd;
    }

    public List<List<Double>> getVolume_usd() {
        return volume_usd;
    }
}
