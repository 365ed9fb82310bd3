/*
 * Binds the share screen's widgets to the activity. bind first lets the parent binder run, then
 * looks up five display views by id and assigns them to the target's fields. It then looks up five
 * tappable views, keeps each one in the unbinder and routes its taps to target.click. The unbinder
 * from createUnbinder holds those tappable views so that clearFields, after super.clearFields, can
 * null the target's fields and detach every click listener.
 */
package com.zalbenix.app.dajia.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity$$ViewBinder;

public class ShareKuaiXunImgActivity$$ViewBinder<T extends ShareKuaiXunImgActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on super.bind returning the unbinder made in createUnbinder.
    ShareKuaiXunImgActivityUnbinder unbinder = (ShareKuaiXunImgActivityUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // binding stops at the first absent view instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.img_er_code, "field 'img_er_code'");
    target.img_er_code = finder.castView(view, R.id.img_er_code, "field 'img_er_code'");
    view = finder.findRequiredView(source, R.id.tv_lihao, "field 'tvLihao'");
    target.tvLihao = finder.castView(view, R.id.tv_lihao, "field 'tvLihao'");
    view = finder.findRequiredView(source, R.id.tv_likong, "field 'tvLikong'");
    target.tvLikong = finder.castView(view, R.id.tv_likong, "field 'tvLikong'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    // The view is kept on the unbinder because clearFields has no other way to reach it when the
    // listener must be removed.
    unbinder.backView = view;
    // All five tappable views share target.click, which tells them apart by view id. The
    // debouncing listener filters rapid repeated taps, so one burst of taps starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_qq, "method 'click'");
    unbinder.qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_wx, "method 'click'");
    unbinder.wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_wxfd, "method 'click'");
    unbinder.wxFdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_save, "method 'click'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    return unbinder;
  }

  @Override
  protected ShareKuaiXunImgActivityUnbinder<T> createUnbinder(T target) {
    return new ShareKuaiXunImgActivityUnbinder<>(target);
  }

  /**
   * Holds the five tappable views between bind and unbind; the display views need no entry because
   * they are reachable through the target's fields.
   */
  protected static class ShareKuaiXunImgActivityUnbinder<T extends ShareKuaiXunImgActivity> extends ActivityUnbinder<T> {
    View backView;
    View qqView;
    View wxView;
    View wxFdView;
    View saveView;

    protected ShareKuaiXunImgActivityUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      target.tvTime = null;
      target.tvContent = null;
      target.img_er_code = null;
      target.tvLihao = null;
      target.tvLikong = null;
      // Clearing the listeners drops the anonymous classes, which capture target, so the views no
      // longer keep the activity reachable after unbinding.
      backView.setOnClickListener(null);
      qqView.setOnClickListener(null);
      wxView.setOnClickListener(null);
      wxFdView.setOnClickListener(null);
      saveView.setOnClickListener(null);
    }
  }
}
