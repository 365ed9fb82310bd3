/*
 * Binds ArticleDetailActivity's views. bind fills webView and puts debounced click listeners that
 * call click on the back and share views, keeping both views in the unbinder. clearFields later
 * nulls webView and removes those listeners. The superclass bind obtains the unbinder from
 * createUnbinder, which is why bind can cast it to ArticleDetailUnbinder.
 */
package com.zalbenix.app.ui.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity$$ViewBinder;

public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ArticleDetailUnbinder unbinder = (ArticleDetailUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails, using the given description, if the layout lacks the id; castView
    // then checks the view's type.
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    // Kept so that clearFields can remove this listener later.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'click'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected ArticleDetailUnbinder<T> createUnbinder(T target) {
    return new ArticleDetailUnbinder<T>(target);
  }

  protected static class ArticleDetailUnbinder<T extends ArticleDetailActivity> extends BaseActivity$$ViewBinder.ActivityUnbinder<T> {
    View backView;

    View shareView;

    protected ArticleDetailUnbinder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      super.clearFields(target);
      target.webView = null;

      // Both views are set in bind, so clearFields must only run after a bind.
      backView.setOnClickListener(null);
      shareView.setOnClickListener(null);
    }
  }
}
