/*
 * A Dagger Factory that calls provideContext on the module each time get runs; it keeps no cached
 * value.
 */
package com.zalbenix.app.bean;

import android.content.Context;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    // Java assertions are off unless enabled, so a null module usually surfaces later, as a
    // NullPointerException in provide.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provide();
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideContext()}. */
  public Context provide() {
    // A null from the module throws NullPointerException with this message instead of entering the
    // graph.
    return dagger.internal.Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
