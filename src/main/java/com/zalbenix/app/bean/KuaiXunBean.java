/*
 * Holds a response as plain fields: a message, a status and a list of DataBean groups, each with a
 * days string and its own list of DataListBean entries. Every accessor reads or writes one field
 * directly, with no checks or conversion. The object therefore mirrors whatever was put into it,
 * and any reference field stays null until set.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class KuaiXunBean extends BaseBean implements Serializable {


    /**
     * Null until setData runs.
     */
    private List<DataBean> data;
    private String message;
    /**
     * status is kept as a String, so any comparison against it must be textual.
     */
    private String status;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * One group of entries: days sits beside the entry list, and each entry also carries its own
     * days field.
     */
    public static class DataBean {


        private String days;
        private List<DataListBean> dataList;

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * Same handling as setData: the list is stored and returned without copying.
         */
        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * A single entry with sixteen fields, all Strings except attr; good_count and bad_count
         * are text too, so numeric use needs parsing by the caller.
         */
        public static class DataListBean {

            private String aid;
            private String catid;
            private String days;
            private String time;
            private String vote;
            /**
             * attr is the only primitive field, so it reads 0 rather than null when never set.
             */
            private int attr;
            private String week;
            private String bad_count;
            private String good_count;
            private String summary_txt;
            private String title;
            private String pic;
            private String fromurl;
            private String author;
            private String dateline;
            /**
             * is_focus is a String, not a boolean, so callers must compare its text.
             */
            private String is_focus;

            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public String getCatid() {
                return catid;
            }

            public void setCatid(String catid) {
                this.catid = catid;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getVote() {
                return vote;
            }

            public void setVote(String vote) {
                this.vote = vote;
            }

            public int getAttr() {
                return attr;
            }

            public void setAttr(int attr) {
                this.attr = attr;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            /**
             * Returns the stored text unparsed; a missing value comes back as null.
             */
            public String getBad_count() {
                return bad_count;
            }

            public void setBad_count(String bad_count) {
                this.bad_count = bad_count;
            }

            public String getGood_count() {
                return good_count;
            }

            public void setGood_count(String good_count) {
                this.good_count = good_count;
            }

            public String getSummary_txt() {
                return summary_txt;
            }

            public void setSummary_txt(String summary_txt) {
                this.summary_txt = summary_txt;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getFromurl() {
                return fromurl;
            }

            public void setFromurl(String fromurl) {
                this.fromurl = fromurl;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public String getIs_focus() {
                return is_focus;
            }

            public void setIs_focus(String is_focus) {
                this.is_focus = is_focus;
            }
        }
    }
}
