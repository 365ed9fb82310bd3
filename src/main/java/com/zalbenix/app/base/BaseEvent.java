package com.zalbenix.app.base;

/**
 * Base of the events posted on the EventBus.
 */
public class BaseEvent {
}
