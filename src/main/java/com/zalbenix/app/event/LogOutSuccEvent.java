/*
 * Event with no payload, posted by EventPoster.postLogOutSuccess on EventBus.
 */
package com.zalbenix.app.event;

import com.zalbenix.app.base.BaseEvent;

public class LogOutSuccEvent extends BaseEvent {

    public LogOutSuccEvent() {
    }
}
