/*
 * Holds one shared OkHttp interceptor that times each call and logs the method, URL, status code
 * and duration.
 */
package com.zalbenix.app.network;

import com.zalbenix.app.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptors added to the OkHttp client in NetworkModule.
 */
public final class HttpInterceptors {

    /**
     * Logs every request with its response code and the time it took.
     */
    public static final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // nanoTime measures elapsed time and is unaffected by changes to the wall clock.
            long start = System.nanoTime();
            // An IOException from proceed propagates before the log line, so failed calls are not
            // logged here.
            Response response = chain.proceed(request);
            // Integer division drops the remainder; for example, 2,999,999 ns logs as 2ms.
            long tookMs = (System.nanoTime() - start) / 1000000L;
            Logger.logDebug(request.method() + " " + request.url() + " -> " + response.code() + " (" + tookMs + "ms)");
            return response;
        }
    };
}
