/*
 * Checks the quotes tab of the main screen against the test server. It covers the pager with the
 * watchlist first and all coins second, and the jump events that switch pages. It also covers the
 * all-coins list with its row formatting, paging and reloads, and the watchlist with its add
 * prompt. showQuotes and child find the fragments under test by type in the fragment managers,
 * while tap, text and background act on or read views inside list rows. pull sets the pull frame's
 * close durations to zero before a refresh, so a refresh can end while Robolectric holds the
 * clock.
 */
package com.zalbenix.app.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalbenix.app.R;
import com.zalbenix.app.SanClockApplication;
import com.zalbenix.app.adapters.QuoationListAdapter;
import com.zalbenix.app.bean.QuoationListBean;
import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.ui.activitys.MainActivity;
import com.zalbenix.app.ui.activitys.QuoationDetailActivity;
import com.zalbenix.app.ui.fragments.MainQuotationFragment;
import com.zalbenix.app.ui.fragments.QuoationAllFragment;
import com.zalbenix.app.ui.fragments.QuoationOptionalFragment;
import com.zalbenix.app.util.EventPoster;
import com.zalbenix.app.util.UserSession;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The quotes tab: its two pages, all coins and the watchlist. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    @Test
    public void quotesTabHasTheTwoPagesAndJumpEventsSwitchThem() {
        startServer();
        MainActivity main = open(MainActivity.class);
        Fragment quotes = showQuotes(main);
        ViewPager pager = quotes.getView().findViewById(R.id.viewpager);
        assertNotNull(findText(quotes.getView(), "自选"));
        assertNotNull(findText(quotes.getView(), "行情"));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof QuoationOptionalFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof QuoationAllFragment);

        EventPoster.postJumpAllEvent();
        // The jump to all coins takes effect within the post itself, with no looper step before
        // the check.
        assertEquals(1, pager.getCurrentItem());
        // From another tab, the jump to the watchlist brings the quotes tab back on its first page.
        tap(findText(main.findViewById(R.id.bottomBar), "资讯"));
        assertTrue(quotes.isHidden());
        EventPoster.postJumpOptionalEvent();
        // The check follows advance(0), so showing the tab again may happen in posted work rather
        // than inside the event call.
        advance(0);
        assertFalse(quotes.isHidden());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void allCoinsPagesRowsLoadMoreTapAndReloads() {
        startServer();
        MainActivity main = open(MainActivity.class);
        Fragment quotes = showQuotes(main);
        tap(findText(quotes.getView(), "行情"));
        Fragment all = child(quotes, QuoationAllFragment.class);
        RecyclerView list = all.getView().findViewById(R.id.mRecyclerView);
        QuoationListAdapter adapter = (QuoationListAdapter) list.getAdapter();
        assertTrue(waitUntil(() -> adapter.getData().size() == 100));
        // Both first loads of the page come in (its lazy start and its first show each ask for the
        // first page), so that neither lands on top of a later page.
        HeadlinesTest.idleFor(1000);

        // Rows: rank badge, symbol, market value in 亿/万 yuan, price in yuan, 24 h change coloured by its sign.
        View btc = list.getChildAt(0), eth = list.getChildAt(1);
        // The rank text has a space on each side; rank 1 gets its own badge, while the fifth row
        // gets the shared badge for later ranks.
        assertEquals(" 1 ", text(btc, R.id.tv_coin_ranking));
        assertEquals(R.drawable.shape_bg_rank_1, background(btc, R.id.tv_coin_ranking));
        assertEquals("BTC", text(btc, R.id.tv_coin_name));
        // The market value is in 亿 here and in 万 near the end of the list, and the price keeps
        // three decimals with thousands grouping.
        assertEquals("¥9100.00亿", text(btc, R.id.tv_macket_value));
        assertEquals("¥52,802.425", text(btc, R.id.tv_new_price));
        // A fall keeps its minus sign and gets the down background; a rise is written with a plus
        // and gets the up background.
        assertEquals("-3.35%", text(btc, R.id.tv_price_change_24));
        assertEquals(R.drawable.bg_radius_3_down, background(btc, R.id.tv_price_change_24));
        assertEquals("+9.72%", text(eth, R.id.tv_price_change_24));
        assertEquals(R.drawable.bg_radius_3_up, background(eth, R.id.tv_price_change_24));
        assertEquals(R.drawable.shape_bg_rank_more, background(list.getChildAt(4), R.id.tv_coin_ranking));

        // Load more shows page 2 (ranks 101 to 130), then the end of the list.
        loadMore(list, adapter, 130);
        // Index 100 is the 101st row, the first of page 2.
        assertEquals("101", adapter.getData().get(100).getRank());
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitUntil(() -> findText(list, "没有更多数据了") != null));
        // The last child is the end-of-list row, so the last coin is the second-last child.
        assertEquals("¥113.85万", text(list.getChildAt(list.getChildCount() - 2), R.id.tv_macket_value));

        // A tap opens the coin.
        tap(list.getChildAt(list.getChildCount() - 2));
        Intent detail = started(main);
        assertEquals(QuoationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The coin goes to the detail screen as a serialized bean; the last coin of page 2 has id
        // token-130.
        assertEquals("token-130", ((QuoationListBean) detail.getSerializableExtra("QuoationListBean")).getId());

        // Pull, login and logout each reload page 1; load more then asks for page 2 again.
        pull(all.getView().findViewById(R.id.mPtrFrameLayout)).autoRefresh();
        // After each reload the list is back at 100 rows, so a reload replaces the data instead of
        // appending, and the next load more fetches page 2 again rather than page 3.
        assertTrue(waitUntil(() -> adapter.getData().size() == 100));
        loadMore(list, adapter, 130);
        login("13800040011");
        EventPoster.postLoginSuccess();
        assertTrue(waitUntil(() -> adapter.getData().size() == 100));
        loadMore(list, adapter, 130);
        // Logging out reloads page 1 too, with no event posted by the test.
        UserSession.logout(main);
        assertTrue(waitUntil(() -> adapter.getData().size() == 100));
    }

    @Test
    public void watchlistShowsTheUsersCoinsAndRefreshesAfterASubscriptionChange() {
        startServer();
        String token = login("13800040021").getToken();
        ApiClient api = SanClockApplication.getInstance().getAppComponent().getApiService();
        // The coins are subscribed straight through the API with the user's token, each call
        // waited on, before the main screen opens and loads the watchlist.
        for (String coin : new String[]{"ripple", "bitcoin", "ethereum"}) {
            api.subscribeCoin(token, coin, "add").blockingFirst();
        }
        MainActivity main = open(MainActivity.class);
        Fragment quotes = showQuotes(main);
        Fragment optional = child(quotes, QuoationOptionalFragment.class);
        RecyclerView list = optional.getView().findViewById(R.id.mRecyclerView);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 3));
        HeadlinesTest.idleFor(1000);
        // The list is not in subscription order: ripple, added first, shows last as XRP, and BTC
        // shows first.
        assertEquals("BTC", text(list.getChildAt(0), R.id.tv_coin_name));
        assertEquals("XRP", text(list.getChildAt(2), R.id.tv_coin_name));

        // With three coins or fewer the add prompt shows; it jumps to the all-coins page.
        TextView prompt = optional.getView().findViewById(R.id.tv_add_optional);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        tap(prompt);
        assertEquals(1, ((ViewPager) quotes.getView().findViewById(R.id.viewpager)).getCurrentItem());

        // A fourth coin subscribed on its screen refreshes the watchlist, and the prompt goes.
        RecyclerView all = child(quotes, QuoationAllFragment.class).getView().findViewById(R.id.mRecyclerView);
        assertTrue(waitUntil(() -> all.getChildCount() > 4));
        // The fifth row of all coins opens EOS, whose detail screen shows rank 5 once loaded.
        tap(all.getChildAt(4));
        QuoationDetailActivity eos = open(started(main));
        assertTrue(waitUntil(() -> "5".equals(text(eos.getWindow().getDecorView(), R.id.tv_rank))));
        // The watchlist's frame gets zero close durations before the subscribe tap, so a refresh
        // through it finishes without a scroll animation.
        pull(optional.getView().findViewById(R.id.mPtrFrameLayout));
        eos.findViewById(R.id.tv_right).performClick();
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 4));
        assertEquals("EOS", text(list.getChildAt(3), R.id.tv_coin_name));
        // Four coins is more than the three at which the prompt shows, so it is gone.
        assertEquals(View.GONE, prompt.getVisibility());
    }

    /** Taps the bottom bar's 行情 tab and returns the quotes fragment. */
    private static Fragment showQuotes(MainActivity main) {
        // The tab is tapped first so the quotes fragment exists and is shown; the first
        // MainQuotationFragment found is returned, and finding none fails the test with a message.
        tap(findText(main.findViewById(R.id.bottomBar), "行情"));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainQuotationFragment) {
                return f;
            }
        }
        throw new AssertionError("no quotes fragment");
    }

    private static Fragment child(Fragment parent, Class<?> type) {
        // Searches only the parent's child fragment manager and returns the first fragment of the
        // given type; finding none fails the test, naming the type.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Scrolls to the end and waits until the next page makes the list count rows. */
    private static void loadMore(RecyclerView list, QuoationListAdapter adapter, int count) {
        // Scrolling to the last item is what asks for the next page; count is the data size once
        // it arrives, 130 after page 2.
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitUntil(() -> adapter.getData().size() == count));
    }

    /**
     * The pull frame, its scroll animation off: its scroller polls a clock that Robolectric holds
     * still while the looper runs, and the refresh itself runs as on a device.
     */
    public static PtrFrameLayout pull(PtrFrameLayout frame) {
        frame.setDurationToClose(0);
        frame.setDurationToCloseHeader(0);
        // The same frame is returned so a call such as autoRefresh can follow in one expression.
        return frame;
    }

    /** A tap lands on a view that is shown with a size, or on its clickable parent. */
    static void tap(View view) {
        // A hidden or not yet laid-out view fails here instead of taking a click no user could
        // make; the loop then climbs to the nearest clickable ancestor, as a touch on a row's text
        // reaches the row.
        assertTrue("nothing to tap", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // advance(0) follows the click so work the click posts can run before the caller's next
        // check.
        advance(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(View row, int id) {
        // getCreatedFromResId gives the drawable resource the background was inflated from, so it
        // can be compared with R.drawable ids.
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
