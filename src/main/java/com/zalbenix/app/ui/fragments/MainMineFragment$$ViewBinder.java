/*
 * Wires a MainMineFragment to its inflated layout. bind first runs the base binder's work, then
 * looks up each required view by id. It stores four of them in the fragment's fields and gives
 * seven of them a debounced click listener that forwards to clickOption. Every view that gets a
 * listener is also kept on the unbinder, so clearFields can later remove those listeners and null
 * the fragment's view fields after the base class clears its own. bind must run before
 * clearFields, because clearFields reads the views stored here.
 */
package com.zalbenix.app.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseFragment$$ViewBinder;
import com.zalbenix.app.base.BaseFragment$$ViewBinder.FragmentUnbinder;

public class MainMineFragment$$ViewBinder<T extends MainMineFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // super.bind is expected to return the unbinder built by createUnbinder below; if it returned
    // any other type, this cast would throw ClassCastException.
    MainMineFragmentUnbinder unbinder = (MainMineFragmentUnbinder) super.bind(finder, target, source);

    // One local variable is reused for every lookup and holds only the current view until it is
    // stored or given a listener.
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.img_user_heard, "field 'imgHeard'");
    target.imgHeard = finder.castView(view, R.id.img_user_heard, "field 'imgHeard'");
    // This view is both a field and a click target, so it is cast into tvExitLogin and also kept
    // on the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.tv_exit_login, "field 'tvExitLogin' and method 'clickOption'");
    target.tvExitLogin = finder.castView(view, R.id.tv_exit_login, "field 'tvExitLogin'");
    unbinder.exitLoginView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a double tap calls
    // clickOption once; all seven listeners go to that one method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOption(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nickname, "field 'tvNickName'");
    // From here on the views are click targets only, and the fragment has no field for them, so
    // the unbinder is the only place they are kept.
    view = finder.findRequiredView(source, R.id.rl_my_info, "method 'clickOption'");
    unbinder.myInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOption(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_us, "method 'clickOption'");
    unbinder.aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOption(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "method 'clickOption'");
    unbinder.clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOption(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_select, "method 'clickOption'");
    unbinder.mySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOption(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_friends, "method 'clickOption'");
    unbinder.shareFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOption(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_join_group, "method 'clickOption'");
    unbinder.joinGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOption(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Overridden so the base bind gets an unbinder with slots for the views that carry listeners.
   */
  @Override protected MainMineFragmentUnbinder<T> createUnbinder(T target) {
    return new MainMineFragmentUnbinder<T>(target);
  }

  /**
   * Holds the seven views that got click listeners; bind sets each one before clearFields reads
   * it.
   */
  protected static class MainMineFragmentUnbinder<T extends MainMineFragment> extends FragmentUnbinder<T> {
    View exitLoginView;

    View myInfoView;

    View aboutUsView;

    View clearCacheView;

    View mySelectView;

    View shareFriendsView;

    View joinGroupView;

    protected MainMineFragmentUnbinder(T target) {
      super(target);
    }

    /**
     * Clears the base state first, then nulls the four view fields on the fragment and removes
     * each click listener, so the views stop referring to the fragment through those listeners.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);

      target.tvCacheSize = null;
      target.imgHeard = null;
      exitLoginView.setOnClickListener(null);
      target.tvExitLogin = null;
      target.tvNickName = null;
      myInfoView.setOnClickListener(null);
      aboutUsView.setOnClickListener(null);
      clearCacheView.setOnClickListener(null);
      mySelectView.setOnClickListener(null);
      shareFriendsView.setOnClickListener(null);
      joinGroupView.setOnClickListener(null);
    }
  }
}
