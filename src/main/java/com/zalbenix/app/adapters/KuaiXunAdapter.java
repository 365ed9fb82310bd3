/*
 * Reuses DajiaAdapter's rows unchanged except for one switch.
 */
package com.zalbenix.app.adapters;

import android.content.Context;

import com.zalbenix.app.bean.KuaiXunBean.DataBean.DataListBean;
import com.zalbenix.app.dajia.DajiaAdapter;

import java.util.List;

/**
 * The flash-news rows: the fake-news row, whose share opens the flash-news card.
 */
public class KuaiXunAdapter extends DajiaAdapter {

    public KuaiXunAdapter(Context context, List<DataListBean> data) {
        super(context, data);
    }

    /**
     * DajiaAdapter asks this hook; here it answers true for every row.
     */
    @Override
    protected boolean isKuaiXun() {
        return true;
    }
}
