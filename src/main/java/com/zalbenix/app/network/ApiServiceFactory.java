package com.zalbenix.app.network;

import dagger.a.a;

import okhttp3.y;

public final class ApiServiceFactory implements a<ApiClient> {
  private final NetworkModule module;
  private final javax.a.a<y.a> clientBuilderProvider;

  public ApiServiceFactory(NetworkModule module, javax.a.a<y.a> clientBuilderProvider) {  
    assert module != null;
    this.module = module;
    assert clientBuilderProvider != null;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  @Override
  public ApiClient get() {  
    return provide();
  }

  public static a<ApiClient> create(NetworkModule module, javax.a.a<y.a> clientBuilderProvider) {  
    return new ApiServiceFactory(module, clientBuilderProvider);
  }

  /** Proxies {@link NetworkModule#provideApiService(y.a)}. */
  public ApiClient provide() {  
    return dagger.a.c.a(module.provideApiService(clientBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
