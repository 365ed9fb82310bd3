/*
 * Hosts NewsTimeFragment in fl_container, with a back view that closes the screen; nothing is
 * injected and no data is loaded here.
 */
package com.zalbenix.app.ui.activitys;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.ui.fragments.NewsTimeFragment;

/**
 * 快讯时间轴
 */

public class NewsTimeActivity extends BaseActivity {
    @Override
    public void injectComponent(AppComponent appComponent) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState != null) {
            return;
        }
        NewsTimeFragment timeFragment = NewsTimeFragment.newInstance();
        // The fragment is added only on first creation, under the tag NewsTimeFragment and with a
        // back-stack entry named after the fragment class.
        getSupportFragmentManager().beginTransaction().
                add(R.id.fl_container, timeFragment,"NewsTimeFragment").
                addToBackStack(timeFragment.getClass().getName()).commit();
    }

    @OnClick(R.id.tv_back)
    void click(View v){
        // Only tv_back is bound to this method, so the single case is the only one reached.
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_time;
    }

    @Override
    public void initData() {

    }
}
