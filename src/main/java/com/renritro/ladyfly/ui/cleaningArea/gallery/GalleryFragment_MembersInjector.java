/*
 * Fills four fields of a GalleryFragment from providers stored at construction. Each injectMembers
 * call resolves every provider once. The dialog and preferences go through the base fragment's
 * injector, because those fields belong to the base class. The event bus and gallery DAO go
 * through this class's own static setters.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.db.gallery.GalleryDao;
import com.renritro.ladyfly.events.RxEventBus;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryFragment_MembersInjector implements MembersInjector<GalleryFragment> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PreferenceManager> prefsProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<GalleryDao> daoProvider;

  public GalleryFragment_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<RxEventBus> eventBusProvider,
      Provider<GalleryDao> daoProvider) {
    this.dialogProvider = dialogProvider;
    this.prefsProvider = prefsProvider;
    this.eventBusProvider = eventBusProvider;
    this.daoProvider = daoProvider;
  }

  public static MembersInjector<GalleryFragment> create(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<RxEventBus> eventBusProvider,
      Provider<GalleryDao> daoProvider) {
    return new GalleryFragment_MembersInjector(
        dialogProvider,
        prefsProvider,
        eventBusProvider,
        daoProvider);
  }

  @Override
  public void injectMembers(GalleryFragment instance) {
    // Base-class fields are set before the fragment's own, in the order dialog, preferences, event
    // bus, DAO.
    BaseInjectFragment_MembersInjector.injectDialog(instance, dialogProvider.get());
    BaseInjectFragment_MembersInjector.injectPrefs(instance, prefsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectDao(instance, daoProvider.get());
  }

  /**
   * Plain field assignment with no check; whatever the provider returned, null included, is stored
   * as is.
   */
  public static void injectEventBus(GalleryFragment instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectDao(GalleryFragment instance, GalleryDao dao) {
    instance.dao = dao;
  }
}
