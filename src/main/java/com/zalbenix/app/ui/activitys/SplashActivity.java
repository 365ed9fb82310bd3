/*
 * Launch screen: unless the application reports the guide as shown, it draws a bottom-cropped
 * start image and after 1.5 seconds opens either the introduction or the main screen, finishing
 * itself in both cases. It also finishes on resume whenever it is not the root of its task.
 */
package com.zalbenix.app.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalbenix.app.R;
import com.zalbenix.app.SanClockApplication;
import com.zalbenix.app.base.BaseActivity;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.util.BottomCropTransformation;
import com.zalbenix.app.util.IntentHelper;
import com.zalbenix.app.util.PreferenceUtils;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_img)
    ImageView imageView;
    private void openNextScreen() {
        // The introduction opens until the preference records that it was shown; after that, the
        // main screen opens directly.
        if(!PreferenceUtils.isIntroduceShown(this)){
            startActivity(IntentHelper.createIntroduceIntent(this));
            finish();
        }else{
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
    @Override
    public void initView(View mainView, Bundle savedInstanceState) {
    }

    @Override
    public void injectComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // When the application reports the guide as shown, the splash finishes with no image and
        // no delay.
        if (SanClockApplication.getInstance().isGuideShown()) {
            finish();
        } else {
            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.app_start))
                    .transform(BottomCropTransformation.getInstance())
                    .into(imageView);
            // The Handler is tied to the thread that runs initData, and the runnable fires 1500 ms
            // later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openNextScreen();
                }
            }, 1500);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar style is applied after super.onCreate has run.
        applyStatusBarStyle(true);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If another activity sits below this one in its task, the splash closes instead of
        // showing again.
        if (!isTaskRoot()) {
            finish();
        }
    }
}
