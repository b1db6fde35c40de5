/*
 * Builds SystemResourcesImpl objects from an Android Context supplied by a Provider. get delegates
 * to provideInstance, which reads a Context from the provider and constructs a new instance on
 * every call, so nothing is cached here. newSystemResourcesImpl skips the provider for callers
 * that already hold a Context.
 */
package com.renritro.ladyfly.utils.system;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemResourcesImpl_Factory implements Factory<SystemResourcesImpl> {
  /**
   * A provider is kept rather than a Context, so the Context is looked up only when an instance is
   * built.
   */
  private final Provider<Context> contextProvider;

  public SystemResourcesImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemResourcesImpl get() {
    return provideInstance(contextProvider);
  }

  public static SystemResourcesImpl provideInstance(Provider<Context> contextProvider) {
    return new SystemResourcesImpl(contextProvider.get());
  }

  public static SystemResourcesImpl_Factory create(Provider<Context> contextProvider) {
    return new SystemResourcesImpl_Factory(contextProvider);
  }

  public static SystemResourcesImpl newSystemResourcesImpl(Context context) {
    return new SystemResourcesImpl(context);
  }
}
