/*
 * Tests the headlines list: rows and banner, taps, load more and pull refresh, failure and retry
 * through a client that can be switched offline, and the channel tabs. The file also holds helpers
 * that other tests use. find looks a fragment up by type. tap and pull send MotionEvents timed on
 * the uptime clock. idleFor and settleUntil run the main looper while answers from other threads
 * arrive. The offline test swaps the shared ApiClient.instance and must restore it, because later
 * tests read it.
 */
package com.zalbenix.app.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.app.R;
import com.zalbenix.app.bean.ArticleDetailBean;
import com.zalbenix.app.bean.HeardLineBean;
import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.network.ApiServiceFactory;
import com.zalbenix.app.network.HttpClientBuilderFactory;
import com.zalbenix.app.network.NetworkModule;
import com.zalbenix.app.ui.activitys.ArticleDetailActivity;
import com.zalbenix.app.ui.activitys.MainActivity;
import com.zalbenix.app.ui.activitys.NewsTimeActivity;
import com.zalbenix.app.ui.fragments.HeardLineFragment;
import com.zalbenix.app.ui.fragments.MainPageNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import in.srain.cube.views.ptr.PtrFrameLayout;

import okhttp3.OkHttpClient;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeadlinesTest {

    @Test
    public void headlinesPageBannerAndLinks() {
        startServer();
        MainActivity main = open(MainActivity.class);
        HeardLineFragment page = find(main, HeardLineFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.mRecyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Waits for both the first 10 posts and the banner header.
        assertTrue(waitUntil(() -> adapter.getData().size() == 10 && adapter.getHeaderLayoutCount() == 1));
        // A banner header added after the posts goes in above the first row shown: back to the top.
        list.scrollToPosition(0);
        advance(100);

        // The newest post first, with its date and read count; the banner and the 快讯 link above it.
        HeardLineBean first = (HeardLineBean) adapter.getItem(0);
        View row = list.getChildAt(1);
        assertEquals(first.getTitle().getRendered(), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The row shows the first ten characters of the post's date.
        assertEquals(first.getDate().substring(0, 10), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(first.getViews(), ((TextView) row.findViewById(R.id.tv_read_num)).getText().toString());
        assertEquals(first.getTitle().getRendered(),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_hot_article)).getText().toString());

        // The banner (the three newest posts) shows its picture's title and moves on by itself every 5 s.
        ViewPager banner = list.getChildAt(0).findViewById(R.id.vp_banner1);
        TextView bannerTitle = list.getChildAt(0).findViewById(R.id.tv_banner_content);
        int item = banner.getCurrentItem();
        // The pager index may run past 3 as the banner cycles, so it is taken modulo 3: index 4
        // shows post 1.
        assertEquals(title(adapter, item % 3), bannerTitle.getText().toString());
        // The automatic move is awaited, then a second lets the title follow the new page.
        assertTrue(waitUntil(() -> banner.getCurrentItem() == item + 1));
        advance(1000);
        assertEquals(title(adapter, (item + 1) % 3), bannerTitle.getText().toString());

        // A tap on a post, on the banner and on the 快讯 link.
        while (started(main) != null) {
            // the storage permission request of the start
        }
        // Child 2 is the second post (child 0 is the header), so the article is adapter item 1.
        tap(list, list.getChildAt(2));
        Intent article = started(main);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(((HeardLineBean) adapter.getItem(1)).getLink(),
                ((ArticleDetailBean) article.getSerializableExtra("ArticleDetailBean")).getArticalLink());
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Only the page that the pager is scrolled to has its left edge at scrollX, so just
            // the visible slide is clicked.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        ArticleDetailBean slide = (ArticleDetailBean) started(main).getSerializableExtra("ArticleDetailBean");
        // The slide's title must be one of the three newest posts, and its link must be that
        // post's.
        int index = titles(adapter).indexOf(slide.getTitle());
        assertTrue(index >= 0 && index < 3);
        assertEquals(((HeardLineBean) adapter.getItem(index)).getLink(), slide.getArticalLink());
        list.getChildAt(0).findViewById(R.id.ll_news_time).performClick();
        assertEquals(NewsTimeActivity.class.getName(), started(main).getComponent().getClassName());

        // Load more brings the next 10; a pull brings page 1 back, and load more then page 2 again.
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitUntil(() -> adapter.getData().size() == 20));
        // Remembers the 11th title to compare after the refresh and a new load more.
        String eleventh = title(adapter, 10);
        list.scrollToPosition(0);
        advance(0);
        PtrFrameLayout frame = page.getView().findViewById(R.id.mPtrFrameLayout);
        // The pull is followed by settleUntil, because the header's scroller keeps reposting
        // itself; done means 10 rows, no refresh and the list back at top 0.
        pull(frame);
        assertTrue(settleUntil(() -> adapter.getData().size() == 10 && !frame.isRefreshing() && list.getTop() == 0));
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitUntil(() -> adapter.getData().size() == 20));
        // The same 11th title shows that load more asked for page 2 again, not page 3.
        assertEquals(eleventh, title(adapter, 10));
    }

    @Test
    public void failedPagesOfferRetryAndTheListEnds() {
        startServer();
        // The app's own client, with a switch that makes every request fail as offline.
        boolean[] offline = {true};
        // The shared instance is saved and cleared, and the finally block restores it whatever the
        // outcome.
        ApiClient saved = ApiClient.instance;
        ApiClient.instance = null;
        NetworkModule module = new NetworkModule();
        // The switch is a one-element array because the lambda can capture only effectively final
        // locals; while it is true, every request throws IOException before reaching the network.
        OkHttpClient.Builder builder = HttpClientBuilderFactory.create(module).get().addInterceptor(chain -> {
            if (offline[0]) {
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        });
        // Builds the API service from the intercepted builder.
        ApiServiceFactory.create(module, () -> builder).get();
        try {
            MainActivity main = open(MainActivity.class);
            View page = find(main, HeardLineFragment.class).getView();
            RecyclerView list = page.findViewById(R.id.mRecyclerView);
            BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();

            // A failed first page shows the retry view; a tap on it loads the page.
            assertTrue(waitUntil(() -> findText(page, "加载失败，点击重试") != null));
            offline[0] = false;
            ((View) findText(page, "加载失败，点击重试").getParent()).performClick();
            assertTrue(waitUntil(() -> adapter.getData().size() == 10));
            assertNull(findText(page, "加载失败，点击重试"));

            // Each state of the page shows its own view: no data, a failure, then the list again.
            HeardLineFragment fragment = find(main, HeardLineFragment.class);
            // Calls the page's state methods directly; each state must replace the previous one's
            // view.
            fragment.showEmpty();
            assertNotNull(findText(page, "暂无数据"));
            fragment.showNetError();
            assertNotNull(findText(page, "加载失败，点击重试"));
            assertNull(findText(page, "暂无数据"));
            fragment.showContent();
            assertNull(findText(page, "加载失败，点击重试"));
            assertNotNull(findText(page, title(adapter, 0)));

            // A failed next page leaves a retry footer; a tap on it loads the page.
            offline[0] = true;
            list.scrollToPosition(adapter.getItemCount() - 1);
            assertTrue(waitUntil(() -> findText(list, "加载失败，点击重试") != null));
            offline[0] = false;
            findText(list, "加载失败，点击重试").performClick();
            assertTrue(waitUntil(() -> adapter.getData().size() == 20));

            // The 40 posts end with an empty page: the footer says there are no more.
            for (int size = 30; size <= 40; size += 10) {
                // next copies size so the lambda gets an effectively final value; pages 3 and 4
                // bring 30 and 40.
                int next = size;
                list.scrollToPosition(adapter.getItemCount() - 1);
                assertTrue(waitUntil(() -> adapter.getData().size() == next));
            }
            // A fifth request gets an empty page, and the footer then says the list has ended.
            list.scrollToPosition(adapter.getItemCount() - 1);
            assertTrue(waitUntil(() -> findText(list, "没有更多数据了") != null));
        } finally {
            ApiClient.instance = saved;
        }
    }

    @Test
    public void channelsHaveAHeadlinesPageEach() {
        startServer();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Hosts the news fragment alone in a plain activity; commitNow makes its view exist at
        // once.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MainPageNewsFragment()).commitNow();
        MainPageNewsFragment news = find(host, MainPageNewsFragment.class);
        View tabs = news.getView().findViewById(R.id.SlidingTabLayout);
        ViewPager pager = news.getView().findViewById(R.id.viewpager);
        // The channel titles come from the server, so their count is awaited.
        assertTrue(waitUntil(() -> texts(tabs).size() == 5));
        assertEquals(Arrays.asList("头条", "行业", "政策", "技术", "人物"), texts(tabs));

        // The first channel's page: posts with the banner; a tap on a tab shows that channel's page.
        RecyclerView first = channelList(news, 0);
        // Counting the banner header, the first channel has more than its 10 posts.
        assertTrue(waitUntil(() -> first.getAdapter().getItemCount() > 10
                && ((BaseQuickAdapter) first.getAdapter()).getHeaderLayoutCount() == 1));
        findText(tabs, "政策").performClick();
        // The third title selects pager index 2.
        assertEquals(2, pager.getCurrentItem());
        RecyclerView third = channelList(news, 2);
        BaseQuickAdapter adapter = (BaseQuickAdapter) third.getAdapter();
        assertTrue(waitUntil(() -> adapter.getData().size() == 10));
        idleFor(1000);
        // After a second of settling, other channels still have no banner header.
        assertEquals(0, adapter.getHeaderLayoutCount());
    }

    private static RecyclerView channelList(MainPageNewsFragment news, int position) {
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            // Child pages are matched by their "position" argument, and only a page with a created
            // view counts; otherwise the result is null.
            if (f.getArguments() != null && f.getArguments().getInt("position") == position && f.getView() != null) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        return null;
    }

    private static List<String> titles(BaseQuickAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (Object bean : adapter.getData()) {
            titles.add(((HeardLineBean) bean).getTitle().getRendered());
        }
        return titles;
    }

    private static String title(BaseQuickAdapter adapter, int position) {
        return ((HeardLineBean) adapter.getItem(position)).getTitle().getRendered();
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Searches only the activity's top-level fragments and returns the first of the type, or
        // null; nested child fragments are not found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** A finger's tap on the row, as the list's item-touch listener sees it. */
    static void tap(RecyclerView list, View row) {
        // The row's left and top are relative to the list, so the centre is in the list's
        // coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Both events share the down time; the up follows 50 ms later at the same point, then
        // posted work is run.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        advance(0);
    }

    /** A finger's pull down the frame and release. */
    static void pull(View frame) {
        // Presses at y 20, moves in 20-pixel steps from 40 to 600 (29 moves) and releases at 600,
        // with event times growing alongside.
        float x = frame.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 600; y += 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, x, 600, 0));
    }

    /** Runs the main looper for ms of real time, while answers still on their way come in. */
    static void idleFor(long ms) {
        // Reuses waitUntil with a wall-clock condition, so the looper keeps running for ms real
        // milliseconds.
        long end = System.currentTimeMillis() + ms;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Like waitUntil, but runs the main looper a few tasks at a time with the clock moving 1 ms a
     * step, so that the pull header's scroller, which posts itself again until its time is up, ends.
     */
    static boolean settleUntil(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Gives up after 15 s of real time and returns false.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Moving the clock 1 ms a step makes timed messages, such as the scroller's next
            // frame, become due one after another.
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            // At most 20 tasks run per step, so a task that reposts itself cannot keep one step
            // going without end.
            for (int i = 0; i < 20 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            // Sleeps 2 ms only when nothing is queued, giving network answers on other threads
            // time to post; an interrupt ends the wait with false.
            if (looper.isIdle()) {
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    return false;
                }
            }
        }
        return false;
    }
}
