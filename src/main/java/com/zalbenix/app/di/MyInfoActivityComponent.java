/*
 * Declares the one inject call offered for a MyInfoActivity.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.ui.activitys.MyInfoActivity;

public interface MyInfoActivityComponent {

    void inject(MyInfoActivity myInfoActivity);

}
