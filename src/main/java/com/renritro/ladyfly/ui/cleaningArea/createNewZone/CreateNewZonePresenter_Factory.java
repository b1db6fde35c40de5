/*
 * Builds CreateNewZonePresenter objects from an Android Context, an AreaPresenter, a GalleryDao
 * and an RxEventBus. On each get, the factory resolves its four providers in that order through
 * provideInstance and then calls the constructor. newCreateNewZonePresenter does the same
 * construction from objects the caller already has.
 */
package com.renritro.ladyfly.ui.cleaningArea.createNewZone;

import android.content.Context;

import com.renritro.ladyfly.data.model.area.AreaPresenter;
import com.renritro.ladyfly.db.gallery.GalleryDao;
import com.renritro.ladyfly.events.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateNewZonePresenter_Factory implements Factory<CreateNewZonePresenter> {
  /**
   * The Context comes from a provider like every other dependency, so whoever supplies that
   * provider decides which Context is injected.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AreaPresenter> presenterProvider;

  private final Provider<GalleryDao> galleryDAOProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  public CreateNewZonePresenter_Factory(Provider<Context> contextProvider,
      Provider<AreaPresenter> presenterProvider, Provider<GalleryDao> galleryDAOProvider, 
      Provider<RxEventBus> rxEventBusProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.galleryDAOProvider = galleryDAOProvider;
    this.rxEventBusProvider = rxEventBusProvider;
  }

  @Override
  public CreateNewZonePresenter get() {
    return provideInstance(contextProvider, presenterProvider, galleryDAOProvider, rxEventBusProvider);
  }

  /**
   * Each provider is asked once per presenter, so two presenters built here share an RxEventBus
   * only if its provider returns the same instance both times.
   */
  public static CreateNewZonePresenter provideInstance(Provider<Context> contextProvider,
      Provider<AreaPresenter> presenterProvider, Provider<GalleryDao> galleryDAOProvider, 
      Provider<RxEventBus> rxEventBusProvider) {
    return new CreateNewZonePresenter(contextProvider.get(), presenterProvider.get(), galleryDAOProvider.get(), rxEventBusProvider.get());
  }

  public static CreateNewZonePresenter_Factory create(Provider<Context> contextProvider,
      Provider<AreaPresenter> presenterProvider, Provider<GalleryDao> galleryDAOProvider, 
      Provider<RxEventBus> rxEventBusProvider) {
    return new CreateNewZonePresenter_Factory(contextProvider, presenterProvider, galleryDAOProvider, rxEventBusProvider);
  }

  public static CreateNewZonePresenter newCreateNewZonePresenter(Context context,
      AreaPresenter presenter, GalleryDao galleryDAO, RxEventBus rxEventBus) {
    return new CreateNewZonePresenter(context, presenter, galleryDAO, rxEventBus);
  }
}
