/*
 * Holds a vote result: a status string and the item's good and bad counts after the vote.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;

/**
 * Result of a vote. status "200" means the vote counted; data holds the item's counts either way.
 */
public class VoteBean extends BaseBean implements Serializable {
    /**
     * status is a String, so compare it with "200".equals(status).
     */
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is left out, so logged results show only status and message.
        return "VoteBean{status=" + status + ", message=" + message + "}";
    }

    public static class DataBean {
        /**
         * Both counts arrive as text, ready to print; parse them before any arithmetic.
         */
        private String good_count;
        private String bad_count;

        public String getGood_count() {
            return good_count;
        }

        public String getBad_count() {
            return bad_count;
        }
    }
}
