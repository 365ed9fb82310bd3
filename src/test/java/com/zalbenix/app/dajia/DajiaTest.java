/*
 * Drives the fake-news page of the main screen end to end under Robolectric: log in, open the page
 * through the bottom bar and its tab, then vote on rows, expand them, open and share them, and
 * page the list. openFakeNews must run first in each test, because it fills the main, list,
 * adapter and ptr fields the assertions use. Vote results are read back from a row's button text
 * through count, and the tests wait for the numbers the server's answers put there.
 */
package com.zalbenix.app.dajia;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbenix.app.R;
import com.zalbenix.app.SanClockApplication;
import com.zalbenix.app.bean.ArticleDetailBean;
import com.zalbenix.app.bean.KuaiXunBean.DataBean.DataListBean;
import com.zalbenix.app.bean.ShareBean;
import com.zalbenix.app.bean.VoteBean;
import com.zalbenix.app.dajia.share.ShareImgActivity;
import com.zalbenix.app.ui.activitys.ArticleDetailActivity;
import com.zalbenix.app.ui.activitys.MainActivity;
import com.zalbenix.app.ui.QuotesTest;
import com.zalbenix.app.ui.fragments.MainFastMsgFragment;
import com.zalbenix.app.widget.CollapsedTextViews;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DajiaTest {

    /**
     * These fields stay null until openFakeNews fills them.
     */
    private MainActivity main;
    private RecyclerView list;
    private DajiaAdapter adapter;
    private PtrFrameLayout ptr;

    @Test
    public void fakeNewsListVotesExpandsOpensTheArticleAndShares() {
        startServer();
        // Logging in before the screen opens makes the votes below count as this user's.
        login("13800030001");
        openFakeNews();
        DataListBean item = adapter.getData().get(0);
        // Row 0 must already be laid out, which openFakeNews ensures; findViewByPosition returns
        // null for rows that are not on screen.
        View row = list.getLayoutManager().findViewByPosition(0);
        // The sticky header of the first row shows the item's day text.
        assertEquals(item.getDays(), ((TextView) row.findViewById(R.id.tv_sticky_header_view)).getText().toString());

        // A true vote: the count the server returns replaces the shown one, with a "+1" for a second.
        int good = count(row, R.id.tv_zhen_msg);
        row.findViewById(R.id.tv_zhen_msg).performClick();
        assertTrue(waitUntil(() -> count(row, R.id.tv_zhen_msg) == good + 1));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_add_zhen).getVisibility());
        // The +1 marker hides itself after a delay, and advance(1000) runs that hide.
        advance(1000);
        assertEquals(View.GONE, row.findViewById(R.id.tv_add_zhen).getVisibility());
        // The vote stays with the item: bound again, the row shows the true button chosen.
        adapter.notifyItemChanged(0);
        advance(20);
        // color_faaa28 is the text colour of a chosen vote button.
        assertEquals(ContextCompat.getColor(main, R.color.color_faaa28), ((TextView) list.getLayoutManager()
                .findViewByPosition(0).findViewById(R.id.tv_zhen_msg)).getCurrentTextColor());

        CollapsedTextViews text = row.findViewById(R.id.tv_content);
        assertFalse(text.isExpanded());
        text.performClick();
        assertTrue(text.isExpanded());
        // Expanding lifts the line limit to Integer.MAX_VALUE, and a second click collapses the
        // text again.
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        text.performClick();
        assertFalse(text.isExpanded());

        row.findViewById(R.id.layout_about).performClick();
        // The article screen receives an ArticleDetailBean whose link is the item's fromurl.
        Intent article = started(main);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(item.getFromurl(),
                ((ArticleDetailBean) article.getSerializableExtra("ArticleDetailBean")).getArticalLink());

        // The share carries the item with the counts after the vote.
        row.findViewById(R.id.tv_share).performClick();
        Intent share = started(main);
        assertEquals(ShareImgActivity.class.getName(), share.getComponent().getClassName());
        ShareBean bean = (ShareBean) share.getSerializableExtra("shareBean");
        assertEquals(item.getSummary_txt(), bean.getContent());
        // zhenCnt equals good + 1, so the share reads the count from the item after the vote. The
        // false count passes through unchanged.
        assertEquals(String.valueOf(good + 1), bean.getZhenCnt());
        assertEquals(item.getBad_count(), bean.getJiaCnt());
        // attr "1" and kuaiXun false are the same flags that make DajiaImgFragment show the vote
        // row.
        assertEquals("1", bean.getAttr());
        assertFalse(bean.isKuaiXun());

        // Load more, a pull back to page 0, and load more goes on from page 1 again.
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Scrolling to the last row triggers load more. A page holds 10 items, so two pages make
        // 20.
        assertTrue(waitUntil(() -> adapter.getData().size() == 20));
        String eleventh = adapter.getData().get(10).getAid();
        list.scrollToPosition(0);
        advance(20);
        // autoRefresh starts pull-to-refresh without a gesture, and the list drops back to a
        // single page of 10.
        QuotesTest.pull(ptr).autoRefresh();
        assertTrue(waitUntil(() -> adapter.getData().size() == 10));
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitUntil(() -> adapter.getData().size() == 20));
        // The same aid at index 10 shows that load more fetched the second page again instead of
        // going on from the page it had reached before the refresh.
        assertEquals(eleventh, adapter.getData().get(10).getAid());
    }

    @Test
    public void aVoteCountsOncePerUserAndTheRefusalOfARepeatReachesTheRow() {
        startServer();
        // The other user logs in first only to obtain a token. The second login makes its own user
        // the current one for the screen.
        String other = login("13800030003").getToken();
        login("13800030002");
        openFakeNews();
        String aid = adapter.getData().get(1).getAid();
        View row = list.getLayoutManager().findViewByPosition(1);
        int good = count(row, R.id.tv_zhen_msg);
        int bad = count(row, R.id.tv_jia_msg);

        row.findViewById(R.id.tv_zhen_msg).performClick();
        assertTrue(waitUntil(() -> count(row, R.id.tv_zhen_msg) == good + 1));
        advance(1000);

        // Another user's vote counts; this user's second true vote is refused, and the refusal
        // brings the server's counts (with the other vote) to the row, without a "+1".
        VoteBean otherVote = SanClockApplication.getInstance().getAppComponent().getApiService()
                .submitVote(other, "3", aid).blockingFirst();
        assertEquals("200", otherVote.getStatus());
        row.findViewById(R.id.tv_zhen_msg).performClick();
        // good + 2 is this user's earlier vote plus the other user's, brought to the row by the
        // refusal.
        assertTrue(waitUntil(() -> count(row, R.id.tv_zhen_msg) == good + 2));
        assertEquals(View.GONE, row.findViewById(R.id.tv_add_zhen).getVisibility());

        // Changing to false moves this user's vote from one count to the other.
        row.findViewById(R.id.tv_jia_msg).performClick();
        assertTrue(waitUntil(() -> count(row, R.id.tv_jia_msg) == bad + 1));
        // The true count drops back to good + 1, because the other user's vote remains.
        assertEquals(good + 1, count(row, R.id.tv_zhen_msg));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_add_jia).getVisibility());
    }

    /** The main screen, tab 快讯, page 打假, with its first page loaded. */
    private void openFakeNews() {
        main = open(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        // advance(0) lets the tab switch finish, so the page title is in the view tree for
        // findText. The click then goes to the title's parent view.
        advance(0);
        ((View) findText(main.getWindow().getDecorView(), "打假").getParent()).performClick();
        advance(0);
        // DajiaFragment is a child fragment of MainFastMsgFragment, so both fragment managers are
        // searched to reach its list and pull layout.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainFastMsgFragment) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    if (child instanceof DajiaFragment) {
                        list = child.getView().findViewById(R.id.mRecyclerView);
                        ptr = child.getView().findViewById(R.id.mPtrFrameLayout);
                    }
                }
            }
        }
        adapter = (DajiaAdapter) list.getAdapter();
        // Waits for the first page, then advance(20) lays the rows out so that findViewByPosition
        // can return them.
        assertTrue(waitUntil(() -> adapter.getData().size() > 0));
        advance(20);
        // The first item's aid is pinned, so both tests start from the same known first page.
        assertEquals("7100", adapter.getData().get(0).getAid());
    }

    /** The count a vote button shows, as in "真消息12". */
    private static int count(View row, int id) {
        // Drops the first three characters, the button's label, and parses the rest as the count.
        return Integer.parseInt(((TextView) row.findViewById(id)).getText().toString().substring(3));
    }
}
