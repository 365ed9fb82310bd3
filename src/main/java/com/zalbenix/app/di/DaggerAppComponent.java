/*
 * Builds the application-wide graph that hands out ApiClient. The Builder requires an
 * ApplicationModule and creates a default NetworkModule when none is given. initialize then turns
 * the modules into providers, and the ApiClient provider is fed by the OkHttpClient.Builder
 * provider from the same NetworkModule. getApiService is the only exposed call and defers to that
 * provider on each request, so the per-screen components reach the network setup through it.
 */
package com.zalbenix.app.di;

import android.content.Context;

import com.zalbenix.app.SanClockApplication;
import com.zalbenix.app.bean.ApplicationModule;
import com.zalbenix.app.bean.ApplicationModule_ProvideApplicationFactory;
import com.zalbenix.app.bean.ApplicationModule_ProvideContextFactory;
import com.zalbenix.app.network.ApiClient;
import com.zalbenix.app.network.ApiServiceFactory;
import com.zalbenix.app.network.HttpClientBuilderFactory;
import com.zalbenix.app.network.NetworkModule;

public final class DaggerAppComponent implements AppComponent {
  private javax.inject.Provider<SanClockApplication> applicationProvider;

  private javax.inject.Provider<Context> contextProvider;

  private javax.inject.Provider<okhttp3.OkHttpClient.Builder> okHttpClientProvider;

  private javax.inject.Provider<ApiClient> apiServiceProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.applicationProvider =
        ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule);

    this.okHttpClientProvider = HttpClientBuilderFactory.create(builder.networkModule);

    // okHttpClientProvider must be assigned before this line because ApiServiceFactory.create
    // takes it as an argument.
    this.apiServiceProvider = ApiServiceFactory.create(builder.networkModule, okHttpClientProvider);

    this.contextProvider = ApplicationModule_ProvideContextFactory.create(builder.applicationModule);
  }

  @Override
  public ApiClient getApiService() {
    return apiServiceProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private Builder() {}

    public AppComponent build() {
      // A missing ApplicationModule is an error, but a missing NetworkModule is replaced by new
      // NetworkModule(), so only the first must be supplied.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null module is rejected here with NullPointerException rather than at build.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = dagger.internal.Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
