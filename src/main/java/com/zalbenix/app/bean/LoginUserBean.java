/*
 * Carries a login result: error and message describe success or failure, and DataBean holds the
 * profile and token. DataBean has setters only for the profile fields, so a screen can change the
 * nickname, gender and avatar locally while the token stays as received.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;

/**
 * The user returned by login and by user info. error 0 means success, otherwise message says why.
 */
public class LoginUserBean extends BaseBean implements Serializable {
    private int error;
    private String message;
    /**
     * Read this only after error has been checked; it stays null when the answer carries no data.
     */
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stored as JSON by UserSession and passed to MyInfoActivity under "USERBEAN".
     */
    public static class DataBean implements Serializable {
        private String nickname;
        /**
         * 1 male, 0 female.
         */
        private int gender;
        /**
         * Avatar URL.
         */
        private String avanta;
        /**
         * No setter exists, so the token only ever comes from the answer.
         */
        private String token;

        public String getNickname() {
            return nickname;
        }

        public int getGender() {
            return gender;
        }

        public String getAvanta() {
            return avanta;
        }

        public String getToken() {
            return token;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * No check is made, so values other than the two listed are stored as given.
         */
        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setAvanta(String avanta) {
            this.avanta = avanta;
        }
    }
}
