/*
 * Binds the PDF view and title view into PDFActivity and wires the back view's click to clickEvent
 * through a debouncing listener. The returned unbinder nulls both fields and removes that listener
 * after the base fields are cleared. That nulled mPDFView is what PDFActivity checks before
 * loading a downloaded stream.
 */
package com.zalbenix.app.ui.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbenix.app.R;
import com.zalbenix.app.base.BaseActivity$$ViewBinder;

public class PDFActivity$$ViewBinder<T extends PDFActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast relies on the base bind returning the unbinder made by createUnbinder below.
        PDFUnbinder<T> unbinder = (PDFUnbinder<T>) super.bind(finder, target, source);

        // findRequiredView throws, naming the quoted field, when the id is missing.
        target.mPDFView = finder.castView(finder.findRequiredView(source, R.id.pdf_fragment, "field 'mPDFView'"), R.id.pdf_fragment, "field 'mPDFView'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_center, "field 'tvTitle'"), R.id.tv_center, "field 'tvTitle'");

        unbinder.backView = finder.findRequiredView(source, R.id.img_back, "method 'clickEvent'");
        unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEvent(view);
            }
        });

        return unbinder;
    }

    @Override
    protected PDFUnbinder<T> createUnbinder(T target) {
        return new PDFUnbinder<>(target);
    }

    protected static class PDFUnbinder<T extends PDFActivity> extends BaseActivity$$ViewBinder.ActivityUnbinder<T> {
        View backView;

        protected PDFUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            super.clearFields(target);

            target.mPDFView = null;
            target.tvTitle = null;

            backView.setOnClickListener(null);
        }
    }
}
