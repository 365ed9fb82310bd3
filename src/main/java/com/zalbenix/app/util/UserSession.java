package com.zalbenix.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalbenix.app.SanClockApplication;
import com.zalbenix.app.bean.LoginUserBean.DataBean;

public class UserSession {

    private static DataBean cachedUser;


    /**
     * logout login user
     */
    public static void logout(Context context) {
        // isLogin() depends only on the stored user JSON, not on the logged-in flag, so this JSON
        // write decides whether the user counts as logged out.
        PreferenceUtils.saveUserJson(context, null);
        PreferenceUtils.setLoggedIn(context,null);
        EventPoster.postLogOutSuccess();
    }

    /**
     * 保存登录成功返回结果
     */
    public static void saveUser(DataBean data) {
        // A null result leaves the stored session as it was.
        if (data != null) {
            PreferenceUtils.setLoggedIn(SanClockApplication.getInstance(),true);
            Gson gson = new Gson();
            PreferenceUtils.saveUserJson(SanClockApplication.getInstance(), gson.toJson(data));
        }
    }

    /**
     * is user has logged in or not
     *
     * @return true if user is login, false for not
     */
    public static boolean isLogin() {
        // This parses the stored JSON on every call.
        return getUser() != null;
    }

    /**
     * get the login user
     *
     * @return the logged in user
     */
    public static DataBean getUser() {
        String result = PreferenceUtils.getUserJson(SanClockApplication.getInstance());
        // An empty or missing string means no user is logged in.
        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            Gson gson = new Gson();
            // Each call overwrites cachedUser with a freshly parsed object.
            cachedUser = gson.fromJson(result, DataBean.class);
            return cachedUser;
        }
    }
}
