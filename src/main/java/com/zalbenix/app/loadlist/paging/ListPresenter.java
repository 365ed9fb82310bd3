/*
 * Generic base for requests that return a list, adding a loading flag.
 */
package com.zalbenix.app.loadlist.paging;

import java.util.List;

public abstract class ListPresenter<E> extends RequestHolder<List<E>> {

   private boolean loading = false;

}
