/*
 * Event with no fields, posted by EventPoster.postJumpOptionalEvent on EventBus.
 */
package com.zalbenix.app.event;

import com.zalbenix.app.base.BaseEvent;

public class JumpQuoationOpitonalEvent extends BaseEvent {
}
