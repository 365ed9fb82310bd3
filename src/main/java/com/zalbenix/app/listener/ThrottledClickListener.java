/*
 * Wraps View.OnClickListener so onThrottledClick runs only when more than 1000 ms have passed
 * since the last forwarded click; dropped clicks do not restart the timer.
 */
package com.zalbenix.app.listener;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    private int interval = 1000;//1second
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > interval) {
            lastClickTime = now;
            onThrottledClick(v);
        }
    }

    public abstract void onThrottledClick(View v);
}
