/*
 * Base screen that runs a fixed setup in onCreate: inflate and bind the layout, register with
 * EventBus, inject, attach the presenter, build views, create the loading dialog, configure the
 * optional multi-state view, then load data. onDestroy reverses the binding, dialog, presenter and
 * EventBus steps. A reload tap on the state view lands in retry(), and any ExitEvent finishes the
 * screen.
 */
package com.zalbenix.app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalbenix.app.R;
import com.zalbenix.app.SanClockApplication;
import com.zalbenix.app.base.BaseContract.BasePresenter;
import com.zalbenix.app.base.BaseContract.BaseView;
import com.zalbenix.app.event.ExitEvent;
import com.zalbenix.app.util.ActivityHelper;
import com.zalbenix.app.util.DialogUtils;
import com.zalbenix.app.widget.MultiStateView;
import com.zalbenix.app.widget.SimpleMultiStateView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public abstract class BaseActivity<P extends BasePresenter> extends SupportActivity implements BaseView, LifecycleProvider {
    protected View rootView;
    Unbinder unbinder;
    protected Context context;
    protected P presenter;
    /**
     * Optional binding: null when the layout lacks this id, so initStateView checks it before use.
     */
    @BindView(R.id.SimpleMultiStateView)
    SimpleMultiStateView mSimpleMultiStateView;
    
    /**
     * Created in onCreate only after initView, so showLoadingDialog called from initBeforeView or
     * initView finds it null and shows nothing.
     */
    protected Dialog loadingDialog = null;

    /**
     * A no-op while presenter is null; it runs right after injectComponent, so the presenter must
     * be set by then.
     */
    private void attachPresenter() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * Puts the state view into its loading state before initData runs and routes its reload taps
     * to retry().
     */
    private void initStateView() {
        if (mSimpleMultiStateView != null) {
            mSimpleMultiStateView.setEmptyLayoutId(R.layout.view_empty).setLoadingLayoutId(R.layout.view_loading).
                    setErrorLayoutId(R.layout.view_retry).setNoNetworkLayoutId(R.layout.view_nonet).showLoading().setOnReLoadListener(new MultiStateView.OnReLoadListener() {
                @Override
                public void onReLoad() {
                    retry();
                }
            });
        }
    }

    /**
     * 重试
     */
    @Override
    public void retry() {
    }

    /**
     * Ignores the inflater argument; with the null container onCreate passes, inflate returns the
     * layout root unattached, and setContentView attaches it afterwards.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getLayoutInflater().inflate(getLayoutId(), container);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 是否使用透明状态栏
     */
    protected void applyStatusBarStyle(boolean isNeed) {
        if (isNeed) {
            ActivityHelper.setTransparentStatusBar(this);
        }
    }

    protected void showLoadingDialog(String text) {
        if (loadingDialog != null) {
            TextView loadingText = loadingDialog.findViewById(R.id.tv_load_dialog);
            loadingText.setText(text);
            loadingDialog.show();
        }
    }

    protected void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Always the plain toast, also in screens that override showMessage for their contract's
     * errors.
     */
    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void initBeforeView() {

    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = createView(null, null, savedInstanceState);
        context = this;
        setContentView(rootView);
        // The guard matters because EventBus throws when the same subscriber registers a second
        // time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        injectComponent(SanClockApplication.getInstance().getAppComponent());
        attachPresenter();
        initBeforeView();
        initView(rootView, savedInstanceState);
        loadingDialog = DialogUtils.createCenteredDialog(this);
        initStateView();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound state view; the unbinder throws if unbind runs twice.
        unbinder.unbind();
        dismissLoadingDialog();
        if (null != presenter) {
            presenter.detachView();
        }
        // context is this, set in onCreate, so this removes the onCreate registration.
        if (EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().unregister(context);
        }
    }

    //退出app事件
    public void onEventMainThread(ExitEvent event) {
        // Called on the main thread for each posted ExitEvent in every registered instance, so one
        // event closes all such screens.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed on pause unless the activity is already finishing; onDestroy
        // dismisses it then.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
        // Reports the pause to Umeng analytics, matching the report made in onResume.
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }
}
