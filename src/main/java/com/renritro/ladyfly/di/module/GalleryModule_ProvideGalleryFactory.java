/*
 * Builds a GalleryPresenter from an AreaPresenter and a PreferenceManager by calling
 * provideGallery on a GalleryModule instance. get() forwards to provideInstance, which resolves
 * both dependencies from their providers and passes them, with the module, to proxyProvideGallery.
 * Both providers are consulted on every get(), and this class keeps no result, so each call
 * returns whatever the module method produces afresh.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.area.AreaPresenter;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.cleaningArea.gallery.GalleryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideGalleryFactory implements Factory<GalleryPresenter> {
  /**
   * Module object that owns provideGallery; a method is called on it, so a null here fails when
   * get() runs.
   */
  private final GalleryModule module;

  private final Provider<AreaPresenter> presenterProvider;

  private final Provider<PreferenceManager> preferencesProvider;

  public GalleryModule_ProvideGalleryFactory(GalleryModule module,
      Provider<AreaPresenter> presenterProvider, Provider<PreferenceManager> preferencesProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GalleryPresenter get() {
    return provideInstance(module, presenterProvider, preferencesProvider);
  }

  public static GalleryPresenter provideInstance(GalleryModule module,
      Provider<AreaPresenter> presenterProvider, Provider<PreferenceManager> preferencesProvider) {
    // Java evaluates arguments left to right, so the AreaPresenter is resolved before the
    // PreferenceManager, and any side effects of obtaining them happen in that order.
    return proxyProvideGallery(module, presenterProvider.get(), preferencesProvider.get());
  }

  public static GalleryModule_ProvideGalleryFactory create(GalleryModule module,
      Provider<AreaPresenter> presenterProvider, Provider<PreferenceManager> preferencesProvider) {
    return new GalleryModule_ProvideGalleryFactory(module, presenterProvider, preferencesProvider);
  }

  /**
   * Rejects a null presenter from provideGallery with a NullPointerException bearing the quoted
   * message, so callers never receive null.
   */
  public static GalleryPresenter proxyProvideGallery(GalleryModule instance,
      AreaPresenter presenter, PreferenceManager preferences) {
    return Preconditions.checkNotNull(instance.provideGallery(presenter, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
