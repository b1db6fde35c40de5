/*
 * Produces RxPermissions for Dagger by calling provideRxPermissions on the PresentationModule
 * passed to create or to the constructor. get, provideInstance and the static proxy form a chain.
 * The static forms let a caller that already holds the module skip the factory object.
 */
package com.renritro.ladyfly.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentationModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final PresentationModule module;

  public PresentationModule_ProvideRxPermissionsFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(module);
  }

  public static RxPermissions provideInstance(PresentationModule module) {
    return proxyProvideRxPermissions(module);
  }

  public static PresentationModule_ProvideRxPermissionsFactory create(PresentationModule module) {
    return new PresentationModule_ProvideRxPermissionsFactory(module);
  }

  public static RxPermissions proxyProvideRxPermissions(PresentationModule instance) {
    // A null result is refused here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideRxPermissions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
