/*
 * Dagger factory for ApiClient: each get() takes a builder from the injected provider and passes
 * it to NetworkModule.provideApiService. That method goes through ApiClient.getInstance, so every
 * get() after the first returns the same ApiClient.
 */
package com.zalbenix.app.network;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class ApiServiceFactory implements Factory<ApiClient> {
  private final NetworkModule module;
  private final javax.inject.Provider<OkHttpClient.Builder> clientBuilderProvider;

  public ApiServiceFactory(NetworkModule module, javax.inject.Provider<OkHttpClient.Builder> clientBuilderProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument
    // surfaces later as a NullPointerException in provide().
    assert module != null;
    this.module = module;
    assert clientBuilderProvider != null;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  @Override
  public ApiClient get() {  
    return provide();
  }

  public static Factory<ApiClient> create(NetworkModule module, javax.inject.Provider<OkHttpClient.Builder> clientBuilderProvider) {  
    return new ApiServiceFactory(module, clientBuilderProvider);
  }

  /** Proxies {@link NetworkModule#provideApiService(OkHttpClient.Builder)}. */
  public ApiClient provide() {  
    return dagger.internal.Preconditions.checkNotNull(module.provideApiService(clientBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
