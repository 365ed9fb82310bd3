/*
 * Event with no fields, posted by EventPoster.postJumpAllEvent on EventBus.
 */
package com.zalbenix.app.event;

import com.zalbenix.app.base.BaseEvent;

public class JumpQuoationAllEvent extends BaseEvent {
}
