/*
 * Uses the same list flow as BaseListFragment but with the plus layout. It tracks whether its view
 * currently exists and disposes a paging presenter when the fragment is destroyed.
 */
package com.zalbenix.app.loadlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbenix.app.R;
import com.zalbenix.app.loadlist.paging.PagedItems;

/**
 * 继承BaseListFragment，主要方法实现在其中
 */
public abstract class BaseListPlusFragment<T> extends BaseListFragment<T> {
    private boolean hasMore = false;
    private boolean isLoaded = false;
    private boolean isViewDestroyed = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset here because a fragment can get a new view after onDestroyView, for example when
        // it comes back from the back stack.
        isViewDestroyed = false;

        return inflater.inflate(R.layout.fragment_base_list_plus, container, false);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only presenters that also implement PagedItems are disposed.
        if (getPresenter() instanceof PagedItems) {//如果getPresenter()是分页的ListPresenter
            ((PagedItems) getPresenter()).dispose();
        }
    }

    @Override
    public void onDestroyView() {
        isViewDestroyed = true;
        super.onDestroyView();
    }

}
