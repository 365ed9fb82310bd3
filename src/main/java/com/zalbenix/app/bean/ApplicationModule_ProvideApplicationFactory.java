/*
 * A Dagger Factory that calls provideApplication on the module each time get runs; it keeps no
 * cached value.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.SanClockApplication;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<SanClockApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    // Java assertions are off unless enabled, so a null module usually surfaces later, as a
    // NullPointerException in provide.
    assert module != null;
    this.module = module;
  }

  @Override
  public SanClockApplication get() {
    return provide();
  }

  /**
   * Wraps the module in a new factory on each call.
   */
  public static Factory<SanClockApplication> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideApplication()}. */
  public SanClockApplication provide() {
    // A null from the module throws NullPointerException with this message instead of entering the
    // graph.
    return dagger.internal.Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
