/*
 * A plain text view whose setWhen sets the given string as its text, unchanged and unformatted.
 */
package com.zalbenix.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The time label of a list row.
 */
public class WhenView extends AppCompatTextView {

    public WhenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWhen(String when) {
        setText(when);
    }
}
