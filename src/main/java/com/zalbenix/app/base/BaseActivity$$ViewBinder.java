/*
 * Does ButterKnife's binding for BaseActivity: bind looks up the optional SimpleMultiStateView,
 * stores it on the activity, and returns an ActivityUnbinder that keeps the activity until unbind
 * clears the field.
 */
package com.zalbenix.app.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalbenix.app.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findOptionalView gives null for a missing id, so the field may stay null.
    target.mSimpleMultiStateView = finder.castView(finder.findOptionalView(source, R.id.SimpleMultiStateView, null), R.id.SimpleMultiStateView, "field 'mSimpleMultiStateView'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  public static class ActivityUnbinder<T extends BaseActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mSimpleMultiStateView = null;
    }
  }
}
