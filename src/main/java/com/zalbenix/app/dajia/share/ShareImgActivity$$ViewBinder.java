/*
 * Binds the share screen's views and click handlers onto a ShareImgActivity after the base binder
 * has run, and returns an unbinder that can undo both. Each field is looked up as a required view
 * and cast to the field's declared type. Five clickable views all forward to the activity's single
 * click method. Those five views are kept on the unbinder rather than on the activity, so
 * clearFields can detach their listeners later.
 */
package com.zalbenix.app.dajia.share;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity$$ViewBinder;

public class ShareImgActivity$$ViewBinder<T extends ShareImgActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast assumes the base binder builds its unbinder through createUnbinder below. That
    // override is what makes the click-view fields on this subclass available here.
    ShareImgActivityUnbinder unbinder = (ShareImgActivityUnbinder) super.bind(finder, target, source);
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure. castView then converts the view to the target field's declared type.
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.llVote = finder.castView(finder.findRequiredView(source, R.id.ll_vote, "field 'llVote'"), R.id.ll_vote, "field 'llVote'");
    target.tvCnt = finder.castView(finder.findRequiredView(source, R.id.tv_cnt, "field 'tvCnt'"), R.id.tv_cnt, "field 'tvCnt'");
    target.img_er_code = finder.castView(finder.findRequiredView(source, R.id.img_er_code, "field 'img_er_code'"), R.id.img_er_code, "field 'img_er_code'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'"), R.id.tvNum, "field 'tvNum'");
    // All five ids route to target.click, which tells them apart by view id. Each view is stored
    // on the unbinder only so clearFields can reach it again.
    unbinder.backView = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    // DebouncingOnClickListener forwards to doClick and drops rapid repeated taps across bound
    // views.
    unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    unbinder.qqView = finder.findRequiredView(source, R.id.img_qq, "method 'click'");
    unbinder.qqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    unbinder.wxView = finder.findRequiredView(source, R.id.img_wx, "method 'click'");
    unbinder.wxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    unbinder.wxMomentsView = finder.findRequiredView(source, R.id.img_wxfd, "method 'click'");
    unbinder.wxMomentsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    unbinder.saveView = finder.findRequiredView(source, R.id.img_save, "method 'click'");
    unbinder.saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected ShareImgActivity$$ViewBinder.ShareImgActivityUnbinder<T> createUnbinder(T target) {
    return new ShareImgActivityUnbinder<T>(target);
  }

  protected static class ShareImgActivityUnbinder<T extends ShareImgActivity> extends BaseActivity$$ViewBinder.ActivityUnbinder<T> {
    View backView;

    View qqView;

    View wxView;

    View wxMomentsView;

    View saveView;

    protected ShareImgActivityUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the base cleanup first and then nulls the activity's bound views. It also removes the
     * listeners, because the anonymous listeners capture target.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);
      target.tvTime = null;
      target.tvContent = null;
      target.llVote = null;
      target.tvCnt = null;
      target.img_er_code = null;
      target.mViewPager = null;
      target.tvNum = null;

      backView.setOnClickListener(null);
      qqView.setOnClickListener(null);
      wxView.setOnClickListener(null);
      wxMomentsView.setOnClickListener(null);
      saveView.setOnClickListener(null);
    }
  }
}
