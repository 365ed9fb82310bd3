/*
 * Carries a nickName, heardImg and gender value as one event object.
 * EventPoster.postUserInfoChanged builds it and posts it on the default EventBus, and subscribers
 * read the values back through the getters.
 */
package com.zalbenix.app.event;

import com.zalbenix.app.base.BaseEvent;

public class ChangeUserInfoEvent extends BaseEvent {
    private String nickName;
    private String heardImg;
    /**
     * Stored as passed, with no range check, so any int value the caller gives reaches subscribers
     * unchanged.
     */
    private int gender;

    public ChangeUserInfoEvent(String nickName, String heardImg, int gender) {
        this.nickName = nickName;
        this.heardImg = heardImg;
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }

    public String getHeardImg() {
        return heardImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeardImg(String heardImg) {
        this.heardImg = heardImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
