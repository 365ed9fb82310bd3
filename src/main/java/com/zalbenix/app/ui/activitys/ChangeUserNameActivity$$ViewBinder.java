/*
 * Binds ChangeUserNameActivity: the nickname field, the title and right text views, and a
 * debounced click listener on the back image that calls clickEvent. The back view is stored on the
 * unbinder that createUnbinder makes, so that clearFields can remove its listener after nulling
 * the three fields. Only the back image gets a listener here; the activity sets the right text
 * view's click itself.
 */
package com.zalbenix.app.ui.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity$$ViewBinder;

public class ChangeUserNameActivity$$ViewBinder<T extends ChangeUserNameActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ChangeUserNameUnbinder unbinder = (ChangeUserNameUnbinder) super.bind(finder, target, source);

    View view;
    // Each castView checks that the found view fits the field's type and uses the same description
    // in its error.
    target.editNickName = finder.castView(finder.findRequiredView(source, R.id.edit_nick_name, "field 'editNickName'"), R.id.edit_nick_name, "field 'editNickName'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_center, "field 'tvTitle'"), R.id.tv_center, "field 'tvTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.img_back, "method 'clickEvent'");
    // Kept so that clearFields can remove the listener later.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected ChangeUserNameUnbinder<T> createUnbinder(T target) {
    return new ChangeUserNameUnbinder<T>(target);
  }

  protected static class ChangeUserNameUnbinder<T extends ChangeUserNameActivity> extends BaseActivity$$ViewBinder.ActivityUnbinder<T> {
    View backView;

    protected ChangeUserNameUnbinder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      // Clears the base activity's bindings first, then this class's own bindings.
      super.clearFields(target);
      target.editNickName = null;
      target.tvTitle = null;
      target.tvRight = null;

      backView.setOnClickListener(null);
    }
  }
}
