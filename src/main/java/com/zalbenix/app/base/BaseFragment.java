/*
 * Base fragment whose view is inflated and bound once and cached in rootView, then reused each
 * time the system asks for a view. onViewCreated injects, registers with EventBus, attaches the
 * presenter, builds views and configures the optional multi-state view; data loading waits for
 * Fragmentation's lazy-init callback. onDestroy unbinds, detaches the presenter and unregisters
 * from EventBus, and the show helpers switch the state view.
 */
package com.zalbenix.app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalbenix.app.R;
import com.zalbenix.app.SanClockApplication;
import com.zalbenix.app.base.BaseContract.BasePresenter;
import com.zalbenix.app.base.BaseContract.BaseView;
import com.zalbenix.app.event.PlaceholderEvent;
import com.zalbenix.app.util.DialogUtils;
import com.zalbenix.app.util.ToastUtils;
import com.zalbenix.app.widget.MultiStateView;
import com.zalbenix.app.widget.SimpleMultiStateView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import de.greenrobot.event.EventBus;

/**
 * Description:RxFragment基类
 */
public abstract class BaseFragment<P extends BasePresenter> extends SupportFragment implements BaseView, LifecycleProvider {
    protected View rootView;
    /**
     * Set only in createView, which runs once per instance because rootView is cached, so the
     * single unbind in onDestroy matches it.
     */
    Unbinder unbinder;
    protected Context context;
    protected P presenter;
    @BindView(R.id.SimpleMultiStateView)
    SimpleMultiStateView mSimpleMultiStateView;
    protected Dialog loadingDialog = null;

    private void attachPresenter() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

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

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the fragment manager, not the inflater, adds the view to
        // container.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // initData runs here, after the Fragmentation delegate's lazy-init, rather than in
        // onViewCreated.
        initData();
    }

    protected void showLoadingDialog(String text) {
        if (loadingDialog != null) {
            TextView loadingText = loadingDialog.findViewById(R.id.tv_load_dialog);
            loadingText.setText(text);
            loadingDialog.show();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    protected void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Hides any loading dialog before switching the state view to its error layout.
     */
    public void showNetError() {
        dismissLoadingDialog();
        if (mSimpleMultiStateView != null) {
            mSimpleMultiStateView.showErrorFluent();
        }
    }

    public void showEmpty() {
        if (mSimpleMultiStateView != null) {
            mSimpleMultiStateView.showEmpty();
        }
    }

    public void showContent() {
        if (mSimpleMultiStateView != null) {
            mSimpleMultiStateView.showContent();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public View getView() {
        // Returns the cached rootView, which stays set after onDestroyView, unlike the base
        // Fragment's view.
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls reuse the cached view.
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
        } else {
            //缓存的rootView需要判断是否已经被加过parent，有的话直接将rootView从parent中删除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        context = rootView.getContext();
        // A new dialog on every view creation, tied to the current host activity.
        loadingDialog = DialogUtils.createCenteredDialog(getActivity());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (null != presenter) {
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Gives the class an onEvent method, which EventBus 2 requires of any object passed to
     * register.
     */
    public void onEvent(PlaceholderEvent event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its parent so a later onCreateView can hand it out again.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so injection, presenter attach, initView and state-view
        // setup repeat when the view is recreated; the isRegistered check keeps EventBus
        // registration single.
        injectComponent(SanClockApplication.getInstance().getAppComponent());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        attachPresenter();
        initView(view, savedInstanceState);
        initStateView();
    }
}
