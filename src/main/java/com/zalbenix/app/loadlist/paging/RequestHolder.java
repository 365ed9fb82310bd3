package com.zalbenix.app.loadlist.paging;

import com.zalbenix.app.network.ErrorHandlingObserver;

public abstract class RequestHolder<T> {

   private ErrorHandlingObserver<T> disposable;
   private boolean initialized = false;

   public ErrorHandlingObserver<T> getDisposable() {
      return disposable;
   }

   public void setDisposable(ErrorHandlingObserver<T>disposable) {
      this.disposable = disposable;
   }

   public void dispose() {
      if (getDisposable() != null && getDisposable().getDisposable() != null) {
         getDisposable().getDisposable().dispose();
      }
   }

}
