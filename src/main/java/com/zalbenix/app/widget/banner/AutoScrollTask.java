/*
 * Each run posts an empty message with what 0 to the handler. The handler then acts on it on its
 * own looper's thread.
 */
package com.zalbenix.app.widget.banner;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Timer tick of the banner: runs on the timer thread and only messages the handler, which moves
 * the pager on its own thread.
 */
public class AutoScrollTask extends TimerTask {
    private final Handler handler;

    public AutoScrollTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(0);
    }
}
