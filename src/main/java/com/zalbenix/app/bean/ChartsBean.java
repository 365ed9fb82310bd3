package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;

/**
 * Chart series of one coin, as the chart API answers. No screen reads its points: the chart tab
 * shows the chart page in a WebView.
 */
public class ChartsBean extends BaseBean implements Serializable {
}
