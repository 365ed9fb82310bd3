/*
 * Shows a coin's detail page in a WebView. newInstance stores the coin id in the arguments.
 * initData sets up the WebView, attaches a client and loads the wiki page for that id. The client
 * shows a loading dialog while a page loads and falls back to a bundled asset page on error. Links
 * the user taps load in the same WebView through loadUrl.
 */
package com.zalbenix.app.ui.fragments;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.util.ToastUtils;

/**
 * 币种详情—详情
 */
public class DetailChartsWebFragment extends BaseFragment {


    @BindView(R.id.webView)
    WebView webView;

    public static DetailChartsWebFragment newInstance(String coinId) {
        DetailChartsWebFragment fragment = new DetailChartsWebFragment();
        Bundle args = new Bundle();
        args.putString("COIN_ID", coinId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_coin_charts_web;
    }

    @Override
    public void initView( View view, Bundle savedInstanceState) {

    }


    @Override
    public void initData() {
        String coinId = getArguments().getString("COIN_ID");
        // Cached pages are dropped before each setup, so the page is fetched again.
        webView.clearCache(true);
        // Overview mode with a wide viewport fits the page's width to the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop, a WebView blocks HTTP content on HTTPS pages by default;
            // compatibility mode lets some of it load.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the dialog opened in onPageStarted; every load, including redirects and
                // the error fallback, opens it again.
                dismissLoadingDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoadingDialog("请稍后...");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ToastUtils.showToast(R.string.check_net_connection);
                // The failed page is replaced by the bundled asset page, which starts a new load
                // and so shows the dialog again.
                webView.loadUrl("file:///android_asset/index.html");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final String url = request.getUrl().toString();
                    if (!TextUtils.isEmpty(url)) {
                        if (url.startsWith("http") || url.startsWith("https")) {
                            loadUrl(url);
                        }
                    }
                }
                // Returning true means the WebView never follows a link by itself: only http and
                // https URLs are loaded through loadUrl, and links with other schemes go nowhere.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http") || url.startsWith("https")) {
                    loadUrl(url);
                }
                return true;
            }
        });

        // The coin id is appended as-is, with no encoding; a null id becomes the text "null".
        loadUrl("http://coinwiki.example/wiki/situation?name=" + coinId);
    }

    private void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
