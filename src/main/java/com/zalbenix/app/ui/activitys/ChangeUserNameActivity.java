/*
 * Lets the user edit a nickname and save it through UploadPresenter. The current nickname and
 * gender come from intent extras and the token from preferences. The right text view becomes a
 * Save button that sends the token, the edited text and the unchanged gender. On a response it
 * shows a success toast and posts the new name and gender; on a message it shows a failure toast.
 */
package com.zalbenix.app.ui.activitys;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity;
import com.zalbenix.app.bean.ResposeBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.ChangeUserNameComponentImpl;
import com.zalbenix.app.listener.Callbacks;
import com.zalbenix.app.listener.ThrottledClickListener;
import com.zalbenix.app.contract.ResultContract;
import com.zalbenix.app.presenter.UploadPresenter;
import com.zalbenix.app.util.EventPoster;
import com.zalbenix.app.util.PreferenceUtils;

public class ChangeUserNameActivity extends BaseActivity<UploadPresenter> implements ResultContract.View {

    @BindView(R.id.edit_nick_name) EditText editNickName;
    @BindView(R.id.tv_center) TextView tvTitle;
    @BindView(R.id.tv_right) TextView tvRight;
    private String nickName;
    private String userId;
    /**
     * 0 when the GENDER extra is absent; it is sent back unchanged when saving.
     */
    private int gender;

   @Override
   public void initView(View view, Bundle savedInstanceState) {
      // The stored token is what the save request sends as the user id.
      userId = PreferenceUtils.getToken(context);
      if (getIntent().hasExtra("NICKNAME")) {
         nickName = getIntent().getStringExtra("NICKNAME");
      }
      if (getIntent().hasExtra("GENDER")) {
         gender = getIntent().getIntExtra("GENDER", 0);
      }

      tvTitle.setText("修改昵称");
      setRightButton("保存", new Callbacks.TextViewCallback() {
           @Override
           public void onTextView(TextView text) {
               // 保存昵称
               presenter.requestDetail(userId, editNickName.getText().toString() ,gender);
           }
       });

   }

   @Override
   public void injectComponent(AppComponent component) {
      // Builds the component from the app component and injects this activity's dependencies,
      // which the save callback then uses.
      ChangeUserNameComponentImpl.builder().
              appComponent(component).
              build().inject(this);

   }

   @Override
    public void showResponse(ResposeBean bean) {
        showToast("保存成功");
        // Posts the text that is in the field at the moment of the response, along with the gender
        // read from the intent.
        EventPoster.postUserInfoChanged(editNickName.getText().toString(), "", gender);
   }

   @Override
    public void showMessage(String message) {
        showToast("保存失败");
   }

    public void setRightButton(String text, final Callbacks.TextViewCallback callback) {
       tvRight.setTextColor(ContextCompat.getColor(context, R.color.black));
       tvRight.setText(text);
       // The throttled listener stops rapid taps from sending several save requests in a row.
       tvRight.setOnClickListener(new ThrottledClickListener() {
           @Override
           public void onThrottledClick(View v) {
               callback.onTextView(tvRight);
           }
       });
    }


    @OnClick({R.id.img_back}) void clickEvent(View view) {
       switch (view.getId()) {
          case R.id.img_back:
             finish();
             break;
       }
    }
   @Override
   public int getLayoutId() {
      return R.layout.activity_change_user_name;
   }

   @Override
   public void initData() {
      // Runs after initView has read the NICKNAME extra; if nickName is null, the field is left
      // empty.
      editNickName.setText(nickName);
   }

}
