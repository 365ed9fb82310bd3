/*
 * Holds one headline row: id, publish date, link, rendered title, read count and thumbnail URL.
 * Only getters exist, so the values come from whatever fills the fields directly.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;

/**
 * One WordPress post. date is ISO local time, e.g. "2018-01-05T09:30:00".
 */
public class HeardLineBean extends BaseBean implements Serializable {
    private int id;
    /**
     * The value is text in the form shown above, so it must be parsed before it can be compared as
     * a time.
     */
    private String date;
    private String link;
    /**
     * The title sits in a nested object, so read it through getTitle().getRendered(); if title is
     * null, that chain throws.
     */
    private TitleBean title;
    /**
     * Read count, kept as a String because the row prints it.
     */
    private String views;
    private String post_thumbnail;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public TitleBean getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }

    public String getPost_thumbnail() {
        return post_thumbnail;
    }

    public static class TitleBean {
        private String rendered;

        public String getRendered() {
            return rendered;
        }
    }
}
