/*
 * Base for paged list requests, holding the accumulated items, a page number that starts at 1 and
 * the creation time in milliseconds.
 */
package com.zalbenix.app.loadlist.paging;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedItems<T> extends ListPresenter<T> {

   private List<T> items = new ArrayList<>();
   private int page = 1;
   private long timestamp = System.currentTimeMillis();

}
