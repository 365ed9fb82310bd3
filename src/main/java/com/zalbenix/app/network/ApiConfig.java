/*
 * Picks the base URL from useTestServer once, when the class loads, so changing the flag later has
 * no effect; the about page URL is built from that base URL.
 */
package com.zalbenix.app.network;

public class ApiConfig {

    // 切换正式环境和测试环境
    public static boolean useTestServer = false;

    public static final String BASE_URL = useTestServer ?
            "http://site.staging.example/wp-json/" : "https://www.app.example/wp-json/";

    public final static String ABOUT_URL = ApiConfig.BASE_URL + "template/about.html";
}
