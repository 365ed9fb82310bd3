package com.zalbenix.app.network;

import dagger.a.a;

import okhttp3.y;

public final class HttpClientBuilderFactory implements a<y.a> {
  private final NetworkModule module;

  public HttpClientBuilderFactory(NetworkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public y.a get() {  
    return provide();
  }

  public static a<y.a> create(NetworkModule module) {  
    return new HttpClientBuilderFactory(module);
  }

  /** Proxies {@link NetworkModule#provideHttpClientBuilder()}. */
  public y.a provide() {  
    return dagger.a.c.a(module.provideHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
