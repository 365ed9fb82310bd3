/*
 * Runs the news timeline screen end to end against the stub backend. The screen is launched
 * through IntentHelper and rebuilt by Robolectric from the intent that helper started; its list is
 * then paged, tapped and resumed. Read marks are checked in the ReadStateBeanDao from
 * ReadStateDaoHolder by counting rows before and after the taps. The timing helpers idleFor and
 * tap come from HeadlinesTest.
 */
package com.zalbenix.app.ui;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.app.R;
import com.zalbenix.app.bean.ArticleDetailBean;
import com.zalbenix.app.bean.HeardLineBean;
import com.zalbenix.app.bean.ReadStateBean;
import com.zalbenix.app.greendao.ReadStateBeanDao;
import com.zalbenix.app.greendao.ReadStateDaoHolder;
import com.zalbenix.app.ui.activitys.ArticleDetailActivity;
import com.zalbenix.app.ui.activitys.NewsTimeActivity;
import com.zalbenix.app.util.IntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTimeTest {

    @Test
    public void timelinePagesCategoryPostsAndRecordsReads() {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        IntentHelper.startNewsTime(app);
        // setup takes the activity through create, start and resume with the intent that
        // IntentHelper queued, so its extras reach the screen.
        ActivityController<NewsTimeActivity> controller =
                Robolectric.buildActivity(NewsTimeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        NewsTimeActivity screen = controller.get();
        RecyclerView list = screen.getSupportFragmentManager().findFragmentByTag("NewsTimeFragment")
                .getView().findViewById(R.id.mRecyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();

        // Category 1 (every third post), 10 a page, then the last 3, then the end of the list.
        assertTrue(waitUntil(() -> adapter.getData().size() == 10));
        HeadlinesTest.idleFor(300);
        // Category 1 holds thirteen posts, ids 39, 36 and so on down to 3. That is why the first
        // page starts at 39 and the second page adds only 3 more.
        assertEquals(39, ((HeardLineBean) adapter.getItem(0)).getId());
        // Scrolling to the last row triggers load more. After the 13th post, a further scroll only
        // shows the end-of-list footer.
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitUntil(() -> adapter.getData().size() == 13));
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitUntil(() -> findText(list, "没有更多数据了") != null));
        for (Object post : adapter.getData()) {
            assertEquals(0, ((HeardLineBean) post).getId() % 3);
        }

        // A tap records the article as read, one row however often it is tapped, and opens it.
        list.scrollToPosition(0);
        // Advancing lays the list out again, so children 0 and 1 are posts 39 and 36.
        advance(0);
        ReadStateBeanDao dao = ReadStateDaoHolder.getInstance().loadReadStateBeanDao();
        long rows = dao.count();
        // Two taps on post 39 and one tap on post 36 add just two rows, one per article.
        HeadlinesTest.tap(list, list.getChildAt(0));
        HeadlinesTest.tap(list, list.getChildAt(0));
        Intent article = started(screen);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The opened article's link ends with the post id.
        assertEquals("https://www.app.example/archives/39",
                ((ArticleDetailBean) article.getSerializableExtra("ArticleDetailBean")).getArticalLink());
        HeadlinesTest.tap(list, list.getChildAt(1));
        assertEquals(rows + 2, dao.count());
        assertTrue(((ReadStateBean) dao.load("39")).getIsRead());
        assertTrue(((ReadStateBean) dao.load("36")).getIsRead());

        // Back from the article the timeline shows page 1 again, and load more goes on from page 2.
        controller.pause().resume();
        // Pausing and resuming, as on return from the article, reloads page 1. The next load more
        // still brings the total to 13, so paging restarted from page 2.
        assertTrue(waitUntil(() -> adapter.getData().size() == 10));
        HeadlinesTest.idleFor(300);
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(waitUntil(() -> adapter.getData().size() == 13));
    }
}
