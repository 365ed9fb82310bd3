/*
 * Sets up a PtrFrameLayout with the library's classic header in code. The header is registered
 * both as the header view and as a UI handler, so it reacts to the pull's progress.
 */
package com.zalbenix.app.wxapi;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh frame whose header (arrow, state text and last update time) slides in above the
 * content as it is pulled down and stays while refreshing.
 */
public class ParallaxPtrFrameLayout extends PtrFrameLayout {

    public ParallaxPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // The header is added before the layout's own child, which then becomes the content.
        setHeaderView(header);
        addPtrUIHandler(header);
    }
}
