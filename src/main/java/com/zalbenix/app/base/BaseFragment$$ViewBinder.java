/*
 * Fills and clears BaseFragment's optional SimpleMultiStateView binding for ButterKnife: bind
 * stores the looked-up view on the fragment and hands back a FragmentUnbinder that holds the
 * fragment until unbind.
 */
package com.zalbenix.app.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalbenix.app.R;

public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // The field ends up null when the inflated view has no R.id.SimpleMultiStateView.
    target.mSimpleMultiStateView = finder.castView(finder.findOptionalView(source, R.id.SimpleMultiStateView, null), R.id.SimpleMultiStateView, "field 'mSimpleMultiStateView'");
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  public static class FragmentUnbinder<T extends BaseFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mSimpleMultiStateView = null;
    }
  }
}
