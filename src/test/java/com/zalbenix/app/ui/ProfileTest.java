/*
 * Drives the profile flow end to end against the test server: Mine opens My info with the
 * logged-in user, and My info opens the nickname screen. On My info, the gender dialog and a
 * camera or gallery pick followed by a crop change the profile. Intents between screens go through
 * delivered, so each screen gets its own copies of the extras. Camera, gallery and crop results
 * are fed back by hand through Robolectric's shadow of My info. Each change is checked on My info,
 * on Mine and, at the end, in the user Mine reloads from the server.
 */
package com.zalbenix.app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenix.app.AppConstants;
import com.zalbenix.app.R;
import com.zalbenix.app.bean.LoginUserBean;
import com.zalbenix.app.ui.activitys.ChangeUserNameActivity;
import com.zalbenix.app.ui.activitys.MainActivity;
import com.zalbenix.app.ui.activitys.MyInfoActivity;
import com.zalbenix.app.util.EventPoster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.zalbenix.app.AppTestSupport.*;
import static com.zalbenix.app.ui.MineTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Pictures are decoded as on a device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    /**
     * Writes a blank 90 by 90 PNG at path, making the parent folders first because the app's
     * picture folders may not exist in a fresh run; the app then reads it as if the camera,
     * gallery or crop had written it.
     */
    private static void write(String path) throws IOException {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Resetting after the match keeps a later wait for the same text, such as the second 修改成功,
     * from passing on the toast already seen.
     */
    private static void toastAwaited(String text) {
        assertTrue(waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())));
        ShadowToast.reset();
    }

    /** The intent as the system delivers it to another screen: its extras are copies. */
    private static Intent delivered(Intent intent) {
        // Writing the intent into a Parcel and reading it back gives extras that are new objects,
        // so My info and the nickname screen do not share the sender's bean; a change on one
        // screen then shows on the other only if the app passes it on. Rewinding to position 0 is
        // needed before reading, and the parcel is recycled even if reading fails.
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The user Mine hands to My info, after Mine has loaded it from the server again. */
    private static LoginUserBean.DataBean reloadedUser(MainActivity main) {
        TextView nickname = main.findViewById(R.id.tv_nickname);
        // Clearing the nickname first makes the wait below pass only once the reload has written a
        // nickname again, not on the text already shown.
        nickname.setText("");
        EventPoster.postLoginSuccess();
        assertTrue(waitUntil(() -> nickname.length() > 0));
        tap(main, R.id.rl_my_info);
        return (LoginUserBean.DataBean) started(main).getSerializableExtra("USERBEAN");
    }

    @Test
    public void myInfoChangesGenderNicknameAndAvatarAndMineFollows() throws IOException {
        startServer();
        String nickname = login("13800050021").getNickname();
        MainActivity main = openMine();
        assertTrue(waitUntil(() -> nickname.equals(text(main, R.id.tv_nickname))));
        tap(main, R.id.rl_my_info);
        MyInfoActivity info = open(delivered(started(main)));
        assertEquals(nickname, text(info, R.id.user_edit_username));
        assertEquals("男", text(info, R.id.sex));
        assertTrue(waitUntil(() -> loaded(info.findViewById(R.id.user_edit_img))));

        tap(info, R.id.user_name_layout);
        Intent rename = started(info);
        // The screen shows 男 and hands gender 1 to the nickname screen.
        assertEquals(1, rename.getIntExtra("GENDER", 0));
        ChangeUserNameActivity change = open(delivered(rename));
        assertEquals(nickname, text(change, R.id.edit_nick_name));
        ((EditText) change.findViewById(R.id.edit_nick_name)).setText("新昵称21");
        tap(change, R.id.tv_right);
        toastAwaited("保存成功");
        // Both screens show the new nickname without being reopened.
        assertEquals("新昵称21", text(info, R.id.user_edit_username));
        assertEquals("新昵称21", text(main, R.id.tv_nickname));

        tap(info, R.id.sex_layout);
        confirm("女");
        assertEquals("女", text(info, R.id.sex));
        toastAwaited("修改成功");

        // camera, crop (result 623), upload
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Together with the camera permission granted above, a resolvable activity for the capture
        // intent lets the camera choice go ahead under Robolectric, where no camera app is
        // installed.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        tap(info, R.id.user_edit_img_layout);
        confirm("拍照");
        IntentForResult shot = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(601, shot.requestCode);
        // The photo must exist at the path the app reads before the result comes back, and
        // likewise the crop output at the path the crop intent names.
        write(AppConstants.cameraPhotoPath);
        shadowOf(info).receiveResult(shot.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(623, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        write(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        toastAwaited("修改成功");
        // The cropped picture shows on My info and on Mine.
        assertTrue(waitUntil(() -> loaded(info.findViewById(R.id.user_edit_img))
                && loaded(main.findViewById(R.id.img_user_heard))));

        // The server's copy holds all three changes: the gender chosen as 女 comes back as 0, and
        // the avatar path ends in /avatar/, two numbers joined by a dash and .png or .jpg, for
        // example /avatar/7-1234.png.
        LoginUserBean.DataBean stored = reloadedUser(main);
        assertEquals("新昵称21", stored.getNickname());
        assertEquals(0, stored.getGender());
        assertTrue(stored.getAvanta(), stored.getAvanta().matches(".*/avatar/\\d+-\\d+\\.(png|jpg)"));
    }

    @Test
    public void galleryPickStartsTheCrop() throws IOException {
        startServer();
        login("13800050022");
        MainActivity main = openMine();
        assertTrue(waitUntil(() -> text(main, R.id.tv_nickname).equals("用户0022")));
        tap(main, R.id.rl_my_info);
        // The screen is built through a controller so the test can recreate it while the crop is
        // out.
        ActivityController<MyInfoActivity> screen = Robolectric.buildActivity(MyInfoActivity.class, started(main)).setup();
        MyInfoActivity info = screen.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(info, R.id.user_edit_img_layout);
        confirm("从相册中选择");
        IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(602, pick.requestCode);
        String picked = AppConstants.imageDir + "picked.png";
        write(picked);
        // The gallery result carries the picked file as a file Uri, and the crop request checked
        // below follows from it.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked))));
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(623, crop.requestCode);
        assertEquals(90, crop.intent.getIntExtra("outputX", 0));

        // The screen is recreated while the crop runs; the cropped picture is still uploaded.
        write(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        MyInfoActivity recreated = screen.recreate().get();
        // The crop result reaches only the new instance, which has to carry on the upload the old
        // one started.
        shadowOf(recreated).callOnActivityResult(623, Activity.RESULT_OK, null);
        toastAwaited("修改成功");
        screen.pause().stop().destroy();
    }
}
