/*
 * Exercises several app parts in isolation under Robolectric: a paging list fragment built on
 * BaseListPlusFragment, the share card fragment, the CircleProgress gauge with BottomTab, and
 * DataParse's minute-chart parsing. TickerListFragment is the app-like code here: loadData fetches
 * a page, doOnNext folds it into items, and the presenter's observer then receives the stream, so
 * the adapter counts the tests check follow items. The host and touch helpers supply an attached
 * activity and synthetic gestures. The tests pace themselves with advance and waitUntil before
 * each assertion.
 */
package com.zalbenix.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zalbenix.app.bean.DataParse;
import com.zalbenix.app.bean.QuoationListBean;
import com.zalbenix.app.bean.ShareBean;
import com.zalbenix.app.dajia.share.DajiaImgFragment;
import com.zalbenix.app.loadlist.BaseListPlusFragment;
import com.zalbenix.app.loadlist.paging.ListPresenter;
import com.zalbenix.app.loadlist.paging.PagedItems;
import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.widget.BottomTab;
import com.zalbenix.app.widget.CircleProgress;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    /** A coin list built on the list base as a screen would: a page of tickers (or a watchlist) per load. */
    public static class TickerListFragment extends BaseListPlusFragment<QuoationListBean> {
        /**
         * Backing rows for the adapter. loadData clears it only when page is 1, so a later page
         * appends: the 100 rows of page 1 plus a 30-row page 2 give 130.
         */
        final List<QuoationListBean> items = new ArrayList<>();
        /**
         * Page passed to the next fetch. onRefresh resets it to 1, while the test sets it by hand
         * to reach later pages.
         */
        int page = 1;
        /**
         * Counts onRefresh calls, so the test can tell a pull-triggered reload from one it started
         * itself.
         */
        int refreshes;
        /**
         * Selects which ApiClient call loadData makes: getTickers when null, getSubscriptions with
         * this token otherwise.
         */
        String token;

        @Override
        protected RecyclerView.Adapter createAdapter() {
            // The adapter reads items directly, so its count reflects whatever the load callback
            // last put there. Each row is one TextView showing the symbol, which is what findText
            // searches for.
            return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(items.get(position).getSymbol());
                }

                @Override
                public int getItemCount() {
                    return items.size();
                }
            };
        }

        /**
         * An empty anonymous PagedItems supplies the observer that loadData subscribes with and
         * whose disposable loadDisposed inspects.
         */
        @Override
        protected ListPresenter<QuoationListBean> createPresenter() {
            return new PagedItems<QuoationListBean>() {
            };
        }

        @Override
        public void initView(View view) {
            // RecyclerView lays out no rows without a layout manager, so this wiring is what makes
            // rows exist for the text lookups.
            RecyclerView list = view.findViewById(R.id.mRecyclerView);
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(getAdapter());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void loadData() {
            // The response list is merged into items on the main thread before the presenter's
            // observer sees it, so the observer always runs with the page already in place. On an
            // error, doOnNext never runs and items keep their previous rows.
            ApiClient api = SanClockApplication.getInstance().getAppComponent().getApiService();
            (token == null ? api.getTickers(page, 100) : api.getSubscriptions(token, page, 10))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(list -> {
                        // Page 1 replaces the rows and any other page appends, so a refresh after
                        // pages 1 and 2 takes 130 rows back to 100.
                        if (page == 1) {
                            items.clear();
                        }
                        items.addAll(list);
                    })
                    .subscribe(getPresenter().getObserver());
        }

        @Override
        public void onRefresh() {
            // Counted before reloading, so the test can wait for refreshes to reach 1.
            refreshes++;
            page = 1;
            loadData();
        }

        /**
         * Reads the disposable held by the presenter's observer. The test expects it to be
         * disposed once the fragment is removed.
         */
        boolean loadDisposed() {
            return getPresenter().getObserver().getDisposable().isDisposed();
        }
    }

    /**
     * Builds a fully set-up activity and adds the fragment with commitNow, so its view exists and
     * its lifecycle has run by the time this returns. Each call makes a new activity.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static void touch(View view, int action, float y) {
        // Down and event times are both now. x is fixed at 100 and only y varies, so a series of
        // calls describes a vertical drag dispatched straight to the given view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void listBaseLoadsPagesPullsAndShowsServerErrors() throws Exception {
        // The server is started before the fragment is added, because loadData runs as soon as the
        // fragment is added.
        startServer();
        TickerListFragment list = new TickerListFragment();
        FragmentActivity host = host(list);
        SwipeRefreshLayout swipe = list.getView().findViewById(R.id.mSwipeRefreshLayout);
        RecyclerView rows = list.getView().findViewById(R.id.mRecyclerView);
        // Adding the fragment registers it on the default EventBus and moves the base lifecycle
        // subject to RESUME.
        assertTrue(EventBus.getDefault().isRegistered(list));
        assertEquals(ActivityEvent.RESUME, list.lifecycleSubject.getValue());
        // loadData ran on its own; the spinner shows until the page is in
        assertTrue(swipe.isRefreshing());
        assertTrue(waitUntil(() -> !swipe.isRefreshing()));
        // The first page fills 100 rows, the count passed to getTickers.
        assertEquals(100, rows.getAdapter().getItemCount());
        advance(100);
        assertNotNull(findText(rows, "BTC"));

        // Setting page before loadData asks for the second page. Because page is not 1, the 30
        // returned rows are appended to the 100.
        list.page = 2;
        list.loadData();
        assertTrue(waitUntil(() -> !swipe.isRefreshing()));
        assertEquals(130, rows.getAdapter().getItemCount());

        // a pull from the top reloads the first page
        touch(swipe, MotionEvent.ACTION_DOWN, 10);
        // Moves of 30 and then 290 pixels below the down point drag the spinner past its trigger
        // distance before the release.
        touch(swipe, MotionEvent.ACTION_MOVE, 40);
        touch(swipe, MotionEvent.ACTION_MOVE, 300);
        touch(swipe, MotionEvent.ACTION_UP, 300);
        assertTrue(swipe.isRefreshing());
        // Robolectric runs the spinner's animation without the draw pass that tells the view it ended
        advance(500);
        // SwipeRefreshLayout holds the list and the spinner view as its two children, so whichever
        // child is not the list is the spinner.
        View spinner = swipe.getChildAt(swipe.getChildAt(0) == rows ? 1 : 0);
        // onAnimationEnd is protected on View, so reflection is needed to call it. The refresh
        // listener, and with it onRefresh and the refreshes count, waits for that signal.
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        ended.invoke(spinner);
        assertTrue(waitUntil(() -> list.refreshes == 1 && !swipe.isRefreshing()));
        // The reload reset page to 1, so the two pages collapse back to a single page of 100 rows.
        assertEquals(100, rows.getAdapter().getItemCount());

        // a refused token: the server's message, the spinner stops, the rows stay
        list.token = "no-such-token";
        // A set token switches loadData to getSubscriptions. The error skips doOnNext, so items
        // are untouched, which is why the count stays at 100.
        list.loadData();
        assertTrue(waitUntil(() -> !swipe.isRefreshing()));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(100, rows.getAdapter().getItemCount());

        // each fragment has its own lifecycle: another one stays resumed when this one ends
        TickerListFragment other = new TickerListFragment();
        // host gives the second fragment its own activity, so removing the first one from its
        // activity leaves the second resumed.
        host(other);
        host.getSupportFragmentManager().beginTransaction().remove(list).commitNow();
        assertTrue(list.loadDisposed());
        assertFalse(EventBus.getDefault().isRegistered(list));
        assertEquals(ActivityEvent.DESTROY, list.lifecycleSubject.getValue());
        assertEquals(ActivityEvent.RESUME, other.lifecycleSubject.getValue());
    }

    @Test
    public void dajiaImgFragmentShowsTheVoteCardOrTheNewsCard() {
        freshStorage();
        ShareBean vote = new ShareBean();
        // A vote item is not a flash item and has attr 1. The fragment gives it the vote row,
        // hides the page counter and shows a single banner.
        vote.setKuaiXun(false);
        vote.setAttr("1");
        vote.setDateline("2018-03-01 10:00");
        vote.setContent("<b>某交易所</b>将关闭");
        vote.setJiaCnt("3");
        vote.setZhenCnt("12");
        // The type values, 1 here and 3 below, match the banner page count each card shows.
        View card = showCard(vote, 1);
        assertEquals("2018-03-01 10:00", ((TextView) card.findViewById(R.id.tv_time)).getText().toString());
        // The content's HTML tags are stripped, so only the text between them reaches the view.
        assertEquals("某交易所将关闭", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_vote).getVisibility());
        // The counter line puts jiaCnt and then zhenCnt, 3 and 12, into its fixed wording.
        assertEquals("真实性投票：假消息（3），真消息（12）", ((TextView) card.findViewById(R.id.tv_cnt)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.tvNum).getVisibility());
        ViewPager banners = card.findViewById(R.id.viewpager);
        assertEquals(1, banners.getAdapter().getCount());
        // The background of the one banner page comes from piyao_banner, read back through the
        // drawable's shadow.
        assertEquals(R.drawable.piyao_banner, shadowOf(banners.getChildAt(0).getBackground()).getCreatedFromResId());

        // A bean left at its defaults, with no attr and no counts, gets the news card: the vote
        // row is gone and the page counter is visible.
        ShareBean news = new ShareBean();
        news.setDateline("2018-03-02 08:30");
        news.setContent("快讯正文");
        card = showCard(news, 3);
        assertEquals("快讯正文", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.ll_vote).getVisibility());
        assertEquals("1/3", ((TextView) card.findViewById(R.id.tvNum)).getText().toString());
        banners = card.findViewById(R.id.viewpager);
        assertEquals(3, banners.getAdapter().getCount());
        // The counter follows the pager: page index 2 is shown as 3/3, so the label is one-based.
        banners.setCurrentItem(2);
        assertEquals("3/3", ((TextView) card.findViewById(R.id.tvNum)).getText().toString());
    }

    /**
     * Hosts DajiaImgFragment with the bean and the type under the argument keys it reads, then
     * returns its view once the pending work has run.
     */
    private static View showCard(ShareBean bean, int type) {
        DajiaImgFragment fragment = new DajiaImgFragment();
        Bundle args = new Bundle();
        args.putSerializable("shareBean", bean);
        args.putInt("type", type);
        fragment.setArguments(args);
        host(fragment);
        // the capture of the off-screen card runs next
        advance(0);
        return fragment.getView();
    }

    @Test
    public void circleProgressDrawsItsAttrsAndBottomTabHidesItsLabel() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The attributes go through a built AttributeSet, as if inflated from XML, so attribute
        // parsing is covered too. The exact 400 by 400 measure and layout give the gauge a known
        // square to draw in.
        CircleProgress gauge = new CircleProgress(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.c_max, "200")
                .addAttribute(R.attr.c_progress, "50")
                .addAttribute(R.attr.c_arc_angle, "180")
                .addAttribute(R.attr.c_finished_stroke_color, "#ff0000")
                .addAttribute(R.attr.c_text_color, "#0000ff")
                .addAttribute(R.attr.c_text_size, "10px")
                .addAttribute(R.attr.c_stroke_width, "6px")
                .build());
        gauge.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        gauge.layout(0, 0, 400, 400);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        // Drawing onto a bitmap-backed canvas lets ShadowCanvas record the arc and text calls for
        // inspection.
        gauge.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // Two arcs are drawn: the full track first, then the progress arc.
        assertEquals(2, drawn.getArcPaintHistoryCount());
        // the track: 180 degrees from the left, inside the stroke and the room for the label
        assertEquals(180f, drawn.getDrawnArc(0).startAngle, 0.01f);
        assertEquals(180f, drawn.getDrawnArc(0).sweepAngle, 0.01f);
        // Left 25 and bottom 375 are the same 25-pixel inset on opposite sides of the 400-pixel
        // square.
        assertEquals(25f, drawn.getDrawnArc(0).oval.left, 0.01f);
        assertEquals(375f, drawn.getDrawnArc(0).oval.bottom, 0.01f);
        // the progress: 50 of 200 fills a quarter of the track, in the finished colour
        assertEquals(180f, drawn.getDrawnArc(1).startAngle, 0.01f);
        // Sweep is progress over max times the arc angle: 50 / 200 × 180 = 45.
        assertEquals(45f, drawn.getDrawnArc(1).sweepAngle, 0.01f);
        assertEquals(0xffff0000, drawn.getDrawnArc(1).paint.getColor());
        assertEquals(6f, drawn.getDrawnArc(1).paint.getStrokeWidth(), 0.01f);
        assertEquals(1, drawn.getTextHistoryCount());
        // The label prints the progress value, 50, followed by %, in the text colour and size
        // taken from the attributes.
        assertEquals("50%", drawn.getDrawnTextEvent(0).text);
        assertEquals(0xff0000ff, drawn.getDrawnTextEvent(0).paint.getColor());
        assertEquals(10f, drawn.getDrawnTextEvent(0).paint.getTextSize(), 0.01f);
        // wrap_content and an unspecified size take the gauge's minimum size
        int min = host.getResources().getDimensionPixelSize(R.dimen.min_size);
        // AT_MOST and UNSPECIFIED are the specs that wrap_content and an unconstrained parent
        // produce. Both fall back to min_size rather than taking the 400 offered.
        gauge.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(min, gauge.getMeasuredWidth());
        assertEquals(min, gauge.getMeasuredHeight());

        BottomTab tab = new BottomTab(host);
        // setDotVisible toggles the tab's textView: GONE for false, VISIBLE for true.
        tab.setDotVisible(false);
        assertEquals(View.GONE, tab.textView.getVisibility());
        tab.setDotVisible(true);
        assertEquals(View.VISIBLE, tab.textView.getVisibility());
    }

    @Test
    public void dataParseBuildsMinutePointsAroundTheReferencePrice() throws Exception {
        DataParse parse = new DataParse();
        // Each minute line holds a time, a price and a cumulative volume. The fifth qt field,
        // 10.00, is the reference price the percentages are measured from: 0.06 for 10.60 fits
        // 10.00, not 9.95.
        parse.parseMinutes(new JSONObject("{\"data\":{\"sz002081\":{"
                + "\"data\":{\"date\":\"20180302\",\"data\":[\"0930 10.00 1000\",\"0931 10.60 1500\",\"0932 9.70 2500\"]},"
                + "\"qt\":{\"sz002081\":[\"1\",\"某股\",\"002081\",\"9.95\",\"10.00\"]}}}}"));
        assertEquals(3, parse.getDatas().size());
        // Times gain a colon, so 0931 becomes 09:31.
        assertEquals("09:31", parse.getDatas().get(1).time);
        // Per-minute volume is the difference of cumulative volumes: 1500 − 1000 = 500 here, and
        // 2500 − 1500 = 1000 for the third point.
        assertEquals(500f, parse.getDatas().get(1).cjnum, 0.001f);
        // The average is volume-weighted over the minutes so far: (10.00×1000 + 10.60×500) / 1500
        // = 10.2. Adding 9.70×1000 gives 25000 / 2500 = 10.0 for the third point.
        assertEquals(10.2f, parse.getDatas().get(1).avprice, 0.001f);
        // per is the change from the reference: (10.60 − 10.00) / 10.00 = 0.06.
        assertEquals(0.06f, parse.getDatas().get(1).per, 0.0001f);
        assertEquals(10.0f, parse.getDatas().get(2).avprice, 0.001f);
        // The range is symmetric about the reference. The largest distance, 0.60 above, also sets
        // the low at 10.00 − 0.60 = 9.4, even though the lowest price is 9.70.
        assertEquals(10.6f, parse.getMax(), 0.001f);
        assertEquals(9.4f, parse.getMin(), 0.001f);
        assertEquals(-0.06f, parse.getPercentMin(), 0.0001f);
        // The maximum is taken over the per-minute volumes 1000, 500 and 1000; the first minute
        // keeps its cumulative volume as it is.
        assertEquals(1000f, parse.getVolmax(), 0.001f);

        // no date: nothing is read
        DataParse closed = new DataParse();
        // An empty date makes parseMinutes skip the entry, so the empty qt object causes no error
        // and getDatas stays empty.
        closed.parseMinutes(new JSONObject("{\"data\":{\"sz002081\":{\"data\":{\"date\":\"\",\"data\":[]},\"qt\":{}}}}"));
        assertTrue(closed.getDatas().isEmpty());
    }
}
