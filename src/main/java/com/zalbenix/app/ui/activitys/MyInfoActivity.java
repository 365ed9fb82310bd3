/*
 * Shows and edits the profile of the user passed in the USERBEAN intent extra. Tapping a row opens
 * a name-change screen, a camera-or-gallery picker for the avatar, or a gender picker. An avatar
 * comes back through onActivityResult in steps: first the source (601 or 602), then a crop whose
 * output path is kept in avatarPath, then the crop result (623), which shows and uploads that
 * file. A gender choice is sent through updateGender, and the presenter reports through
 * showResponse or showMessage. Name changes made elsewhere arrive as ChangeUserInfoEvent.
 */
package com.zalbenix.app.ui.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.ios_dialog.ActionSheetDialog;
import com.zalbenix.app.AppConstants;
import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity;
import com.zalbenix.app.bean.LoginUserBean;
import com.zalbenix.app.bean.ResposeBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.MyInfoActivityComponentImpl;
import com.zalbenix.app.event.ChangeUserInfoEvent;
import com.zalbenix.app.contract.ResultContract;
import com.zalbenix.app.presenter.UploadPresenter;
import com.zalbenix.app.util.ActivityHelper;
import com.zalbenix.app.util.DensityUtil;
import com.zalbenix.app.util.EventPoster;
import com.zalbenix.app.util.ImageLoader;
import com.zalbenix.app.util.IntentHelper;
import com.zalbenix.app.util.MediaPathUtil;
import com.zalbenix.app.util.PreferenceUtils;
import com.zalbenix.app.util.StringUtils;

import java.io.File;

public class MyInfoActivity extends BaseActivity<UploadPresenter> implements ResultContract.View {


    @BindView(R.id.user_edit_img)
    ImageView imgUserHeard;
    @BindView(R.id.user_edit_username)
    TextView tvUserName;
    @BindView(R.id.sex)
    TextView tvSex;
    @BindView(R.id.tv_center)
    TextView tvTitle;

    /**
     * Stays null when the extra is absent or deserializes to null, and clickOption then only shows
     * a network toast.
     */
    private LoginUserBean.DataBean userBean;

    /**
     * Set when cropping starts. It is read when the crop result (623) returns and when a change
     * succeeds, also by a screen recreated in between, which gets it back from the saved state.
     */
    private String avatarPath;

    /**
     * Holds the value from PreferenceUtils.getToken and is passed first to each presenter request.
     */
    private String userId;


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("我的信息");
        if (savedInstanceState != null) {
            avatarPath = savedInstanceState.getString("avatarPath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("avatarPath", avatarPath);
    }

    @Override
    public void injectComponent(AppComponent appComponent) {
        MyInfoActivityComponentImpl.builder().appComponent(appComponent)
          .build().inject(this);
    }

    @OnClick({R.id.user_name_layout, R.id.user_edit_img_layout, R.id.sex_layout})
    void clickOption(View view) {
        if(userBean == null){
            showToast(R.string.check_net_connection);
            return;
        }
        switch (view.getId()) {
            case R.id.user_name_layout:
                IntentHelper.startChangeUserName(context,userBean.getNickname(),userBean.getGender());
                break;
            case R.id.user_edit_img_layout:
                showAvatarPicker();
                break;
            case R.id.sex_layout:
                showGenderPicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void showResponse(ResposeBean resposeBean) {
        // A null response gets no toast and no event. The event carries the nickname and gender
        // from userBean, already updated by updateGender, plus avatarPath, which is null when no
        // crop was started.
        if(resposeBean != null){
            showToast("修改成功");
            EventPoster.postUserInfoChanged(userBean.getNickname(),avatarPath,userBean.getGender());
        }
    }

    @Override
    public void showMessage(String error) {
        // Every failure shows the same toast, and the error text is not displayed.
        showToast("修改失败");
    }

    @OnClick(R.id.img_back)
    void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initData() {

        userId = PreferenceUtils.getToken(context);
        // A missing extra closes the screen, while an extra that deserializes to null keeps it
        // open with userBean null.
        if (getIntent().hasExtra("USERBEAN")) {
            userBean = (LoginUserBean.DataBean) getIntent().getSerializableExtra("USERBEAN");
            if (userBean == null) {
                showLoadingDialog("获取信息失败");
            }else{
                ImageLoader.loadAvatar(context, userBean.getAvanta(), imgUserHeard);
                tvUserName.setText(userBean.getNickname());
                // Gender 1 shows the male label and any other value the female one, matching the 1
                // and 0 sent by showGenderPicker.
                tvSex.setText(userBean.getGender() == 1 ? "男" : "女");
            }
        } else {
            showLoadingDialog("获取信息失败");
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving avatarPath as it was.
        if (resultCode == RESULT_OK) {
            // 602: 相册返回
            if (602 == requestCode && data != null) {
                Uri uri = data.getData();
                // The resolved path is used only to check that the picked item maps to a file; the
                // crop still starts from the uri.
                String imagePath = MediaPathUtil.getRealPathFromUri(this, uri);
                if (!StringUtils.isEmpty(imagePath)) {
                    // The gallery branch passes a fixed 90 as the last crop argument, while the
                    // camera branch passes 75 dp converted to pixels.
                    avatarPath = IntentHelper.startCrop(MyInfoActivity.this, uri, 90);
                }
            // 601: 拍照返回
            }else if(601 == requestCode){
                // The camera result is read from the file at AppConstants.cameraPhotoPath.
                File temp=new File(AppConstants.cameraPhotoPath);
                Uri uri = Uri.fromFile(temp);
                avatarPath = IntentHelper.startCrop(MyInfoActivity.this, uri,DensityUtil.dpToPx(context, 75.0F));
            // 623: 裁剪返回
            }else if(623 == requestCode){
                // avatarPath must already hold the crop output set in the 601 or 602 branch, or
                // restored in initView.
                ImageLoader.loadAvatar(context, avatarPath, imgUserHeard);
                File file = new File(avatarPath);
                presenter.uploadFile(userId,file);
            }
        }
    }

    /**
     * Both items hand off to ActivityHelper, and the outcome returns through onActivityResult.
     */
    private void showAvatarPicker() {

        ActionSheetDialog dialog = new ActionSheetDialog(context).builder()
                .setCancelable(true).setCanceledOnTouchOutside(true);
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ActivityHelper.openCamera(MyInfoActivity.this);
                    }
                });

        dialog.addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ActivityHelper.openGallery(MyInfoActivity.this);

                    }
                });

        dialog.show();
    }

    private void showGenderPicker() {
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder().setTitle("请选择性别")
                .setCancelable(true).setCanceledOnTouchOutside(true);
        dialog.addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The label changes at once, before the server answers, so a failed
                        // request leaves it showing the new value.
                        tvSex.setText("男");
                        updateGender(1);
                    }
                });

        dialog.addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tvSex.setText("女");
                        updateGender(0);
                    }
                });

        dialog.show();
    }

    /**
     * The bean is updated before the request so that showResponse posts the new gender, and the
     * nickname is sent unchanged. Nothing happens when userBean is null.
     */
    private void updateGender(int gender) {
        if(userBean != null){
            userBean.setGender(gender);
            presenter.requestDetail(userId,userBean.getNickname(),gender);

        }
    }

    /**
     * The name is always taken from the event, while the avatar is reloaded only when the event
     * carries a non-empty image.
     */
    public void onEventMainThread(ChangeUserInfoEvent event){
        tvUserName.setText(event.getNickName());
        userBean.setNickname(event.getNickName());
        if(!TextUtils.isEmpty(event.getHeardImg())){
            ImageLoader.loadAvatar(context,event.getHeardImg(),imgUserHeard);
        }

    }
}
