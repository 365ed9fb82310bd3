/*
 * Empty class with no fields; unlike its siblings, it extends only Object.
 */
package com.zalbenix.app.event;

public class PlaceholderEvent {
    public PlaceholderEvent() {
    }
}
