/*
 * Event with no payload, posted fresh by EventPoster.postDialogsEvent.
 */
package com.zalbenix.app.event;

import com.zalbenix.app.base.BaseEvent;

public class DialogsEvent extends BaseEvent {

    public DialogsEvent() {
    }
}
