/*
 * Binds LoginActivity's title, phone and code fields and wires three taps to clickEvent, on top of
 * the base binder for inherited views. The unbinder it returns keeps the three clickable views so
 * their listeners can be removed later. If a required view is missing from the layout,
 * findRequiredView throws during bind.
 */
package com.zalbenix.app.ui.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast needs super.bind to return the object made by createUnbinder, which this class
    // overrides to produce a LoginUnbinder.
    LoginUnbinder unbinder = (LoginUnbinder) super.bind(finder, target, source);

    View view;
    // castView casts the found view to the field's declared type, so a layout view of another type
    // fails at bind time rather than on first use.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_center, "field 'tvTitle'"), R.id.tv_center, "field 'tvTitle'");
    target.editPhone = finder.castView(finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'"), R.id.edit_phone, "field 'editPhone'");
    target.editCode = finder.castView(finder.findRequiredView(source, R.id.edit_code, "field 'editCode'"), R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.img_back, "method 'clickEvent'");
    // Saved on the unbinder so clearFields can remove this listener later.
    unbinder.backView = view;
    // Butter Knife's debouncing listener ignores further taps on any debounced view until the
    // current tap has been handled, so a quick double tap runs clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same method, and p0, the tapped view, is what lets clickEvent
        // tell them apart.
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_code, "method 'clickEvent'");
    unbinder.getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'clickEvent'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The caller holds this and calls unbind to release the views.
    return unbinder;
  }

  @Override
  protected LoginUnbinder<T> createUnbinder(T target) {
    return new LoginUnbinder<T>(target);
  }

  /**
   * Extends the base unbinder with the three click views, which the activity itself does not keep.
   */
  protected static class LoginUnbinder<T extends LoginActivity> extends BaseActivity$$ViewBinder.ActivityUnbinder<T> {
    View backView;
    View getCodeView;
    View loginView;

    protected LoginUnbinder(T target) {
      super(target);
    }

    /**
     * Runs at unbind: it nulls the bound fields and removes the listeners, so these views no
     * longer reference the activity.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);
      target.tvTitle = null;
      target.editPhone = null;
      target.editCode = null;

      // The saved views let the listeners be removed even though the activity keeps no field for
      // them.
      backView.setOnClickListener(null);
      getCodeView.setOnClickListener(null);
      loginView.setOnClickListener(null);
    }
  }
}
