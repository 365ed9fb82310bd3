/*
 * Binds four views of the profile screen into MyInfoActivity fields and wires four clickable
 * views: the back view to clickEvent, and the avatar, gender and name rows to clickOption. The
 * clickable views are kept in the unbinder, so clearFields can remove their listeners after
 * nulling the activity's fields.
 */
package com.zalbenix.app.ui.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity$$ViewBinder;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast depends on the base bind returning the unbinder built by createUnbinder below.
        MyInfoUnbinder<T> unbinder = (MyInfoUnbinder<T>) super.bind(finder, target, source);

        // findRequiredView fails with an exception naming the quoted field when the id is missing
        // from the layout, and castView then casts the view to the field's type.
        target.imgUserHeard = finder.castView(finder.findRequiredView(source, R.id.user_edit_img, "field 'imgUserHeard'"), R.id.user_edit_img, "field 'imgUserHeard'");
        target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.user_edit_username, "field 'tvUserName'"), R.id.user_edit_username, "field 'tvUserName'");
        target.tvSex = finder.castView(finder.findRequiredView(source, R.id.sex, "field 'tvSex'"), R.id.sex, "field 'tvSex'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_center, "field 'tvTitle'"), R.id.tv_center, "field 'tvTitle'");

        unbinder.backView = finder.findRequiredView(source, R.id.img_back, "method 'clickEvent'");
        // The debouncing listener ignores clicks that follow one already taken until the main
        // thread runs again, so a double tap calls the method once.
        unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEvent(view);
            }
        });
        // All three rows share clickOption, which tells them apart by view id.
        unbinder.avatarLayout = finder.findRequiredView(source, R.id.user_edit_img_layout, "method 'clickOption'");
        unbinder.avatarLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickOption(view);
            }
        });
        unbinder.sexLayout = finder.findRequiredView(source, R.id.sex_layout, "method 'clickOption'");
        unbinder.sexLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickOption(view);
            }
        });
        unbinder.nameLayout = finder.findRequiredView(source, R.id.user_name_layout, "method 'clickOption'");
        unbinder.nameLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickOption(view);
            }
        });

        return unbinder;
    }

    @Override
    protected MyInfoUnbinder<T> createUnbinder(T target) {
        return new MyInfoUnbinder<>(target);
    }

    protected static class MyInfoUnbinder<T extends MyInfoActivity> extends BaseActivity$$ViewBinder.ActivityUnbinder<T> {
        /**
         * Held only so clearFields can detach the listeners set in bind.
         */
        View backView;
        View avatarLayout;
        View sexLayout;
        View nameLayout;

        protected MyInfoUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Base fields are cleared first, then this screen's four views, then the four click
            // listeners.
            super.clearFields(target);

            target.imgUserHeard = null;
            target.tvUserName = null;
            target.tvSex = null;
            target.tvTitle = null;

            backView.setOnClickListener(null);
            avatarLayout.setOnClickListener(null);
            sexLayout.setOnClickListener(null);
            nameLayout.setOnClickListener(null);
        }
    }
}
