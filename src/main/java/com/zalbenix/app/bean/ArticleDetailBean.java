/*
 * A plain holder filled through setters and read through getters. BaseBean is already
 * Serializable, so the bean can be put into an Intent as it is.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;

/**
 * The article an ArticleDetailActivity shows: cover picture, title and link. It travels in the
 * Intent under "ArticleDetailBean".
 */
public class ArticleDetailBean extends BaseBean implements Serializable {
    /**
     * No field is required; a bean built without any setter calls returns null from every getter.
     */
    private String pic;
    private String title;
    /**
     * Whatever screen shows the article reads this link as it was set.
     */
    private String articalLink;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getArticalLink() {
        return articalLink;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArticalLink(String articalLink) {
        this.articalLink = articalLink;
    }
}
