/*
 * Dagger factory that supplies an OkHttpClient.Builder by delegating each get() to
 * NetworkModule.provideHttpClientBuilder, so every call yields a new builder with a new cache
 * object.
 */
package com.zalbenix.app.network;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class HttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public HttpClientBuilderFactory(NetworkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {  
    return provide();
  }

  public static Factory<OkHttpClient.Builder> create(NetworkModule module) {  
    return new HttpClientBuilderFactory(module);
  }

  /** Proxies {@link NetworkModule#provideHttpClientBuilder()}. */
  public OkHttpClient.Builder provide() {  
    // A null result throws a NullPointerException with this message instead of reaching the
    // injected code.
    return dagger.internal.Preconditions.checkNotNull(module.provideHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
