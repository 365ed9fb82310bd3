/*
 * Exercises the 我的 tab of MainActivity and the screens it leads to, plus PDFActivity, under
 * Robolectric with the stub backend. It covers logged-in and logged-out behaviour, a session the
 * server no longer accepts, cache clearing, the share, group and about entries, and the white
 * paper viewer both online and offline. The helpers openMine, tap, confirm, text, loaded and
 * target are package-level, and LoginTest uses them too. openMine must run before a test taps
 * anything on main, because it drains the intents queued at start; after that, started(main)
 * returns only intents caused by later taps.
 */
package com.zalbenix.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zalbenix.app.R;
import com.zalbenix.app.bean.LoginUserBean;
import com.zalbenix.app.bean.ShareBean;
import com.zalbenix.app.ui.activitys.AboutUsActivity;
import com.zalbenix.app.ui.activitys.LoginActivity;
import com.zalbenix.app.ui.activitys.MainActivity;
import com.zalbenix.app.ui.activitys.MyInfoActivity;
import com.zalbenix.app.ui.activitys.PDFActivity;
import com.zalbenix.app.ui.activitys.ShareActivity;
import com.zalbenix.app.event.ChangeUserInfoEvent;
import com.zalbenix.app.ui.fragments.MainMineFragment;
import com.zalbenix.app.ui.fragments.MainQuotationFragment;
import com.zalbenix.app.util.PreferenceUtils;
import com.zalbenix.app.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zalbenix.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** MainActivity with the 我的 tab selected. */
    static MainActivity openMine() {
        startServer();
        MainActivity main = open(MainActivity.class);
        // Drains every intent started while the activity was opening, leaving started(main) empty
        // for the taps that follow.
        while (started(main) != null) {
            // the storage permission request of the start
        }
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        // Child 3 of the bar is the fourth tab, 我的, and advancing runs the tab switch before main
        // is returned.
        advance(0);
        return main;
    }

    /**
     * Clicks the view, then advances so the work the click posts has run before the caller
     * asserts.
     */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        advance(0);
    }

    /** Taps the button of the dialog shown last. */
    static void confirm(String button) {
        // Requires the latest dialog to be showing, then clicks whichever view in its window
        // carries the button text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        findText(dialog.getWindow().getDecorView(), button).performClick();
        advance(0);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** True once Glide has put a downloaded picture in the view (faded in over the placeholder, or from its cache). */
    static boolean loaded(ImageView view) {
        // Because && binds tighter than ||, a TransitionDrawable counts only when its second
        // layer, the faded-in picture, is a GlideDrawable; layer 0 is the placeholder.
        Drawable shown = view.getDrawable();
        return shown instanceof GlideDrawable || shown instanceof TransitionDrawable
                && ((TransitionDrawable) shown).getDrawable(1) instanceof GlideDrawable;
    }

    /**
     * Works only for explicit intents; an intent without a component, such as the group link
     * below, would throw here.
     */
    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void loggedInShowsTheUserOpensMyInfoWatchlistAndLogsOut() {
        startServer();
        // The login(...) call runs before openMine, so the fragment opens with a stored user.
        String nickname = login("13800050011").getNickname();
        MainActivity main = openMine();
        assertTrue(waitUntil(() -> nickname.equals(text(main, R.id.tv_nickname))));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_exit_login).getVisibility());
        // The avatar counts as loaded only once Glide's drawable is in place, as loaded defines
        // it.
        assertTrue(waitUntil(() -> loaded(main.findViewById(R.id.img_user_heard))));

        tap(main, R.id.rl_my_info);
        Intent info = started(main);
        assertEquals(MyInfoActivity.class.getName(), target(info));
        // MyInfoActivity receives the current user under the USERBEAN extra.
        assertEquals(nickname, ((LoginUserBean.DataBean) info.getSerializableExtra("USERBEAN")).getNickname());

        Fragment quotes = main.getSupportFragmentManager().findFragmentByTag(MainQuotationFragment.class.getName());
        ViewPager pages = quotes.getView().findViewById(R.id.viewpager);
        // The pager is moved to item 1 first so that the watchlist tap's reset to item 0 can be
        // seen; the same tap also shows the quotes tab.
        pages.setCurrentItem(1);
        tap(main, R.id.tv_my_select);
        assertFalse(quotes.isHidden());
        assertEquals(0, pages.getCurrentItem());

        tap(main, R.id.tv_exit_login);
        // Logging out goes through the confirmation dialog. Afterwards the session is gone and the
        // exit entry is hidden.
        confirm("确认退出");
        assertFalse(UserSession.isLogin());
        assertEquals("请登录", text(main, R.id.tv_nickname));
        assertEquals(View.GONE, main.findViewById(R.id.tv_exit_login).getVisibility());
    }

    @Test
    public void loggedOutTapsOpenLogin() {
        MainActivity main = openMine();
        assertEquals("请登录", text(main, R.id.tv_nickname));
        tap(main, R.id.rl_my_info);
        // While logged out, the profile row opens login at once.
        assertEquals(LoginActivity.class.getName(), target(started(main)));

        tap(main, R.id.tv_my_select);
        // The watchlist entry instead shows the 请登录 toast and opens login only after a delay.
        // Nothing is started right away, and the login intent appears once 1000 ms have been
        // advanced.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));
        advance(1000);
        assertEquals(LoginActivity.class.getName(), target(started(main)));
    }

    @Test
    public void aLostSessionLogsOutAndOpensLogin() {
        // The stored user carries a token the stub server rejects. Opening the tab therefore ends
        // the session, opens login and resets the name.
        PreferenceUtils.saveUserJson(RuntimeEnvironment.getApplication(),
                "{\"nickname\":\"用户0012\",\"token\":\"no-longer-issued\"}");
        MainActivity main = openMine();
        assertTrue(waitUntil(() -> !UserSession.isLogin()));
        assertEquals(LoginActivity.class.getName(), target(started(main)));
        assertEquals("请登录", text(main, R.id.tv_nickname));

        // A profile change heard with no profile loaded changes the name shown.
        ((MainMineFragment) main.getSupportFragmentManager().findFragmentByTag(MainMineFragment.class.getName()))
                .onEventMainThread(new ChangeUserInfoEvent("用户0012", "", 1));
        // The name is taken from the event even though no profile is loaded.
        assertEquals("用户0012", text(main, R.id.tv_nickname));
    }

    @Test
    public void cacheShareAboutAndGroupEntries() {
        MainActivity main = openMine();
        // Clearing runs after the confirm. The size then reads 0.0 B and the always_clean toast
        // appears; both are polled because clearing finishes later.
        assertFalse(text(main, R.id.tv_cache_size).isEmpty());
        tap(main, R.id.ll_clear_cache);
        confirm("确认");
        assertTrue(waitUntil(() -> "0.0 B".equals(text(main, R.id.tv_cache_size))));
        assertTrue(waitUntil(() -> main.getString(R.string.always_clean).equals(ShadowToast.getTextOfLatestToast())));

        tap(main, R.id.tv_share_friends);
        Intent share = started(main);
        assertEquals(ShareActivity.class.getName(), target(share));
        // The share link carries the app's package name.
        assertTrue(((ShareBean) share.getSerializableExtra("KEY_SHAREBEAN")).getLink().contains("com.zalbenix.app"));

        tap(main, R.id.tv_join_group);
        // Joining the group fires an implicit intent with the mqqopensdkapi scheme, so its data is
        // checked instead of using target.
        assertEquals("mqqopensdkapi", started(main).getData().getScheme());

        tap(main, R.id.tv_about_us);
        Intent about = started(main);
        assertEquals(AboutUsActivity.class.getName(), target(about));
        // The about intent is opened to check its title and that tapping the back image finishes
        // the screen.
        AboutUsActivity aboutUs = open(about);
        assertEquals("关于我们", text(aboutUs, R.id.tv_center));
        tap(aboutUs, R.id.img_back);
        assertTrue(aboutUs.isFinishing());
    }

    @Test
    public void whitePaperLoadsAndOfflineShowsAMessage() {
        startServer();
        // This PDF_URL is one the stub server serves. The viewer titles itself 白皮书 and shows a
        // 正在加载... dialog until the file has loaded.
        Intent paper = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class)
                .putExtra("PDF_URL", "https://cdn.app.example/whitepaper/bitcoin.pdf");
        PDFActivity pdf = open(paper);
        assertEquals("白皮书", text(pdf, R.id.tv_center));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(findText(loading.getWindow().getDecorView(), "正在加载..."));
        assertTrue(waitUntil(() -> !loading.isShowing()));

        // A paper the server does not have, or no address at all: the loading ends with the message.
        for (Intent missing : new Intent[]{new Intent(paper).putExtra("PDF_URL", "http://coinwiki.example/site/none"),
                new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class)}) {
            // Reset so that the toast checked comes from this open, not from an earlier round.
            ShadowToast.reset();
            open(missing);
            Dialog waiting = ShadowDialog.getLatestDialog();
            assertTrue(waitUntil(() -> !waiting.isShowing()));
            assertEquals(pdf.getString(R.string.check_net_connection), ShadowToast.getTextOfLatestToast());
        }

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the viewer only shows the connection toast. Resetting
        // ShadowDialog first proves that no loading dialog opens at all.
        shadowOf(network).setActiveNetworkInfo(null);
        ShadowDialog.reset();
        open(paper);
        assertEquals(pdf.getString(R.string.check_net_connection), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
