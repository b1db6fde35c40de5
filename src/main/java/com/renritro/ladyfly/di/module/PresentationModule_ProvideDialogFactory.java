/*
 * Supplies the DialogProvider from an instance of PresentationModule: get passes the stored module
 * to provideInstance, which calls the proxy, which invokes provideDialog and rejects a null
 * result. Each get call goes back to the module, because the factory caches nothing.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.ui.base.DialogProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentationModule_ProvideDialogFactory implements Factory<DialogProvider> {
  private final PresentationModule module;

  public PresentationModule_ProvideDialogFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public DialogProvider get() {
    return provideInstance(module);
  }

  public static DialogProvider provideInstance(PresentationModule module) {
    return proxyProvideDialog(module);
  }

  public static PresentationModule_ProvideDialogFactory create(PresentationModule module) {
    return new PresentationModule_ProvideDialogFactory(module);
  }

  public static DialogProvider proxyProvideDialog(PresentationModule instance) {
    // A null from provideDialog raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
