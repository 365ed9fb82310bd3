/*
 * Carries one shared item's text fields and three boolean flags through getters and setters that
 * have no logic. The counts and the dateline are stored as strings, so any arithmetic or date
 * handling needs parsing first. The flags start with fixed values: isKuaiXun is true and both
 * click flags are false, so a newly built bean must call setKuaiXun(false) to be marked otherwise.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;

public class ShareBean extends BaseBean implements Serializable {
    private String attr;
    private String content;
    private String dateline;
    private String imgUrl;
    /**
     * jiaCnt and zhenCnt are strings, so raising a count means parsing it, for example "12" to 12,
     * then passing "13" back through the setter.
     */
    private String jiaCnt;
    private String link;
    private String nickName;
    private String title;
    private String zhenCnt;
    private boolean isKuaiXun=true;
    /**
     * The click flags are plain state that the caller sets; nothing here links them to the counts,
     * and both can be true at the same time.
     */
    private boolean isClickLiHao=false;
    private boolean isClickLiKong=false;

    public boolean isClickLiHao() {
        return isClickLiHao;
    }

    public boolean isClickLiKong() {
        return isClickLiKong;
    }

    public String getAttr() {
        return attr;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJiaCnt() {
        return jiaCnt;
    }

    public String getLink() {
        return link;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTitle() {
        return title;
    }

    public String getZhenCnt() {
        return zhenCnt;
    }


    public boolean isKuaiXun() {
        return isKuaiXun;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setClickLiHao(boolean clickLiHao) {
        isClickLiHao = clickLiHao;
    }

    public void setClickLiKong(boolean clickLiKong) {
        isClickLiKong = clickLiKong;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJiaCnt(String jiaCnt) {
        this.jiaCnt = jiaCnt;
    }

    public void setKuaiXun(boolean kuaiXun) {
        isKuaiXun = kuaiXun;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZhenCnt(String zhenCnt) {
        this.zhenCnt = zhenCnt;
    }
}
