/*
 * Keeps a list of tab views in a horizontal LinearLayout, with currentPosition indexing the
 * selected one. addItem captures each tab's index for its click handler, which routes to
 * setCurrentItem. setCurrentItem flips the selected flags of the old and new tab and then calls
 * the listener.
 */
package com.zalbenix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide tabs. The first tab added starts selected; a tap or setCurrentItem moves
 * the selection and tells the listener.
 */
public class BottomBar extends LinearLayout {
    private final List<TabView> tabs = new ArrayList<>();
    private int currentPosition = 0;
    private OnTabSelectedListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Tabs take their position from the order they are added in.
     */
    public BottomBar addItem(final TabView tab) {
        final int position = tabs.size();
        // Only the tab whose index equals currentPosition is marked selected, so tabs added after
        // the selection has moved start unselected.
        tab.setSelected(position == currentPosition);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        // Width 0 with weight 1 splits the bar evenly: with four tabs, each gets a quarter of the
        // width.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        tabs.add(tab);
        addView(tab, params);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // Tapping the tab that is already selected changes no flags and only reports a reselect.
        if (position == currentPosition) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        int prePosition = currentPosition;
        currentPosition = position;
        tabs.get(prePosition).setSelected(false);
        tabs.get(position).setSelected(true);
        if (listener != null) {
            // The listener hears the new selection first and the previous tab's unselect second,
            // and both selected flags are already updated when it runs.
            listener.onTabSelected(position, prePosition);
            listener.onTabUnselected(prePosition);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
