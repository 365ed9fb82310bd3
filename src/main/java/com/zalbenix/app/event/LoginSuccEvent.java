/*
 * Event with no payload, posted by EventPoster.postLoginSuccess on EventBus.
 */
package com.zalbenix.app.event;

import com.zalbenix.app.base.BaseEvent;

public class LoginSuccEvent extends BaseEvent {
    public LoginSuccEvent() {
    }
}
