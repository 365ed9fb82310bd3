/*
 * A Robolectric test that walks through app start-up. It starts StubServer, opens the launcher
 * activity and waits for the splash picture. It then lets the splash delay pass and follows each
 * intent that gets started. On the guide, it jumps to the last page and clicks whatever has a
 * listener. On MainActivity, it waits for the home content before recording the screen.
 */
package com.zalbenix.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zalbenix.app.ui.activitys.GuidePageActivity;
import com.zalbenix.app.ui.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.zalbenix.app.AppTestSupport.*;

/**
 * Starts the app as its host does: the launcher's intent, with the backend stand-in running. It
 * follows the app from the splash (first run: the guide) into MainActivity, prints the texts each
 * screen shows and writes a picture of each under target/screens/. Run it with
 * {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        startServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch);
        final ImageView picture = screen.findViewById(R.id.splash_img);
        waitUntil(() -> picture.getDrawable() != null);
        show(screen, 1);
        // Moves main-looper time on so that delayed work posted by the splash can run, and started
        // then picks up the intent it launched.
        advance(1500);
        screen = open(started(screen));
        show(screen, 2);
        if (screen instanceof GuidePageActivity) {
            ViewPager pager = screen.findViewById(R.id.guidePage_viewpager);
            // Jumping without a smooth scroll and then running the looper lays out the last page
            // at once, so its children are in the pager.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            advance(0);
            show(screen, 3);
            // The pager may also hold neighbouring pages, so every child with a click listener is
            // clicked.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).hasOnClickListeners()) {
                    pager.getChildAt(i).performClick();
                }
            }
            screen = open(started(screen));
        }
        if (screen instanceof MainActivity) {
            final Activity main = screen;
            // More than 12 visible texts is taken as the sign that the home content has filled in.
            waitUntil(() -> main.findViewById(R.id.tv_banner_content) != null
                    && texts(main.getWindow().getDecorView()).size() > 12);
            advance(100);
            show(screen, 4);
        }
    }

    private static void show(Activity screen, int step) throws IOException {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : texts(root)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // Math.max with 1 keeps createBitmap from getting a zero size if the window has not been
        // laid out.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(picture));
        File file = new File(dir, step + "-" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
