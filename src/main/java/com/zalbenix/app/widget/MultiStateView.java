/*
 * Keeps a layout id per state in layoutIds and the views inflated from them in stateViews, both
 * keyed by the state constants. setViewState asks getStateView for the wanted view, which inflates
 * and adds it on first use, then walks all children. A state view is shown only if it is the
 * wanted one, and every other child is shown only for STATE_CONTENT. A state view stays a child
 * once added, so later switches only change visibility.
 */
package com.zalbenix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that shows either its own child views (the content) or one state view in their place.
 * Each state view is inflated from the layout id given for that state the first time it is shown.
 * A tap on a shown state view asks the reload listener to load again.
 */
public class MultiStateView extends FrameLayout {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_NO_NETWORK = 4;

    /**
     * A missing key reads back as 0, which getStateView treats as having no layout for that state.
     */
    private final SparseIntArray layoutIds = new SparseIntArray();
    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = STATE_CONTENT;
    private OnReLoadListener onReLoadListener;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the layout shown for a state.
     */
    protected void setStateLayoutId(int state, int layoutId) {
        layoutIds.put(state, layoutId);
    }

    public MultiStateView setOnReLoadListener(OnReLoadListener listener) {
        this.onReLoadListener = listener;
        return this;
    }

    /**
     * Shows the content children for STATE_CONTENT, otherwise the view of the given state. A state
     * without a layout shows nothing in place of the content.
     */
    public void setViewState(int state) {
        viewState = state;
        // For STATE_CONTENT, stateView stays null, so the loop below hides every state view.
        View stateView = state == STATE_CONTENT ? null : getStateView(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStateView(child)) {
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            } else {
                child.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
            }
        }
    }

    public void showContent() {
        setViewState(STATE_CONTENT);
    }

    private boolean isStateView(View child) {
        // indexOfValue compares by identity, which tells the inflated state views apart from the
        // content children.
        return stateViews.indexOfValue(child) >= 0;
    }

    private View getStateView(int state) {
        View view = stateViews.get(state);
        int layoutId = layoutIds.get(state);
        // Inflating with this frame as parent but without attaching gives the view this frame's
        // layout params. addView then puts it last, on top of the content.
        if (view == null && layoutId != 0) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReLoadListener != null) {
                        onReLoadListener.onReLoad();
                    }
                }
            });
            stateViews.put(state, view);
            addView(view);
        }
        return view;
    }

    public interface OnReLoadListener {
        void onReLoad();
    }
}
