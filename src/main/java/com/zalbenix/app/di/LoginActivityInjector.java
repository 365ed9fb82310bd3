/*
 * Lets a component inject the fields of a LoginActivity.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.ui.activitys.LoginActivity;

public interface LoginActivityInjector {
    void inject(LoginActivity loginActivity);
}
