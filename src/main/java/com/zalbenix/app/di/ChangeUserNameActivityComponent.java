/*
 * Declares the one inject call offered for a ChangeUserNameActivity.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.ui.activitys.ChangeUserNameActivity;

public interface ChangeUserNameActivityComponent {

    void inject(ChangeUserNameActivity changeUserNameActivity);
}
