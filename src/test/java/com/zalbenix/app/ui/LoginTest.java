/*
 * Drives the code-login screen under Robolectric against the stub backend, covering a successful
 * phone-and-SMS-code login started from the 我的 tab and the refusals for a short number, an empty
 * code and a wrong code. The success case reuses MineTest.openMine and MineTest.tap, reads the
 * sent code back from StubServer, and then checks the session, the stored token and the reloaded
 * nickname.
 */
package com.zalbenix.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenix.app.R;
import com.zalbenix.app.ui.activitys.LoginActivity;
import com.zalbenix.app.ui.activitys.MainActivity;
import com.zalbenix.app.util.PreferenceUtils;
import com.zalbenix.app.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.backend.StubServer;

import static com.zalbenix.app.AppTestSupport.*;
import static com.zalbenix.app.ui.MineTest.tap;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Casts the found view to EditText, so it only accepts ids of input fields.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void codeLoginStoresTheUserAndReloadsMine() {
        MainActivity main = MineTest.openMine();
        TextView nickname = main.findViewById(R.id.tv_nickname);
        // While logged out, the nickname view shows the login prompt.
        assertEquals("请登录", nickname.getText().toString());

        tap(main, R.id.rl_my_info);
        // The tap on the profile row queues a LoginActivity intent, and that intent is opened here
        // to get the login screen.
        LoginActivity login = open(started(main));
        String phone = "13800050001";
        type(login, R.id.edit_phone, phone);
        tap(login, R.id.tv_get_code);
        assertTrue(waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        // The typed code is the one the stub server recorded as sent to this phone, so the code
        // request above must have reached the server first.
        type(login, R.id.edit_code, StubServer.lastSms(phone));
        tap(login, R.id.tv_login);
        assertTrue(waitUntil(login::isFinishing));

        // The expected nickname carries the phone's last four digits, 0001.
        assertEquals("用户0001", UserSession.getUser().getNickname());
        assertFalse(PreferenceUtils.getToken(login).isEmpty());
        // Main updates its nickname view after the login screen finishes, so the view is polled
        // rather than read once.
        assertTrue(waitUntil(() -> "用户0001".equals(nickname.getText().toString())));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_exit_login).getVisibility());
    }

    @Test
    public void badNumberEmptyAndWrongCodesAreRefused() {
        // The server is started here because this test opens LoginActivity directly rather than
        // through openMine.
        startServer();
        LoginActivity login = open(LoginActivity.class);
        // A seven-digit number is refused before any request, by both the code button and the
        // login button.
        type(login, R.id.edit_phone, "1380005");
        tap(login, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.tv_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        String phone = "13800050002";
        type(login, R.id.edit_phone, phone);
        tap(login, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        String code = requestCode(phone);
        // Picks a code that cannot match the one issued: 000001 when the real code is 000000,
        // otherwise 000000.
        type(login, R.id.edit_code, code.equals("000000") ? "000001" : "000000");
        tap(login, R.id.tv_login);
        assertTrue(waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A refused code keeps the screen open and leaves no session.
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLogin());
    }
}
