/*
 * Wraps a version response as an int error code and a nested DataBean that holds the update
 * details, each reached through getters and setters that have no logic. data stays null until it
 * is set or filled, so callers should check it before they read any DataBean field.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;

public class VersionBean extends BaseBean implements Serializable {

    private DataBean data;
    /**
     * Left unset, error is 0, so a response without this value cannot be told apart from one that
     * carries a 0 code.
     */
    private int error;

    public DataBean getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    /**
     * The class is static, so a DataBean can be created without an enclosing VersionBean instance.
     */
    public static class DataBean {
        private String app_id;//应用id
        private String app_name;//应用名称
        private String client_version;//更新后的版本
        private String download_url;//下载地址
        /**
         * update_id and update_install are ints and read 0 when never set, while the string fields
         * read null.
         */
        private int update_id;//更新id
        private int update_install;
        private String update_log;//更新内容

        public String getApp_id() {
            return app_id;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getClient_version() {
            return client_version;
        }

        public String getDownload_url() {
            return download_url;
        }

        public int getUpdate_id() {
            return update_id;
        }

        public int getUpdate_install() {
            return update_install;
        }

        public String getUpdate_log() {
            return update_log;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setClient_version(String client_version) {
            this.client_version = client_version;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public void setUpdate_id(int update_id) {
            this.update_id = update_id;
        }

        public void setUpdate_install(int update_install) {
            this.update_install = update_install;
        }

        public void setUpdate_log(String update_log) {
            this.update_log = update_log;
        }
    }
}
