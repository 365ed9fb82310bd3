/*
 * Shows a static "about us" screen from its layout and sets the toolbar title in initData; it
 * needs no view setup and no injection.
 */
package com.zalbenix.app.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.zalbenix.app.R;
import com.zalbenix.app.base.ToolbarActivity;
import com.zalbenix.app.di.AppComponent;

/**
 * 关于我们 界面
 */
public class AboutUsActivity extends ToolbarActivity {
    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void injectComponent(AppComponent appComponent) {

    }


    @Override
    public void setToolbarTitle(String title) {
        // Only forwards to the superclass implementation.
        super.setToolbarTitle(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {
        setToolbarTitle("关于我们");
    }
}
