/*
 * Wires the fragment's seven view fields to views found by id in a source view, and returns an
 * Unbinder that later sets them back to null. bind looks up each id, casts the view to the field's
 * type and assigns it. The unbinder keeps the target until unbind clears the same fields and drops
 * the reference, so each unbinder works once.
 */
package com.zalbenix.app.dajia.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalbenix.app.R;

public class DajiaImgFragment$$ViewBinder<T extends DajiaImgFragment> implements ViewBinder<T> {
  /**
   * Each lookup passes a description of the field, so a missing or wrongly typed view fails with a
   * message that names the field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);

    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.ll_vote = finder.castView(finder.findRequiredView(source, R.id.ll_vote, "field 'll_vote'"), R.id.ll_vote, "field 'll_vote'");
    target.tvCnt = finder.castView(finder.findRequiredView(source, R.id.tv_cnt, "field 'tvCnt'"), R.id.tv_cnt, "field 'tvCnt'");
    target.img_er_code = finder.castView(finder.findRequiredView(source, R.id.img_er_code, "field 'img_er_code'"), R.id.img_er_code, "field 'img_er_code'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'"), R.id.tvNum, "field 'tvNum'");

    return unbinder;
  }

  /**
   * This hook lets a subclass supply its own unbinder, for example one whose clearFields also
   * nulls extra fields.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  protected static class BindingUnbinder<T extends DajiaImgFragment> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.tvTime = null;
      target.tvContent = null;
      target.ll_vote = null;
      target.tvCnt = null;
      target.img_er_code = null;
      target.mViewPager = null;
      target.tvNum = null;
    }

    @Override public final void unbind() {
      // A second unbind reaches this check because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
