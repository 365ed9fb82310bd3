package com.zalbenix.app.ui;

import android.app.Activity;
import android.content.Intent;

import com.zalbenix.app.ui.activitys.GuidePageActivity;
import com.zalbenix.app.ui.activitys.MainActivity;
import com.zalbenix.app.ui.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheGuideOnTheFirstRun() {
        startServer();
        Activity splash = open(SplashActivity.class);
        advance(1400);
        assertNull(started(splash));
        advance(100);
        Intent next = started(splash);
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
