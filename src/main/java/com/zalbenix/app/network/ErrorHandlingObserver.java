/*
 * Base RxJava observer that sends every failure to a single onApiError callback and leaves onNext
 * and onComplete to subclasses. For a Retrofit HttpException it reads the error body, logs it and
 * parses it into an ErrorModel; every other error arrives with a null model.
 */
package com.zalbenix.app.network;

import com.zalbenix.app.bean.ErrorModel;
import com.zalbenix.app.util.JsonUtil;
import com.zalbenix.app.util.Logger;

import io.reactivex.Observer;

import java.io.IOException;

import retrofit2.HttpException;

public abstract class ErrorHandlingObserver<T> implements Observer<T> {

    private io.reactivex.disposables.Disposable disposable;

    public void onStart() {
        // Nothing by default
    }

    public abstract void onApiError(ErrorModel errorModel, final Throwable e);

    public io.reactivex.disposables.Disposable getDisposable() {
        return this.disposable;
    }

    @Override
    public final void onError(final Throwable exception) {
        if (exception instanceof HttpException) {
            HttpException restException = (HttpException) exception;
            try {
                // string() consumes the body, so it is read only once; if reading fails,
                // onApiError gets the IOException instead of the HTTP exception.
                String errorMsg = restException.response().errorBody().string();

                Logger.logErrorWithTag("---", errorMsg);

                ErrorModel errorModel = JsonUtil.fromJson(errorMsg, ErrorModel.class);
                onApiError(errorModel, exception);

            } catch (IOException ioException) {
                onApiError(null, ioException);
            }
        } else {// other types of errors
            onApiError(null, exception);
        }
    }

    @Override
    public void onSubscribe(final io.reactivex.disposables.Disposable disposable) {
        // onStart runs before the disposable is stored, so getDisposable called inside onStart
        // still returns the previous value.
        onStart();
        this.disposable = disposable;
    }
}
