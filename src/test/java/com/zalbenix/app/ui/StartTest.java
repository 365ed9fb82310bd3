/*
 * Checks the start screens. For the splash, it checks how long the splash waits and which screen
 * it opens depending on whether the guide was shown, and that a second splash closes at once while
 * the main screen lives. For the guide, it checks that the guide records itself and opens the main
 * screen from its last page by tap, by swipe or by back. started gives the next intent a screen
 * started, or null when there is none.
 */
package com.zalbenix.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalbenix.app.R;
import com.zalbenix.app.ui.activitys.GuidePageActivity;
import com.zalbenix.app.ui.activitys.MainActivity;
import com.zalbenix.app.ui.activitys.SplashActivity;
import com.zalbenix.app.util.IntentHelper;
import com.zalbenix.app.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;

/** Screens draw and decode their pictures as on a device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashOpensTheGuideOnTheFirstRun() {
        startServer();
        Activity splash = open(SplashActivity.class);
        // Nothing is started at 1400 ms; after 100 ms more the guide is started and the splash
        // finishes.
        advance(1400);
        assertNull(started(splash));
        // The start picture shows while the splash waits.
        ImageView picture = splash.findViewById(R.id.splash_img);
        assertTrue(waitUntil(() -> picture.getDrawable() != null));
        advance(100);
        Intent next = started(splash);
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensMainAfterTheGuideAndClosesWhileMainLives() {
        startServer();
        // With the guide flag set, the splash opens the main screen instead.
        PreferenceUtils.setGuideShown(RuntimeEnvironment.getApplication());
        Activity splash = open(SplashActivity.class);
        advance(1500);
        Intent next = started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = open(next);
        // The empty loop takes off every intent the main screen started on its own, so none is
        // later read as one the second splash started.
        while (started(main) != null) {
            // the intents MainActivity starts itself
        }

        Activity again = open(SplashActivity.class);
        // A splash opened while the main screen lives finishes at once and starts nothing even
        // after its usual wait.
        assertTrue(again.isFinishing());
        advance(1500);
        assertNull(started(again));
    }

    @Test
    public void guideRecordsTheIntroAndATapOnItsLastPageOpensMain() {
        GuidePageActivity guide = open(IntentHelper.createIntroduceIntent(RuntimeEnvironment.getApplication()));
        // Opening the guide already sets the flag that setGuideShown sets for the splash.
        assertTrue(PreferenceUtils.isIntroduceShown(guide));
        ViewPager pager = guide.findViewById(R.id.guidePage_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertNull(started(guide));

        pager.setCurrentItem(3, false);
        advance(0);
        // ViewPager keeps neighbouring pages as children too, not in page order, so the page on
        // screen is the child whose left edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), started(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void swipePastTheLastGuidePageOrBackOpensMain() {
        GuidePageActivity guide = open(IntentHelper.createIntroduceIntent(RuntimeEnvironment.getApplication()));
        ViewPager pager = guide.findViewById(R.id.guidePage_viewpager);
        pager.setCurrentItem(3, false);
        advance(0);
        assertNull(started(guide));
        swipeLeft(pager);
        assertEquals(MainActivity.class.getName(), started(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        GuidePageActivity other = open(IntentHelper.createIntroduceIntent(RuntimeEnvironment.getApplication()));
        // Back on the guide also opens the main screen and finishes the guide.
        other.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(other).getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    /** A finger drawn from the right edge to the left, as a swipe to the next page. */
    private static void swipeLeft(View view) {
        // The finger starts at 90% of the width and moves 7% of it ten times, 10 ms apart, ending
        // at 20%; with a width of 480 that is from 432 to 96. The final advance(1000) gives the
        // pager time to settle and react.
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float x = view.getWidth() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            x -= view.getWidth() * 0.07f;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y, 0));
        advance(1000);
    }
}
