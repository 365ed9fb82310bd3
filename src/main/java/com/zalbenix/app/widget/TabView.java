/*
 * Fills in a BottomTab with the given icon resource and title. textView is the inherited title
 * view.
 */
package com.zalbenix.app.widget;

import android.content.Context;

/**
 * One tab of the bottom bar: the icon over the title from BottomTab. Icon and title follow the
 * tab's selected state through their selectors.
 */
public class TabView extends BottomTab {

    public TabView(Context context, int icon, String title) {
        super(context);
        setIcon(icon);
        textView.setText(title);
    }
}
