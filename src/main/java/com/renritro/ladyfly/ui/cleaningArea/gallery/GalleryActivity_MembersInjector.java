/*
 * Fills five fields of a GalleryActivity from providers held since construction. Each
 * injectMembers call asks every provider for one value in a fixed order. The dialog goes first,
 * through the base activity's injector. Then the presenter, permissions helper, preferences and
 * event bus follow, through this class's static setters. Those setters can also be called alone
 * with values already resolved.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.events.RxEventBus;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<GalleryPresenter> presenterProvider;

  private final Provider<RxPermissions> rxPermissionProvider;

  private final Provider<PreferenceManager> prefProvider;

  private final Provider<RxEventBus> eventBusProvider;

  /**
   * Parameter order must match create. Each provider is only stored here, so no dependency is
   * resolved until injectMembers runs.
   */
  public GalleryActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<GalleryPresenter> presenterProvider, Provider<RxPermissions> rxPermissionProvider,
      Provider<PreferenceManager> prefProvider, Provider<RxEventBus> eventBusProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
    this.rxPermissionProvider = rxPermissionProvider;
    this.prefProvider = prefProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<GalleryActivity> create(
      Provider<DialogProvider> dialogProvider, Provider<GalleryPresenter> presenterProvider,
      Provider<RxPermissions> rxPermissionProvider, Provider<PreferenceManager> prefProvider,
      Provider<RxEventBus> eventBusProvider) {
    return new GalleryActivity_MembersInjector(
        dialogProvider,
        presenterProvider,
        rxPermissionProvider,
        prefProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    // The dialog field belongs to the base activity, so its setter lives in the base injector; it
    // is set before any of this class's own fields.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectRxPermission(instance, rxPermissionProvider.get());
    injectPref(instance, prefProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Assigns straight to the field with no null check, so the field must be reachable from this
   * package rather than private.
   */
  public static void injectPresenter(GalleryActivity instance, GalleryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRxPermission(GalleryActivity instance, RxPermissions rxPermission) {
    instance.rxPermission = rxPermission;
  }

  public static void injectPref(GalleryActivity instance, PreferenceManager pref) {
    instance.pref = pref;
  }

  public static void injectEventBus(GalleryActivity instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
