/*
 * Dagger module that builds the network stack: an OkHttpClient.Builder with a disk cache, then a
 * Retrofit instance using Gson, RxJava2 call adapters and ApiConfig.BASE_URL, whose ApiService is
 * wrapped in the shared ApiClient.
 */
package com.zalbenix.app.network;

import com.zalbenix.app.SanClockApplication;
import com.zalbenix.app.network.api.ApiService;

import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    @Provides
    ApiClient provideApiService(OkHttpClient.Builder clientBuilder) {

        // The interceptor is added to the builder that was passed in, so reusing that builder
        // would add it twice; the Retrofit built below is kept only if ApiClient has no instance
        // yet.
        clientBuilder.addInterceptor(HttpInterceptors.interceptor);

        // Retrofit instance
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(clientBuilder.build())
                .baseUrl(ApiConfig.BASE_URL)
                .build();

        // API Implementation
        return ApiClient.getInstance(retrofit.create(ApiService.class));
    }

    @Provides
    OkHttpClient.Builder provideHttpClientBuilder() {

        File httpCacheDirectory = new File(SanClockApplication.getInstance().getCacheDir(), "HttpCache");
        // 100 * 1024 * 1024 = 104,857,600 bytes, stored under HttpCache in the app's cache
        // directory.
        okhttp3.Cache cache = new okhttp3.Cache(httpCacheDirectory, 100 * 1024 * 1024);

        return new OkHttpClient()
                .newBuilder()
                .cache(cache)
                .retryOnConnectionFailure(true)
                .connectTimeout(10L, TimeUnit.SECONDS);
    }
}
