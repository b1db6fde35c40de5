/*
 * Supplies the App instance to Dagger through ApplicationModule.provideApplication. get calls
 * provideInstance, which calls the proxy; the proxy throws with the message shown when the module
 * returns null, so get never yields null. create only wraps the module in a new factory.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the App from the ApplicationModule instance on each get.
 */
public final class ApplicationModule_ProvideApplicationFactory implements Factory<App> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return provideInstance(module);
  }

  public static App provideInstance(ApplicationModule module) {
    return proxyProvideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  public static App proxyProvideApplication(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
