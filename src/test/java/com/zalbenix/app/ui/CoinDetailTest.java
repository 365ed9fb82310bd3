/*
 * Tests the coin detail screen against the test server: the header values and how they fit, the
 * subscribe toggle while logged out and logged in, the project tab's fields and links, the chart
 * tab's page, and the exchanges tab's paging and refresh. Each test starts the server first.
 * openCoin then picks a coin by index from the first tickers page and waits until the header shows
 * that coin's rank, so later checks see bound data. Shared helpers come from QuotesTest and
 * HeadlinesTest. icon reads the right-hand drawable's resource, and webLink unwraps the
 * article-screen intent that the project links start.
 */
package com.zalbenix.app.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalbenix.app.R;
import com.zalbenix.app.SanClockApplication;
import com.zalbenix.app.adapters.CoinRankingAdapter;
import com.zalbenix.app.bean.ArticleDetailBean;
import com.zalbenix.app.bean.QuoationListBean;
import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.ui.activitys.ArticleDetailActivity;
import com.zalbenix.app.ui.activitys.LoginActivity;
import com.zalbenix.app.ui.activitys.PDFActivity;
import com.zalbenix.app.ui.activitys.QuoationDetailActivity;
import com.zalbenix.app.ui.fragments.DetailBourseFragment;
import com.zalbenix.app.ui.fragments.DetailChartsWebFragment;
import com.zalbenix.app.ui.fragments.DetailCoinProjectFragment;
import com.zalbenix.app.util.EventPoster;
import com.zalbenix.app.util.IntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The coin screen: header, its three tabs, and the subscription it changes; text is measured as on a device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoinDetailTest {

    @Test
    public void detailShowsTheHeaderTheTabsAndTheProjectTitle() {
        startServer();
        QuoationDetailActivity detail = openCoin(0);
        View top = detail.getWindow().getDecorView();
        assertEquals("BTC", QuotesTest.text(top, R.id.tv_conin_name));
        assertEquals("¥52,802.425", QuotesTest.text(top, R.id.tv_conin_market_value));
        TextView change = detail.findViewById(R.id.tv_price_change_24);
        assertEquals("-3.35%", change.getText().toString());
        // A negative 24 h change gets the "down" circle background; the shadow reports the
        // resource the drawable was created from.
        assertEquals(R.drawable.bg_circle_radius_solid_down, shadowOf(change.getBackground()).getCreatedFromResId());
        assertEquals("$8,476.4674", QuotesTest.text(top, R.id.tv_gao_24));
        assertEquals("$7,906.324", QuotesTest.text(top, R.id.tv_di_24));
        assertEquals("$8,541,131,400.00", QuotesTest.text(top, R.id.tv_e_24));
        assertEquals("1", QuotesTest.text(top, R.id.tv_rank));
        // The four values stand side by side, each whole on one line of its own column.
        for (int id : new int[]{R.id.tv_gao_24, R.id.tv_di_24, R.id.tv_e_24, R.id.tv_rank}) {
            TextView value = detail.findViewById(id);
            assertEquals(1, value.getLineCount());
            assertEquals(value.length(), value.getLayout().getLineEnd(0));
        }
        for (String tab : new String[]{"项目", "走势图", "交易所"}) {
            // The tab title is the failure message, so a missing tab is named.
            assertNotNull(tab, findText(detail.findViewById(R.id.tl_tab), tab));
        }
        // The centre title is filled after the screen opens, so it is polled rather than read
        // once.
        assertTrue(waitUntil(() -> "比特币".equals(QuotesTest.text(top, R.id.tv_center))));
    }

    @Test
    public void subscriptionRoundTripAndLoggedOutSubscribeOpensLogin() {
        startServer();
        QuoationDetailActivity detail = openCoin(1);
        TextView subscribe = detail.findViewById(R.id.tv_right);
        // Logged out, the tap starts the login screen and the icon stays unselected.
        subscribe.performClick();
        assertEquals(LoginActivity.class.getName(), started(detail).getComponent().getClassName());
        assertEquals(R.drawable.ic_collect_normal, icon(subscribe));

        // Logged in, the screen reloads; subscribing puts the coin in the watchlist and in coin info.
        String token = login("13800040031").getToken();
        // Posting login success makes the screen reload behind a loading dialog; the test waits
        // for the dialog to close so the next tap does not race the reload.
        EventPoster.postLoginSuccess();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(waitUntil(() -> !loading.isShowing()));
        subscribe.performClick();
        assertTrue(waitUntil(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(R.drawable.ic_collect_select, icon(subscribe));
        // Reads the server's state through the app's own API client: page 1 of 10 subscriptions
        // holds only this coin, and its coin info reports subscribed as 1.
        ApiClient api = SanClockApplication.getInstance().getAppComponent().getApiService();
        List<QuoationListBean> watchlist = api.getSubscriptions(token, 1, 10).blockingFirst();
        assertEquals(1, watchlist.size());
        assertEquals("ethereum", watchlist.get(0).getId());
        assertEquals(1, api.getCoinInfo(token, "ethereum").blockingFirst().getData().getSubscribed());

        // Opened again, the screen reads the subscription; a tap cancels it.
        QuoationDetailActivity again = openCoin(1);
        TextView unsubscribe = again.findViewById(R.id.tv_right);
        assertEquals(R.drawable.ic_collect_select, icon(unsubscribe));
        unsubscribe.performClick();
        assertTrue(waitUntil(() -> "取消订阅成功".equals(ShadowToast.getTextOfLatestToast())));
        // After the cancel, the watchlist is empty and coin info reports 0.
        assertTrue(api.getSubscriptions(token, 1, 10).blockingFirst().isEmpty());
        assertEquals(0, api.getCoinInfo(token, "ethereum").blockingFirst().getData().getSubscribed());
    }

    @Test
    public void projectTabShowsTheFieldsAndOpensTheLinks() {
        startServer();
        QuoationDetailActivity detail = openCoin(0);
        // The project fragment is looked up among the activity's top-level fragments.
        View project = HeadlinesTest.find(detail, DetailCoinProjectFragment.class).getView();
        assertEquals("比特币", QuotesTest.text(project, R.id.tv_cny_name));
        assertEquals("Bitcoin", QuotesTest.text(project, R.id.tv_en_name));
        // Large amounts are shown scaled to 万 (ten thousand) or 亿 (hundred million) with two
        // decimals.
        assertEquals("1723.41万", QuotesTest.text(project, R.id.tv_can_circulation));
        assertEquals("1400.00亿", QuotesTest.text(project, R.id.tv_sum_circulation_market_value));
        assertEquals("Satoshi Nakamoto", QuotesTest.text(project, R.id.tv_founding_team));
        assertEquals("SHA-256", QuotesTest.text(project, R.id.tv_coin_algorithm));
        // Bitcoin had no ICO: its ICO fields show the placeholder.
        for (int id : new int[]{R.id.tv_ico_time, R.id.tv_ico_cost, R.id.tv_raise_money}) {
            assertEquals("-", QuotesTest.text(project, id));
        }

        RecyclerView papers = project.findViewById(R.id.rv_whrite_book);
        // A white-paper row starts PDFActivity with the file's URL in PDF_URL.
        papers.getChildAt(0).performClick();
        Intent pdf = started(detail);
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://cdn.app.example/whitepaper/bitcoin.pdf", pdf.getStringExtra("PDF_URL"));
        RecyclerView sites = project.findViewById(R.id.rv_official_url);
        // Two official sites; the second one is tapped below.
        assertEquals(2, sites.getAdapter().getItemCount());
        sites.getChildAt(1).performClick();
        // Each project link opens in the article screen; webLink asserts that and returns the link
        // it carries.
        assertEquals("http://coinwiki.example/site/bitcoin/cn", webLink(started(detail)));
        ((RecyclerView) project.findViewById(R.id.rv_explorer)).getChildAt(0).performClick();
        assertEquals("http://coinwiki.example/explorer/bitcoin", webLink(started(detail)));
        ((RecyclerView) project.findViewById(R.id.rv_bbs)).getChildAt(0).performClick();
        assertEquals("http://coinwiki.example/forum/bitcoin", webLink(started(detail)));
        project.findViewById(R.id.tv_sourse).performClick();
        assertEquals("http://coinwiki.example/source/bitcoin", webLink(started(detail)));

        // A coin without white paper, explorer, forum or source shows the placeholders.
        QuoationDetailActivity other = openCoin(59);
        View bare = HeadlinesTest.find(other, DetailCoinProjectFragment.class).getView();
        for (int id : new int[]{R.id.tv_no_whrite_book, R.id.tv_no_explorer, R.id.tv_no_bbs}) {
            assertEquals(View.VISIBLE, bare.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, bare.findViewById(R.id.rv_whrite_book).getVisibility());
        assertEquals(View.GONE, bare.findViewById(R.id.tv_no_official_url).getVisibility());
        assertEquals("-", QuotesTest.text(bare, R.id.tv_sourse));
        // This one had an ICO: its date, cost and the money raised.
        assertTrue(QuotesTest.text(bare, R.id.tv_ico_time).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(QuotesTest.text(bare, R.id.tv_ico_cost).endsWith(" USD"));
        assertTrue(QuotesTest.text(bare, R.id.tv_raise_money).endsWith("万 USD"));
    }

    @Test
    public void chartTabLoadsTheCoinsChartPage() {
        startServer();
        QuoationDetailActivity detail = openCoin(0);
        // Choosing the tab creates the chart fragment, whose web view loads a page named by the
        // coin's id.
        QuotesTest.tap(findText(detail.findViewById(R.id.tl_tab), "走势图"));
        WebView web = HeadlinesTest.find(detail, DetailChartsWebFragment.class).getView().findViewById(R.id.webView);
        assertEquals("http://coinwiki.example/wiki/situation?name=bitcoin", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void exchangesTabPagesTheMarketsAndRefreshes() {
        startServer();
        QuoationDetailActivity detail = openCoin(0);
        QuotesTest.tap(findText(detail.findViewById(R.id.tl_tab), "交易所"));
        Fragment bourse = HeadlinesTest.find(detail, DetailBourseFragment.class);
        RecyclerView list = bourse.getView().findViewById(R.id.mRecyclerView);
        CoinRankingAdapter adapter = (CoinRankingAdapter) list.getAdapter();
        // The first page holds 10 markets; idleFor then lets the rows bind before their texts are
        // read.
        assertTrue(waitUntil(() -> adapter.getData().size() == 10));
        HeadlinesTest.idleFor(1000);
        // A row: exchange, pair, price, 24 h volume, share.
        List<String> row = texts(list.getChildAt(0));
        // Each row has five texts; the third is a price in yuan.
        assertEquals(5, row.size());
        assertEquals("Binance", row.get(0));
        assertEquals("BTC/USDT", row.get(1));
        assertTrue(row.get(2).startsWith("¥"));
        // Bitcoin has 16 markets: page 2 brings the last six, then the list ends.
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitUntil(() -> adapter.getData().size() == 16));
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitUntil(() -> findText(list, "没有更多数据了") != null));

        // A pull from the list's top reloads page 1, and load more starts again from page 2.
        list.scrollToPosition(0);
        advance(0);
        // Starting from the list top, autoRefresh reloads page 1; getting 16 again after one more
        // load shows that the page counter went back to 2.
        QuotesTest.pull(bourse.getView().findViewById(R.id.mPtrFrameLayout)).autoRefresh();
        assertTrue(waitUntil(() -> adapter.getData().size() == 10));
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitUntil(() -> adapter.getData().size() == 16));

        // So does a return to the tab from another one (page 1 comes as a new list).
        List<List<String>> shown = adapter.getData();
        QuotesTest.tap(findText(detail.findViewById(R.id.tl_tab), "走势图"));
        QuotesTest.tap(findText(detail.findViewById(R.id.tl_tab), "交易所"));
        assertTrue(waitUntil(() -> adapter.getData() != shown));
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitUntil(() -> adapter.getData().size() == 16));
    }

    /** Opens the coin at this index of the first tickers page as a tap on its row does. */
    private static QuoationDetailActivity openCoin(int index) {
        ApiClient api = SanClockApplication.getInstance().getAppComponent().getApiService();
        // Fetches 100 tickers from page 1 and blocks; index must be below the list's size.
        QuoationListBean coin = api.getTickers(1, 100).blockingFirst().get(index);
        Application app = RuntimeEnvironment.getApplication();
        IntentHelper.startQuotationDetail(app, coin);
        QuoationDetailActivity detail = open(shadowOf(app).getNextStartedActivity());
        // The rank shown equal to the coin's rank means the screen has bound this coin.
        assertTrue(waitUntil(() -> QuotesTest.text(detail.getWindow().getDecorView(), R.id.tv_rank).equals(coin.getRank())));
        return detail;
    }

    private static int icon(TextView view) {
        // Index 2 of the compound drawables (left, top, right, bottom) is the right one that holds
        // the subscribe icon.
        return shadowOf(view.getCompoundDrawables()[2]).getCreatedFromResId();
    }

    private static String webLink(Intent intent) {
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Project links travel as a serialized ArticleDetailBean, and the link sits inside it.
        return ((ArticleDetailBean) intent.getSerializableExtra("ArticleDetailBean")).getArticalLink();
    }
}
