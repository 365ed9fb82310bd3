package com.zalbenix.app.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * A screen that can bind a request to its own lifecycle.
 */
public interface LifecycleProvider {
    <T> LifecycleTransformer<T> bindLifecycle();
}
