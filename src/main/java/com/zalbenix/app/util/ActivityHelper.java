/*
 * Static helpers for Activity-level tasks: finding the content root, picking a 手 unit suffix by
 * magnitude, forcing TabLayout tab margins by reflection, probing for a browser, reading the build
 * channel, launching the camera or gallery behind a runtime permission check, and making the
 * system bars transparent. The only shared state the methods write is
 * AppConstants.cameraPhotoPath, which openCamera sets before it starts the capture for request
 * code 601. openCamera and openGallery are annotated with the same request codes (1 and 2) that
 * they pass to EasyPermissions.requestPermissions.
 */
package com.zalbenix.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.android.walle.WalleChannelReader;
import com.zalbenix.app.AppConstants;
import com.zalbenix.app.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ActivityHelper {
    public static boolean enabled = false;

    /**
     * 获取 activity 的内容根布局
     *
     * @param activity activity
     * @return 内容根布局
     */
    public static FrameLayout getContentView(@NonNull Activity activity) {
        // android.R.id.content is the frame under the decor view that holds whatever
        // setContentView installed.
        return activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
    }

    private static int cachedSizeB = -1, cachedSizeC = -1, cachedSizeD = -1, cachedSizeE = -1;
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * Picks only the unit suffix from the count's decimal order of magnitude; the number itself is
     * not scaled here. Example: 12345 gives floor(log10) = 4, so 万手; 250000000 gives 8, so 亿手; 999
     * gives 2, so 手.
     */
    public static String formatHandCount(float count) {
        int digit = (int) Math.floor(Math.log10(count));
        if (digit >= 8)
            return "亿手";
        else if (digit >= 4)
            return "万手";
        else
            return "手";
    }

    /**
     * 通过反射为 TabLayout 的每个 tab 设置左右外边距
     */
    public static void setTabPadding(TabLayout tabLayout, int leftDp, int rightDp, boolean isDip) {
        //拿到tabLayout的mTabStrip属性
        Class<? extends TabLayout> tabLayoutClass = tabLayout.getClass();
        Field tabStrip;
        try {
            // Reads TabLayout's mTabStrip field, the LinearLayout holding one child view per tab;
            // this works only while the support library keeps a field by that name.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            tabStrip = null;
        }
        // setAccessible lets get() read the field even when it is not public.
        tabStrip.setAccessible(true);

        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The values are read as dp when isDip is true and as raw pixels otherwise, using the
        // system display metrics. The cast truncates, so 10 dp at density 2.625 gives 26.25 and
        // then 26 px.
        int valueLeft = (int) TypedValue.applyDimension(isDip ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_PX, leftDp, Resources.getSystem().getDisplayMetrics());
        int valueRight = (int) TypedValue.applyDimension(isDip ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_PX, rightDp, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Each tab gets new params with width 0, MATCH_PARENT height and weight 1, so the tabs
            // share the strip width equally after their margins. Any params the tab had are
            // replaced, and its own padding is zeroed first.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = valueLeft;
            params.rightMargin = valueRight;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * check whether current device have browser
     *
     * @param context context
     * @return true or false
     */
    public static boolean hasBrowser(Context context) {
        PackageManager manager = context.getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.addCategory(Intent.CATEGORY_BROWSABLE);
        // A browsable http: intent stands for any web link. MATCH_DEFAULT_ONLY keeps only
        // activities that accept the default category, as a plain startActivity would need.
        action.setData(Uri.parse("http://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action,
                PackageManager.MATCH_DEFAULT_ONLY);
        // A null list counts the same as an empty one: no browser.
        return (list == null ? 0 : list.size()) > 0;
    }

    /**
     * obtain channelName, if empty, return beta
     *
     * @param context context
     * @return channelName
     */
    public static String getChannelName(Context context) {
        // The channel is read through the application context, so any Context can be passed in.
        String result = WalleChannelReader.getChannel(context.getApplicationContext());
        return TextUtils.isEmpty(result) ? "beta" : result;
    }

    /**
     * open Camera to shoot, 打开相机拍照，未授权时先申请相机权限
     *
     * @param activity activity
     */
    @AfterPermissionGranted(1)
    public static void openCamera(@NonNull Activity activity) {
        // Without CAMERA permission, only the permission request is made; the capture starts on a
        // later call once the permission is held.
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app handles ACTION_IMAGE_CAPTURE, nothing happens and no error is reported.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                String imageFileName = BitmapSaver.createImageName(activity);
                File file = new File(AppConstants.imageCacheDir, imageFileName);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N /*24*/) {
                    uri = FileProvider.getUriForFile(activity,
                            "com.zalbenix.app.fileprovider",
                            file);
                } else {
                    uri = Uri.fromFile(file);
                }
                // The plain file path is stored whichever Uri form went to the camera, so a result
                // handler can open the photo from disk.
                AppConstants.cameraPhotoPath = Uri.fromFile(file).getPath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Request code 601 identifies this photo result in the activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 601);
            }
        } else {
            EasyPermissions.requestPermissions(activity,
                    "该功能需要打开相机，请在确定后允许系统授权！！",
                    1, Manifest.permission.CAMERA);
        }
    }

    @AfterPermissionGranted(2)
    public static void openGallery(@NonNull Activity activity) {
        // The chooser wraps an ACTION_GET_CONTENT for any image type, and the picked item comes
        // back in onActivityResult under request code 602.
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(Intent.createChooser(intent, null), 602);
        } else {
            EasyPermissions.requestPermissions(activity,
                    "该功能需要打开相册，请在确定后允许系统授权！",
                    2, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE);
        }
    }

    public static void setTransparentStatusBar(Activity activity) {
        // Below API 21, nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flags are cleared so the bar colours set below are not overridden by
            // a translucent scrim.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These layout flags let the content draw behind the status and navigation bars, so
            // the activity's own layout must allow for their space.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The window must draw its system bar backgrounds for setStatusBarColor and
            // setNavigationBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.greyTrans));
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
}
