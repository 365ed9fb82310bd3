/*
 * Event carrying one title string, posted by EventPoster.postTitleName.
 */
package com.zalbenix.app.event;

import com.zalbenix.app.base.BaseEvent;

public class TitleNameEvent extends BaseEvent {
    private String title;

    public TitleNameEvent(String title) {
        this.title = title;
    }

    /**
     * A null title is reported as the empty string.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }
}
