/*
 * Base for fragments that show a RecyclerView list with pull-to-refresh. Subclasses supply the
 * adapter and a ListPresenter, and each is built once on first access. When the presenter is built
 * it receives an observer that drives the refresh spinner and redraws the adapter. During a load,
 * onStart turns the spinner on, each onNext calls notifyDataSetChanged, and onComplete or an API
 * error turns it off. These callbacks touch mSwipeRefreshLayout, so they need onViewCreated to
 * have run first.
 */
package com.zalbenix.app.loadlist;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseLFragment;
import com.zalbenix.app.bean.ErrorModel;
import com.zalbenix.app.network.ErrorHandlingObserver;
import com.zalbenix.app.loadlist.paging.ListPresenter;
import com.zalbenix.app.util.Logger;

import java.util.List;

public abstract class BaseListFragment<T> extends BaseLFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView.Adapter adapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListPresenter<T> presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both list layouts name their SwipeRefreshLayout mSwipeRefreshLayout. A pull calls onRefresh.
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        // A pull gesture calls onRefresh, which a concrete subclass must implement.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected final RecyclerView.Adapter getAdapter() {
        if (adapter == null)
            adapter = createAdapter();

        return adapter;
    }

    protected abstract ListPresenter<T> createPresenter();

    protected final ListPresenter getPresenter() {
        // The observer is attached only once, when the presenter is first built. Later calls
        // return that same presenter.
        if (presenter == null) {
            presenter = createPresenter();
            presenter.setObserver(createListCallback());
        }
        return presenter;
    }


    protected ErrorHandlingObserver<List<T>> createListCallback() {
        return new ErrorHandlingObserver<List<T>>() {

            @Override
            public void onStart() {
                super.onStart();
                mSwipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onApiError(ErrorModel error, Throwable throwable) {
                showError(error, throwable);
            }

            public void handleList(List<T> response) {
                Logger.logDebug("onNext");
                // Redraws every row rather than a changed range.
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNext(List<T> response) {
                handleList(response);
            }
        };
    }

    protected void showError(ErrorModel error, Throwable throwable) {
        // A non-null ErrorModel shows its own message. Otherwise a generic network-connection
        // toast appears and the throwable's message is logged.
        if (error != null)
            showMessage(error.getMessage());
        else {
            showToast(R.string.check_net_connection);
            Logger.logError(throwable.getMessage());
        }
        // Runs on both branches, so an error always stops the spinner.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
