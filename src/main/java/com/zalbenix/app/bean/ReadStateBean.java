/*
 * Pairs an id string with a read flag that starts false, so a bean made by the no-argument
 * constructor counts as unread until setIsRead(true) is called; the accessors use getIsRead and
 * setIsRead naming.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;

public class ReadStateBean extends BaseBean implements Serializable {
    private boolean isRead=false;
    private String aid;

    public ReadStateBean(boolean isRead, String aid) {
        this.isRead = isRead;
        this.aid = aid;
    }

    public ReadStateBean() {
    }

    public String getAid() {
        return aid;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setIsRead(boolean read) {
        isRead = read;
    }
}
