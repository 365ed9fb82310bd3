/*
 * Switches a text view between a three-line form ended with an ellipsis and an unbounded one. The
 * constructor applies the collapsed form, which overrides any line or ellipsize attributes from
 * the layout.
 */
package com.zalbenix.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A text that shows its first lines, ended with an ellipsis, until it is expanded to show all of
 * them.
 */
public class CollapsedTextViews extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public CollapsedTextViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setExpanded(false);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Integer.MAX_VALUE lifts the line limit, and the ellipsis is cleared along with it so
        // nothing stays truncated.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}
