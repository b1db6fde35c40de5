/*
 * Exposes the FragmentManager produced by a PresentationModule instance to Dagger. The module
 * object is captured once at construction. Every get forwards it through provideInstance to the
 * proxy, which calls provideFragmentManager and fails on null.
 */
package com.renritro.ladyfly.di.module;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentationModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  /**
   * Module whose provideFragmentManager is called on each get; the factory keeps no returned
   * value.
   */
  private final PresentationModule module;

  public PresentationModule_ProvideFragmentManagerFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return provideInstance(module);
  }

  public static FragmentManager provideInstance(PresentationModule module) {
    return proxyProvideFragmentManager(module);
  }

  public static PresentationModule_ProvideFragmentManagerFactory create(PresentationModule module) {
    return new PresentationModule_ProvideFragmentManagerFactory(module);
  }

  public static FragmentManager proxyProvideFragmentManager(PresentationModule instance) {
    return Preconditions.checkNotNull(instance.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
