/*
 * Builds each app event and posts it on EventBus's default instance. Every call creates a new
 * event object, and it reaches only subscribers registered for that event type.
 */
package com.zalbenix.app.util;

import com.zalbenix.app.event.ChangeUserInfoEvent;
import com.zalbenix.app.event.DialogsEvent;
import com.zalbenix.app.event.ExitEvent;
import com.zalbenix.app.event.JumpQuoationAllEvent;
import com.zalbenix.app.event.JumpQuoationOpitonalEvent;
import com.zalbenix.app.event.LogOutSuccEvent;
import com.zalbenix.app.event.LoginSuccEvent;
import com.zalbenix.app.event.SubSuccOrCancelEvent;
import com.zalbenix.app.event.TitleNameEvent;

import de.greenrobot.event.EventBus;

public class EventPoster {
    /**
     * UpdateUtils posts this when the user leaves or accepts a forced update.
     */
    public static void postExitEvent() {
        EventBus.getDefault().post(new ExitEvent());
    }

    /**
     * A null title is passed on as is; TitleNameEvent.getTitle turns it into an empty string.
     */
    public static void postTitleName(String titleName) {
        EventBus.getDefault().post(new TitleNameEvent(titleName));
    }

    /**
     * The arguments go into the event in the same order, with headImag stored as heardImg.
     */
    public static void postUserInfoChanged(String nickName, String headImag, int gender) {
        EventBus.getDefault().post(new ChangeUserInfoEvent(nickName, headImag, gender));
    }

    /**
     * The flag reaches subscribers through the event's isCollect().
     */
    public static void postSubscriptionChanged(boolean isSubscribe) {
        EventBus.getDefault().post(new SubSuccOrCancelEvent(isSubscribe));
    }

    public static void postDialogsEvent() {
        EventBus.getDefault().post(new DialogsEvent());
    }

    public static void postJumpOptionalEvent(){
        EventBus.getDefault().post(new JumpQuoationOpitonalEvent());
    }

    public static void postJumpAllEvent(){
        EventBus.getDefault().post(new JumpQuoationAllEvent());
    }

    public static void postLoginSuccess() {
        EventBus.getDefault().post(new LoginSuccEvent());
    }

    public static void postLogOutSuccess() {
        EventBus.getDefault().post(new LogOutSuccEvent());
    }
}
