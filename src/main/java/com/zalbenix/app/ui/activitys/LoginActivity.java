/*
 * Runs the phone-and-code login screen: the buttons check the typed phone and code on the device,
 * then hand them to the injected LoginPresenter, which answers through the LoginContract.View
 * callbacks below. showLoginCode reports the code request, showLoginUser stores the user and
 * closes the screen, and showMessage reports failures. injectComponent must set the presenter
 * before any click reaches clickEvent.
 */
package com.zalbenix.app.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity;
import com.zalbenix.app.bean.LoginCodeBean;
import com.zalbenix.app.bean.LoginUserBean;
import com.zalbenix.app.contract.LoginContract;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.LoginActivityComponentImpl;
import com.zalbenix.app.presenter.LoginPresenter;
import com.zalbenix.app.util.EventPoster;
import com.zalbenix.app.util.StringUtils;
import com.zalbenix.app.util.UserSession;

/**
 * 手机号 + 验证码登录。The server returns the code with the phone check; on success the user is
 * stored, LoginSuccEvent reloads the listening screens and the screen closes.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Bound to views in the layout from getLayoutId; tvTitle is the title bar text, set once in
     * initView.
     */
    @BindView(R.id.tv_center) TextView tvTitle;
    @BindView(R.id.edit_phone) EditText editPhone;
    @BindView(R.id.edit_code) EditText editCode;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("登录");
    }

    @Override
    public void injectComponent(AppComponent component) {
        // Builds the component from the shared AppComponent and injects this activity, which sets
        // the presenter that clickEvent calls.
        LoginActivityComponentImpl.builder()
                .appComponent(component)
                .build().inject(this);
    }

    @OnClick({R.id.img_back, R.id.tv_get_code, R.id.tv_login})
    void clickEvent(View view) {
        // Read and trimmed once for every button, so leading or trailing spaces never reach the
        // check or the server; back ignores it.
        String phone = editPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_get_code:
                // The code request needs only a valid phone; nothing is sent when the check fails.
                if (!StringUtils.isPhoneNumber(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                presenter.requestLoginCode(phone);
                break;
            case R.id.tv_login:
                String code = editCode.getText().toString().trim();
                // Login checks the phone first and then the code, so the phone message wins when
                // both are bad; only an empty code is rejected here.
                if (!StringUtils.isPhoneNumber(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                // LoginPresenter hands these on in ApiClient.login's order:
                // type, openid, phone, sign, code (token), name, sex, avatar.
                presenter.login(null, null, phone, null, code, null, 1, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoginCode(LoginCodeBean loginCodeBean) {
        // A null bean means the request failed, shown as the network hint; otherwise the server's
        // own message is shown, whether the code was sent or refused.
        if (loginCodeBean == null) {
            showToast(R.string.check_net_connection);
        } else {
            showToast(loginCodeBean.getMessage());
        }
    }

    @Override
    public void showLoginUser(LoginUserBean loginUserBean) {
        // The user is stored before the event goes out, so screens that reload on it read the new
        // session; finish comes last.
        UserSession.saveUser(loginUserBean.getData());
        EventPoster.postLoginSuccess();
        finish();
    }

    @Override
    public void showMessage(String message) {
        // The presenter passes null when the request itself failed.
        if (message == null) {
            showToast(R.string.check_net_connection);
        } else {
            showToast(message);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
    }
}
