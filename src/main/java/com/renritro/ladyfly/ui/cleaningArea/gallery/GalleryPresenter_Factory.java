/*
 * Builds GalleryPresenter objects from an AreaPresenter and a PreferenceManager. get() delegates
 * to provideInstance, which resolves both providers on every call and passes their values to the
 * constructor, so each get() returns a new presenter. newGalleryPresenter does the same
 * construction from values already resolved.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery;

import com.renritro.ladyfly.data.model.area.AreaPresenter;
import com.renritro.ladyfly.data.preference.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryPresenter_Factory implements Factory<GalleryPresenter> {
  private final Provider<AreaPresenter> presenterProvider;

  private final Provider<PreferenceManager> preferencesProvider;

  public GalleryPresenter_Factory(Provider<AreaPresenter> presenterProvider,
      Provider<PreferenceManager> preferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GalleryPresenter get() {
    return provideInstance(presenterProvider, preferencesProvider);
  }

  public static GalleryPresenter provideInstance(Provider<AreaPresenter> presenterProvider,
      Provider<PreferenceManager> preferencesProvider) {
    // Argument order follows the constructor: the area presenter first, then preferences.
    return new GalleryPresenter(presenterProvider.get(), preferencesProvider.get());
  }

  public static GalleryPresenter_Factory create(Provider<AreaPresenter> presenterProvider,
      Provider<PreferenceManager> preferencesProvider) {
    return new GalleryPresenter_Factory(presenterProvider, preferencesProvider);
  }

  public static GalleryPresenter newGalleryPresenter(AreaPresenter presenter,
      PreferenceManager preferences) {
    return new GalleryPresenter(presenter, preferences);
  }
}
