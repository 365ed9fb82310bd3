/*
 * Exercises the main screen's flash-news tab: day headers on rows, the share card, load more, the
 * day header kept above the list, and the two-minute auto refresh, which runs only while the tab
 * is shown. openFlashNews sets the main, list, adapter and ptr fields, so each test calls it
 * first. loadMore, footer, distinctIds and stickyHeader all read those fields. Pages hold 10
 * items, and walking to the end yields 48 distinct ones.
 */
package com.zalbenix.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbenix.app.R;
import com.zalbenix.app.bean.KuaiXunBean.DataBean.DataListBean;
import com.zalbenix.app.dajia.DajiaAdapter;
import com.zalbenix.app.dajia.share.ShareImgActivity;
import com.zalbenix.app.ui.activitys.MainActivity;
import com.zalbenix.app.ui.fragments.KuaiXunFragment;
import com.zalbenix.app.ui.fragments.MainFastMsgFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FlashNewsTest {

    /**
     * Filled by openFlashNews; JUnit makes a new instance for each test, so no state carries over
     * between tests.
     */
    private MainActivity main;
    private RecyclerView list;
    private DajiaAdapter adapter;
    private PtrFrameLayout ptr;

    @Test
    public void flashNewsShowsDaysLoadsMoreAndWaitsWhileHidden() {
        openFlashNews();
        List<DataListBean> items = adapter.getData();
        assertEquals(10, items.size());
        // The first row of a day carries the day's header, later rows of that day do not.
        View first = list.getLayoutManager().findViewByPosition(0);
        TextView firstDay = first.findViewById(R.id.tv_sticky_header_view);
        assertEquals(View.VISIBLE, firstDay.getVisibility());
        assertEquals(items.get(0).getDays(), firstDay.getText().toString());
        assertNotNull(findText(first, items.get(0).getTime()));
        View second = list.getLayoutManager().findViewByPosition(1);
        // The second row shows a header only when its day differs from the first row's day.
        assertEquals(items.get(1).getDays().equals(items.get(0).getDays()) ? View.GONE : View.VISIBLE,
                second.findViewById(R.id.tv_sticky_header_view).getVisibility());

        // A row's share opens the flash-news card: three banner pages with their counter, no votes.
        first.findViewById(R.id.tv_share).performClick();
        // open builds the card activity from the intent the share tap started.
        ShareImgActivity card = open(started(main));
        assertEquals("1/3", ((TextView) card.findViewById(R.id.tvNum)).getText().toString());
        assertEquals(3, ((ViewPager) card.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(View.GONE, card.findViewById(R.id.ll_vote).getVisibility());

        // Load more adds the next page; the header above the list follows the top row's day.
        loadMore();
        assertEquals(20, adapter.getData().size());
        // 20 distinct ids show that page 2 repeats nothing from page 1.
        assertEquals(20, distinctIds().size());
        int top = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // The header above the list shows the day of the first visible row.
        assertEquals(adapter.getData().get(top).getDays(), stickyHeader().getText().toString());

        // While another tab is shown the 2-minute refresh waits.
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(0).performClick();
        advance(120000);
        assertFalse(ptr.isRefreshing());
        assertEquals(20, adapter.getData().size());
    }

    @Test
    public void autoRefreshReloadsPageZeroAndLoadMoreGoesOnFromPageOne() {
        openFlashNews();
        loadMore();
        Set<String> firstTwoPages = distinctIds();
        assertEquals(20, firstTwoPages.size());

        // Two minutes on the shown page refresh it: page 0 again.
        list.scrollToPosition(0);
        // Back on top with the tab shown, one period starts a refresh that replaces the list with
        // page 0's 10 items; the extra second lets the header finish.
        advance(120000);
        assertTrue(ptr.isRefreshing());
        assertTrue(waitUntil(() -> adapter.getData().size() == 10));
        advance(1000);
        assertFalse(ptr.isRefreshing());
        assertEquals(10, adapter.getData().size());

        // Load more after the refresh asks for page 1, then on to the end: every item once.
        loadMore();
        // The ids equal the first two pages' set, so load more fetched page 1; a counter
        // continuing from page 2 would give other ids.
        assertEquals(firstTwoPages, distinctIds());
        // Each round must grow the list or reach the end footer, so a stalled load fails instead
        // of looping.
        while (!"没有更多数据了".equals(footer())) {
            int before = adapter.getData().size();
            loadMore();
            assertTrue(adapter.getData().size() > before || "没有更多数据了".equals(footer()));
        }
        // 48 items are four full pages of 10 and a last page of 8.
        assertEquals(48, adapter.getData().size());
        assertEquals(48, distinctIds().size());
    }

    /** The launcher's main screen with the 快讯 tab chosen and its first page loaded. */
    private void openFlashNews() {
        startServer();
        main = open(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        advance(0);
        KuaiXunFragment page = null;
        // The flash-news list is a child fragment of MainFastMsgFragment, so two levels are
        // searched; if none is found, page stays null and the next line throws.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainFastMsgFragment) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    if (child instanceof KuaiXunFragment) {
                        page = (KuaiXunFragment) child;
                    }
                }
            }
        }
        list = page.getView().findViewById(R.id.mRecyclerView);
        ptr = QuotesTest.pull(page.getView().findViewById(R.id.mPtrFrameLayout));
        adapter = (DajiaAdapter) list.getAdapter();
        assertTrue(waitUntil(() -> adapter.getData().size() > 0));
        advance(20);
    }

    /** Scrolls to the end of the list and waits for the next page, or for the list's end. */
    private void loadMore() {
        int before = adapter.getData().size();
        list.scrollToPosition(adapter.getItemCount() - 1);
        advance(20);
        // The wait's result is not checked here; callers assert the size or the footer themselves.
        waitUntil(() -> adapter.getData().size() > before || "没有更多数据了".equals(footer()));
        advance(20);
    }

    private String footer() {
        // The footer sits at the last adapter position and shows text when it is a TextView; if
        // that position is not laid out, this gives null.
        View last = list.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    private Set<String> distinctIds() {
        Set<String> ids = new HashSet<>();
        for (DataListBean item : adapter.getData()) {
            // Duplicate aids collapse in the set, so a size below the list's length reveals
            // repeated items.
            ids.add(item.getAid());
        }
        return ids;
    }

    /** The day header kept above the list (the rows hold headers with the same id). */
    private TextView stickyHeader() {
        // Rows hold header views with the same id, so the kept header is taken by position: child
        // 1 of ptr's parent.
        return (TextView) ((ViewGroup) ptr.getParent()).getChildAt(1);
    }
}
