package com.zalbenix.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The time label of a list row.
 */
public class WhenView extends AppCompatTextView {

    public WhenView(Context context) {
        super(context);
    }

    public WhenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWhen(String when) {
        setText(when);
    }
}
