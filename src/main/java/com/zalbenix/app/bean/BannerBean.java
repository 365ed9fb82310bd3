/*
 * Holds the list of sliders from a banner answer. There are no setters, so values come only from
 * whatever fills the fields directly.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Home page sliders.
 */
public class BannerBean extends BaseBean implements Serializable {

    /**
     * Stays null when nothing fills it, so callers must check before iterating.
     */
    private List<SlidersBean> sliders;

    public List<SlidersBean> getSliders() {
        return sliders;
    }

    /**
     * One slider: picture URL, title and the article link it opens.
     */
    public static class SlidersBean {
        /**
         * All three fields stay null when absent from the answer.
         */
        private String title;
        private String pic;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
