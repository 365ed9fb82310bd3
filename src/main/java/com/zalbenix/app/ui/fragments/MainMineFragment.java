/*
 * Shows the user's tab: avatar, nickname, a logout entry, the cache size and a set of menu
 * entries. initData checks UserSession and either asks the presenter for the profile with the
 * stored token or shows the logged-out state. The contract callback showUserInfo either fills the
 * header and keeps the profile in userData, or tears down the session and opens login. clickOption
 * handles every menu tap, and the event handlers keep the header in step with profile edits and
 * new logins. userData is shared between showUserInfo, the profile-edit event and the my-info
 * entry.
 */
package com.zalbenix.app.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elbbbird.android.socialsdk.SocialSDK;
import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment;
import com.zalbenix.app.bean.ErrorModel;
import com.zalbenix.app.bean.LoginUserBean;
import com.zalbenix.app.di.AppComponent;
import com.zalbenix.app.di.MainMineFragmentComponentImpl;
import com.zalbenix.app.event.ChangeUserInfoEvent;
import com.zalbenix.app.event.LoginSuccEvent;
import com.zalbenix.app.contract.UserInfoContract;
import com.zalbenix.app.presenter.UserPresenter;
import com.zalbenix.app.network.ErrorHandlingObserver;
import com.zalbenix.app.util.CacheSizeUtils;
import com.zalbenix.app.util.EventPoster;
import com.zalbenix.app.util.ImageLoader;
import com.zalbenix.app.util.IntentHelper;
import com.zalbenix.app.util.Logger;
import com.zalbenix.app.util.PreferenceUtils;
import com.zalbenix.app.util.ToastUtils;
import com.zalbenix.app.util.UserSession;

import io.reactivex.Observable;

public class MainMineFragment extends BaseFragment<UserPresenter> implements UserInfoContract.View {

    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.img_user_heard)
    ImageView imgHeard;
    @BindView(R.id.tv_exit_login)
    TextView tvExitLogin;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;

    /**
     * Holds the token read from preferences, which is the value passed to requestUser.
     */
    private String userId;
    /**
     * Profile from the last non-null showUserInfo; it stays null until then, profile-edit events
     * change it in place, and the my-info entry passes it on.
     */
    private LoginUserBean.DataBean userData;

    /**
     * Created on each logged-out tap of the select entry; onPause and the next such tap remove its
     * pending message.
     */
    private Handler loginHandler;

    public MainMineFragment() {
    }

    /**
     * Takes no arguments, because the fragment reads nothing from a Bundle.
     */
    public static MainMineFragment newInstance() {
        return new MainMineFragment();
    }


    @Override
    public void initView(android.view.View root, Bundle savedInstanceState) {

    }

    /**
     * Injection runs here so that presenter is set before initData calls requestUser.
     */
    @Override
    public void injectComponent(AppComponent appComponent) {
        MainMineFragmentComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void showUserInfo(LoginUserBean userBean) {
        // A null bean leads to the full logged-out path: the header is reset, the local session
        // and both social logins are revoked, and the login screen opens at once.
        if (userBean == null) {
            tvExitLogin.setVisibility(View.GONE);
            tvNickName.setText("请登录");

            ImageLoader.loadAvatarNoLogin(context, "", imgHeard);

            UserSession.logout(context);
            SocialSDK.revokeWeibo(context);
            SocialSDK.revokeQQ(context);

            IntentHelper.startLogin(context);
        } else {
            // Kept so later profile edits and the my-info entry work on the same object.
            userData = userBean.getData();

            tvExitLogin.setVisibility(View.VISIBLE);
            tvNickName.setText(userData.getNickname());
            ImageLoader.loadAvatar(context, userData.getAvanta(), imgHeard);

        }
    }

    @OnClick({
            R.id.ll_clear_cache,
            R.id.tv_share_friends,
            R.id.tv_about_us,
            R.id.tv_join_group,
            R.id.tv_my_select,
            R.id.tv_exit_login,
            R.id.rl_my_info
    })
    void clickOption(View view) {
        // Every bound view comes here, and the view id picks the action; rl_my_info is the last
        // case, so it needs no break.
        switch (view.getId()) {
            case R.id.ll_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.tv_exit_login:
                showLogoutDialog();
                break;
            case R.id.tv_my_select:
                if (UserSession.isLogin()) {
                    EventPoster.postJumpOptionalEvent();
                } else {
                    // Logged out: the toast shows now, and login opens 1000 ms later through
                    // message 1. For example, a tap at t=0 shows the toast, and at t=1000 ms
                    // handleMessage sees what == 1 and starts login, unless onPause removed the
                    // message first.
                    ToastUtils.showToast("请登录");
                    // A second tap replaces the handler, so the first one's login is dropped.
                    if (loginHandler != null) loginHandler.removeMessages(1);
                    // Built with no Looper argument during a click, so it binds to the main
                    // thread's looper and handleMessage runs there.
                    loginHandler = new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            if (message.what == 1) {
                                IntentHelper.startLogin(context);
                            }
                            // Returning true marks every message as handled, including ones other
                            // than 1, which are ignored.
                            return true;
                        }
                    });
                    loginHandler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
            case R.id.tv_about_us:
                IntentHelper.startAboutUs(context);
                break;

            case R.id.tv_share_friends:
                IntentHelper.startShare(context, "我正在使用【云帆资讯】，推荐你也用来阅读资讯、看行情，投票打假。", "云帆资讯是专注于区块链的垂直媒体和社区，我们致力于链接人与数字资产。", "https://cdn.app.example/logo/ic_launcher.png", "http://sj.qq.com/myapp/detail.htm?apkName=com.zalbenix.app");
                break;

            case R.id.tv_join_group:
                IntentHelper.startJoinGroup(context);
                break;

            case R.id.rl_my_info:
                // userData may still be null if the profile request has not answered, and it is
                // passed as it is.
                if (UserSession.isLogin()) IntentHelper.startMyInfo(context, userData);
                else IntentHelper.startLogin(context);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_mine;
    }


    /**
     * 刷新登陆状态信息和缓存信息
     */
    @Override
    public void initData() {
        // Runs on first load, after a login event and after logout, so it must handle both states.
        if (UserSession.isLogin()) {
            // The stored token, not a separate user id, is what requestUser receives.
            userId = PreferenceUtils.getToken(context);
            presenter.requestUser(userId);
        } else {
            tvExitLogin.setVisibility(View.GONE);
            tvNickName.setText("请登录");
            ImageLoader.loadAvatarNoLogin(context, "", imgHeard);
        }
        // The cache size is refreshed on every call, whatever the login state.
        tvCacheSize.setText(CacheSizeUtils.getCacheSize(context));
    }


    /**
     * 更新昵称、性别、头像
     *
     * @param changeUserInfoEvent
     */
    public void onEventMainThread(ChangeUserInfoEvent changeUserInfoEvent) {
        // The header text updates even when no profile has been loaded yet.
        tvNickName.setText(changeUserInfoEvent.getNickName());
        // userData is null until the profile request has answered.
        if (userData != null) {
            userData.setNickname(changeUserInfoEvent.getNickName());
            userData.setGender(changeUserInfoEvent.getGender());
        }
        // An empty image path means the avatar did not change, so the current image stays.
        if (!TextUtils.isEmpty(changeUserInfoEvent.getHeardImg())) {
            ImageLoader.loadAvatar(context, changeUserInfoEvent.getHeardImg(), imgHeard);
            if (userData != null) userData.setAvanta(changeUserInfoEvent.getHeardImg());
        }
    }


    /**
     * 登录成功事件
     *
     * @param loginSuccEvent
     */
    public void onEventMainThread(LoginSuccEvent loginSuccEvent) {
        // initData now takes the logged-in branch and fetches the new user's profile.
        initData();
    }

    private void showLogoutDialog() {
        // Only the confirm button acts; cancel just closes the dialog.
        new com.app.ios_dialog.AlertDialog(context).builder()
                .setTitle("退出当前账号")
                .setMsg("退出后不会删除历史数据，下次登录依然可以使用本账号，确定退出？")
                .setPositiveButton("确认退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same session teardown as the null branch of showUserInfo. initData
                        // then sees no login and resets the view.
                        UserSession.logout(context);
                        SocialSDK.revokeWeibo(context);
                        SocialSDK.revokeQQ(context);
                        initData();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }

    private void showClearCacheDialog() {
        new com.app.ios_dialog.AlertDialog(context).builder()
                .setTitle("清理缓存")
                .setMsg("确认清理缓存?")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 先在后台线程清理磁盘缓存，再回到主线程清理内存缓存
                        Observable
                                .just(1)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .map(new io.reactivex.functions.Function<Integer, Object>() {
                                    @Override
                                    public Object apply(Integer o) throws Exception {
                                        Glide.get(context).clearDiskCache();
                                        System.gc();
                                        return 1;
                                    }
                                })
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .map(new io.reactivex.functions.Function<Object, Object>() {
                                    @Override
                                    public Object apply(Object s) {
                                        Glide.get(context).clearMemory();
                                        return 1;
                                    }
                                })
                                .subscribe(new ErrorHandlingObserver<Object>() {
                                    @Override
                                    public void onApiError(ErrorModel errorModel, Throwable e) {
                                        // Exceptions from either map end here; a null errorModel
                                        // falls back to a generic network message and logs the
                                        // exception text.
                                        if (errorModel != null) {
                                            ToastUtils.showToast(errorModel.getMessage());
                                        } else {
                                            ToastUtils.showToast(R.string.check_net_connection);
                                            Logger.logError(e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        // onComplete follows the single onNext, so this toast
                                        // appears after the label is reset.
                                        Toast.makeText(context, R.string.always_clean, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        // The label is set to a fixed zero text rather than
                                        // measured again with CacheSizeUtils.
                                        tvCacheSize.setText("0.0 B");
                                    }
                                });
                    }
                })

                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending delayed login so it does not open while the fragment is paused.
        if (loginHandler != null) loginHandler.removeMessages(1);
    }
}
