/*
 * Binds the chart fragment's WebView onto its webView field, after the base binder's own bindings,
 * and nulls it on unbind so the fragment holds no released view.
 */
package com.zalbenix.app.ui.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment$$ViewBinder;

public class DetailChartsWebFragment$$ViewBinder<T extends DetailChartsWebFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DetailChartsWebFragmentUnbinder unbinder = (DetailChartsWebFragmentUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field text when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    return unbinder;
  }

  @Override
  protected DetailChartsWebFragmentUnbinder<T> createUnbinder(T target) {
    return new DetailChartsWebFragmentUnbinder<T>(target);
  }

  protected static class DetailChartsWebFragmentUnbinder<T extends DetailChartsWebFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected DetailChartsWebFragmentUnbinder(T target) {
      super(target);
    }

    /**
     * The base fields are cleared first, then the WebView reference is dropped.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);

      target.webView = null;
    }
  }
}
