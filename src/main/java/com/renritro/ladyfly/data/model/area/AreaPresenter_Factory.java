/*
 * Builds AreaPresenter objects from five providers: create or the constructor stores them, and get
 * delegates to the static provideInstance, which takes one value from each provider and passes
 * them to the AreaPresenter constructor. newAreaPresenter skips the providers for callers that
 * already hold the five dependencies.
 */
package com.renritro.ladyfly.data.model.area;

import com.renritro.ladyfly.data.model.task.TasksProvider;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.db.ZonesDao;
import com.renritro.ladyfly.db.gallery.GalleryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreaPresenter_Factory implements Factory<AreaPresenter> {
  /**
   * The five providers are final and fixed at construction, and they are used in the same order as
   * the AreaPresenter constructor's parameters.
   */
  private final Provider<AreaService> serviceProvider;

  private final Provider<TasksProvider> taskProvider;

  private final Provider<ZonesDao> daoZoneProvider;

  private final Provider<GalleryDao> galleryDAOProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public AreaPresenter_Factory(Provider<AreaService> serviceProvider,
      Provider<TasksProvider> taskProvider, Provider<ZonesDao> daoZoneProvider,
      Provider<GalleryDao> galleryDAOProvider, Provider<PreferenceManager> prefsProvider) {
    this.serviceProvider = serviceProvider;
    this.taskProvider = taskProvider;
    this.daoZoneProvider = daoZoneProvider;
    this.galleryDAOProvider = galleryDAOProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AreaPresenter get() {
    return provideInstance(serviceProvider, taskProvider, daoZoneProvider, galleryDAOProvider, prefsProvider);
  }

  public static AreaPresenter provideInstance(Provider<AreaService> serviceProvider,
      Provider<TasksProvider> taskProvider, Provider<ZonesDao> daoZoneProvider,
      Provider<GalleryDao> galleryDAOProvider, Provider<PreferenceManager> prefsProvider) {
    // Java evaluates the arguments left to right, so the providers are asked in the order service,
    // tasks, zones DAO, gallery DAO, preferences.
    return new AreaPresenter(serviceProvider.get(), taskProvider.get(), daoZoneProvider.get(), galleryDAOProvider.get(), prefsProvider.get());
  }

  public static AreaPresenter_Factory create(Provider<AreaService> serviceProvider,
      Provider<TasksProvider> taskProvider, Provider<ZonesDao> daoZoneProvider,
      Provider<GalleryDao> galleryDAOProvider, Provider<PreferenceManager> prefsProvider) {
    return new AreaPresenter_Factory(serviceProvider, taskProvider, daoZoneProvider, galleryDAOProvider, prefsProvider);
  }

  public static AreaPresenter newAreaPresenter(AreaService service, TasksProvider tasksProvider,
      ZonesDao daoZone, GalleryDao galleryDAO, PreferenceManager prefs) {
    return new AreaPresenter(service, tasksProvider, daoZone, galleryDAO, prefs);
  }
}
