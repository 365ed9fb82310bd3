/*
 * Stand-in for the elbbbird social SDK's SocialShareScene (com.elbbbird.android.socialsdk.model),
 * which no registry serves: what is shared (title, description, image, link) and to which platform
 * (the type).
 */
package com.elbbbird.android.socialsdk.model;

public class SocialShareScene {

    // Scene types: 1 Weibo, 2 WeChat chat, 3 WeChat Moments, 4 QQ, 5 QZone.
    public static final int SHARE_TYPE_QQ = 4;
    public static final int SHARE_TYPE_QZONE = 5;

    private final int id;
    private int type;
    private final String title;
    private final String desc;
    private final String url;

    /**
     * The app name and the thumbnail URL are for the platform services' link cards; a hand-over
     * by intent carries text only, so they are not kept.
     */
    public SocialShareScene(int id, String appName, int type, String title, String desc, String thumbnail, String url) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
