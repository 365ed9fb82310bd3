/*
 * Event with no payload, posted by EventPoster.postExitEvent and UpdateUtils.
 */
package com.zalbenix.app.event;

import com.zalbenix.app.base.BaseEvent;

public class ExitEvent extends BaseEvent {
    public ExitEvent() {
    }
}
