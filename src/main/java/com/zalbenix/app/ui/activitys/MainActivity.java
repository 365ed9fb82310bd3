/*
 * Hosts four tab fragments behind a bottom bar and runs start-up work. On first creation initView
 * builds the fragments and loads them into the content container; after recreation it looks up the
 * restored ones instead. Tab positions index the same array, so selecting a tab shows one fragment
 * and hides the last. initData starts a version check, answered through showVersion, and a storage
 * permission request that leads to createStorageDirs once granted. The back key pops the fragment
 * back stack first and otherwise needs a second press within two seconds to finish.
 */
package com.zalbenix.app.ui.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.zalbenix.app.AppConstants;
import com.zalbenix.app.R;
import com.zalbenix.app.SanClockApplication;
import com.zalbenix.app.base.BaseActivity;
import com.zalbenix.app.base.SupportFragment;
import com.zalbenix.app.bean.VersionBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.MainActivityComponentImpl;
import com.zalbenix.app.event.JumpQuoationOpitonalEvent;
import com.zalbenix.app.ui.fragments.HeardLineFragment;
import com.zalbenix.app.ui.fragments.MainFastMsgFragment;
import com.zalbenix.app.ui.fragments.MainMineFragment;
import com.zalbenix.app.ui.fragments.MainQuotationFragment;
import com.zalbenix.app.util.BitmapSaver;
import com.zalbenix.app.util.DeviceIdUtil;
import com.zalbenix.app.util.PreferenceUtils;
import com.zalbenix.app.util.UpdateUtils;
import com.zalbenix.app.version.VersionContract;
import com.zalbenix.app.version.VersionPresenter;
import com.zalbenix.app.widget.BottomBar;
import com.zalbenix.app.widget.TabView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主页面
 */

public class MainActivity extends BaseActivity<VersionPresenter> implements VersionContract.View,EasyPermissions.PermissionCallbacks {


    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;



    /**
     * Slot order is tab order: index i holds the fragment for the i-th tab added to mBottomBar, so
     * the two must change together.
     */
    private SupportFragment[] fragments = new SupportFragment[4];
    /**
     * True between a first back press and either a second press or the 2000 ms timer that clears
     * it.
     */
    private boolean exitPending = false;

    @Override
    public void injectComponent(AppComponent appComponent) {
        MainActivityComponentImpl.builder().appComponent(appComponent)
          .build().inject(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        if (savedInstanceState == null) {
            fragments[0] = HeardLineFragment.newInstance("",0,false);
            fragments[1] = MainFastMsgFragment.newInstance();
            fragments[2] = MainQuotationFragment.newInstance();
            fragments[3] = MainMineFragment.newInstance();
            // The second argument, 0, makes fragments[0] the one shown at first, while the other
            // three are added but kept hidden.
            getSupportDelegate().loadMultipleRootFragment(R.id.contentContainer, 0,fragments[0],fragments[1],fragments[2],fragments[3]);
        } else {
            // 取回已恢复的Fragment引用
            fragments[0] = findFragment(HeardLineFragment.class);
            fragments[1] = findFragment(MainFastMsgFragment.class);
            fragments[2] = findFragment(MainQuotationFragment.class);
            fragments[3] = findFragment(MainMineFragment.class);
        }

        mBottomBar
                .addItem(new TabView(this, R.drawable.ic_main_zixun_normal, "资讯"))
                .addItem(new TabView(this, R.drawable.ic_main_kuaixun_normal, "快讯"))
                .addItem(new TabView(this, R.drawable.ic_main_hangqing_normal, "行情"))
                .addItem(new TabView(this, R.drawable.ic_main_about_normal, "我的"));



        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabSelected(int position, int prePosition) {
                // Example: moving from the first tab to the third gives position 2 and prePosition
                // 0, so fragments[2] is shown and fragments[0] is hidden.
                getSupportDelegate().showHideFragment(fragments[position],fragments[prePosition]);
            }

            @Override
            public void onTabReselected(int position) {

            }
        });

    }



    @Override
    public void showVersion(VersionBean.DataBean info) {
        UpdateUtils.checkUpdate(this,true,info);
        PreferenceUtils.saveVersionName(context, UpdateUtils.getVersionName(context));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {

        // The version check answers later through showVersion; the permission request leads on to
        // createStorageDirs or onPermissionsDenied.
        presenter.checkVersion();
        requestStoragePermission();
        String fingerprint = DeviceIdUtil.getDeviceFingerprint(context);
        PreferenceUtils.saveDeviceFingerprint(context,fingerprint);
        MobclickAgent.onProfileSignIn(fingerprint);

        // Runs whether or not storage permission is held. It runs again in createStorageDirs and
        // when the permission is permanently denied.
        BitmapSaver.saveQrCodeImage(context);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onStart sets the flag on every return to the foreground, while this clears it only when
        // the screen is destroyed.
        SanClockApplication.getInstance().setGuideShown(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SanClockApplication.getInstance().setGuideShown(true);
    }

    /**
     * EasyPermissions calls this method again when request code 2 is granted; that second call
     * finds the permission held and creates the directories.
     */
    @AfterPermissionGranted(2)
    private void requestStoragePermission(){
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        boolean hasPermission = EasyPermissions.hasPermissions(getApplicationContext(), perms[0]);
        if(hasPermission){
            createStorageDirs();
        }else{
            EasyPermissions.requestPermissions(this,"图片缓存需要存储读写权限，请在确定后允许系统授权！", 2, perms);
        }
    }

    /**
     * Creates each image and cache directory from AppConstants that does not exist yet, parents
     * included, then saves the QR code image.
     */
    private void createStorageDirs() {
        File zoomPath = new File(AppConstants.zoomImageDir);
        if(!zoomPath.exists()){
            zoomPath.mkdirs();
        }

        File cachePath  = new File(AppConstants.imageCacheDir);
        if(!cachePath.exists()){
            cachePath.mkdirs();
        }

        File imagePath = new File(AppConstants.imageDir);
        if(!imagePath.exists()){
            imagePath.mkdirs();
        }
        File downloadPath  = new File(AppConstants.downloadImageDir);
        if(!downloadPath.exists()){
            downloadPath.mkdirs();
        }

        File appCachePath  = new File(AppConstants.cacheDir);
        if(!appCachePath.exists()){
            appCachePath.mkdirs();
        }

        BitmapSaver.saveQrCodeImage(context);
    }

    /**
     * Selects position 2, the third tab added in initView, whose fragment slot holds
     * MainQuotationFragment.
     */
    public void onEventMainThread(JumpQuoationOpitonalEvent event){
        mBottomBar.setCurrentItem(2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, since true is returned, and other keys go to the
        // default handling. A popped fragment transaction counts as the whole back action, so the
        // exit check runs only when the back stack is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!getSupportFragmentManager().popBackStackImmediate()) {
                handleBackPressed();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial saves the QR code image here; a plain denial does nothing more.
        if(EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            BitmapSaver.saveQrCodeImage(context);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method on success.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Example: presses at 0 s and 1.5 s finish the activity. Presses at 0 s and 3 s show the toast
     * twice, since the timer has cleared the flag in between.
     */
    private void handleBackPressed() {
        if (!exitPending) {
            exitPending = true;
            showToast("再按一次退出");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }


}
