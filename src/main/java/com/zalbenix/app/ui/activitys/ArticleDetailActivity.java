/*
 * Shows an article in a WebView. initView reads the ArticleDetailBean from the intent, and
 * initData sets up the WebView, installs a client that sends every http link back through
 * loadArticle, and loads the article link. loadArticle adds fr=app, sends a version header, and
 * sets the SID cookie from the stored token only for URLs on the article link's host. The share
 * button shares the bean's title, picture and link and hides the share hint; a DialogsEvent shows
 * the hint again.
 */
package com.zalbenix.app.ui.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity;
import com.zalbenix.app.bean.ArticleDetailBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.event.DialogsEvent;
import com.zalbenix.app.util.IntentHelper;
import com.zalbenix.app.util.PreferenceUtils;
import com.zalbenix.app.util.UpdateUtils;

import java.util.HashMap;
import java.util.Map;

public class ArticleDetailActivity extends BaseActivity {
    /**
     * Read from the intent in initView; initData and the share click both require it to be set.
     */
    private ArticleDetailBean articleBean;
    @BindView(R.id.webView) WebView webView;
    /**
     * The share hint layout, looked up by id in initView; the same id is also the share click
     * target.
     */
    private LinearLayout shareLayout;

    private void loadArticle (String url) {
        // 统计字段 设置
        Map<String, String> extraHeaders = new HashMap<String, String>();

        // The header value is "android_" followed by the app's version name.
        extraHeaders.put("sdz", "android_" + UpdateUtils.getVersionName(context));
        String sidCookie = "";
        // A null or empty token gives an empty SID value, so the cookie is still written, with no
        // token.
        if (PreferenceUtils.getToken(context) == null || PreferenceUtils.getToken(context).equals("")) {
            sidCookie = "";
        } else {
            sidCookie = PreferenceUtils.getToken(context);
        }
        // A link with a query already gets fr=app as one more parameter.
        String appUrl = url + (url.contains("?") ? "&" : "?") + "fr=app";
        // The cookie is set only for the article's own host, so the token is not sent as a cookie
        // to other sites the page links to.
        if (isArticleHost(url)) {
            setCookie(context,  appUrl, "SID" + "=" + sidCookie);
        }
        // WebView sends these extra headers only with this top-level request, not with the
        // resources the page then loads.
        webView.loadUrl(appUrl, extraHeaders);
    }

    private boolean isArticleHost(String url) {
        // With no bean, no article link or no URL the host check fails, so no cookie is set.
        if (articleBean == null || TextUtils.isEmpty(articleBean.getArticalLink()) || TextUtils.isEmpty(url)) {
            return false;
        }
        String articleHost = Uri.parse(articleBean.getArticalLink()).getHost();
        String host = Uri.parse(url).getHost();
        // Hosts are compared case-insensitively; an article link without a host never matches.
        return !TextUtils.isEmpty(articleHost) && articleHost.equalsIgnoreCase(host);
    }

    public void setCookie(Context context, String url, String value) {

        // CookieSyncManager.getInstance below throws unless createInstance has been called first.
        CookieSyncManager.createInstance(context);

        //创建或获取系统的 Cookie 实例
        CookieManager cookieManager = CookieManager.getInstance();

        //开启 cookie 功能
        cookieManager.setAcceptCookie(true);

        //将 cookie 设置到 CookieManager 中
        cookieManager.setCookie(url, value);

        //立刻写入
        CookieSyncManager.getInstance().sync();

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (getIntent().hasExtra("ArticleDetailBean")) {
            articleBean = (ArticleDetailBean) getIntent().getSerializableExtra("ArticleDetailBean");
        }
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);

    }

    @Override
    public void injectComponent(AppComponent appComponent) {

    }

    /**
     * The view binder wires both ids to this method; the share case requires articleBean.
     */
    @OnClick({R.id.ll_share,R.id.tv_back}) void click(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_share:  // 文章 内容分享
                IntentHelper.startShare(context, articleBean.getTitle(), "来自三点钟财经APP的分享",
                    articleBean.getPic(), articleBean.getArticalLink());
                /*把提示去掉*/
                shareLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void initData() {
        WebSettings webSettings = webView.getSettings();
        /* 不支持缩放 */
        webSettings.setSupportZoom(false);
        /* 自适应手机屏幕 */
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);// 图片自动加载
        webView.getSettings().setJavaScriptEnabled(true);// 支持javascript
        webSettings.setDomStorageEnabled(true);// 支持本地存储
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http content in compatibility mode, which Lollipop and later
            // block by default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        /* 不使用缓存 */
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /* 设置布局算法为 NARROW_COLUMNS */
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebViewClient(new WebViewClient() {
            // 网页加载结束
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the dialog that onPageStarted shows for each load.
                dismissLoadingDialog();
            }
            // 网页加载开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // No dialog is shown while the activity is finishing.
                if (!isFinishing()) {
                    showLoadingDialog("请稍后...");
                }
            }
            // 网页加载失败
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error, shows a network toast and replaces the page with a bundled
                // local asset.
                showToast(R.string.check_net_connection);
                webView.loadUrl("file:///android_asset/index.html");
            }

            //网页跳转执行此方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    if (TextUtils.isEmpty(url))
                        return true;
                    // Returning true cancels the WebView's own navigation. http links are reloaded
                    // through loadArticle so that they carry the header, fr=app and cookie, while
                    // links with other schemes are dropped.
                    if (url.startsWith("http") || url.startsWith("https")) {
                        loadArticle(url);// 让webview来处理
                    }
                }
                return true;
            }

            //网页跳转执行此方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same routing as the overload above, for calls that pass only the URL string.
                if (url.startsWith("http") || url.startsWith("https")) {
                    loadArticle(url);// 让webview来处理
                }
                return true;
            }
        });


        // Requires that initView has set articleBean.
        loadArticle(articleBean.getArticalLink());
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanks the page and clears history, then detaches the WebView from its parent,
            // because destroy must be called on a view removed from the view system.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Handles a DialogsEvent on the main thread, following the event bus naming convention; it
     * shows the share hint that the share click hides.
     */
    public void onEventMainThread(DialogsEvent event) {
        /*显示分享提示*/
        shareLayout.setVisibility(View.VISIBLE);
    }


}
