/*
 * Holds the observer of one request so that its subscription can be cancelled. dispose does
 * nothing until an observer with a disposable has been set.
 */
package com.zalbenix.app.loadlist.paging;

import com.zalbenix.app.network.ErrorHandlingObserver;

public abstract class RequestHolder<T> {

   private ErrorHandlingObserver<T> observer;
   private boolean initialized = false;

   public ErrorHandlingObserver<T> getObserver() {
      return observer;
   }

   public void setObserver(ErrorHandlingObserver<T> observer) {
      this.observer = observer;
   }

   public void dispose() {
      if (getObserver() != null && getObserver().getDisposable() != null) {
         getObserver().getDisposable().dispose();
      }
   }

}
