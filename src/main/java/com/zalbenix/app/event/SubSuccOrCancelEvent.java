/*
 * Carries the boolean that EventPoster.postSubscriptionChanged receives as isSubscribe;
 * subscribers read it back through isCollect().
 */
package com.zalbenix.app.event;

import com.zalbenix.app.base.BaseEvent;

public class SubSuccOrCancelEvent extends BaseEvent {
    private boolean isCollect;

    public SubSuccOrCancelEvent(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isCollect() {
        return isCollect;
    }
}
