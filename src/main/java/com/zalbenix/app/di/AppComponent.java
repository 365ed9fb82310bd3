/*
 * Exposes the shared ApiClient that the screen components read through getApiService.
 */
package com.zalbenix.app.di;

import com.zalbenix.app.network.ApiClient;

public interface AppComponent {

    ApiClient getApiService();
}
