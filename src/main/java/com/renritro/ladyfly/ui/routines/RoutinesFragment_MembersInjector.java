/*
 * Fills a RoutinesFragment's fields. The dialog helper and preference manager go through the base
 * fragment injector, then the presenter and profiles model are assigned directly. Unlike the
 * activity injectors here, the preferences field belongs to the base fragment, so its helper sets
 * it. Every injectMembers call resolves all four providers once, in that order.
 */
package com.renritro.ladyfly.ui.routines;

import com.renritro.ladyfly.data.model.profiles.ProfilesModel;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoutinesFragment_MembersInjector implements MembersInjector<RoutinesFragment> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PreferenceManager> prefsProvider;

  private final Provider<RoutinesPresenter> presenterProvider;

  private final Provider<ProfilesModel> modelProvider;

  public RoutinesFragment_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<RoutinesPresenter> presenterProvider,
      Provider<ProfilesModel> modelProvider) {
    this.dialogProvider = dialogProvider;
    this.prefsProvider = prefsProvider;
    this.presenterProvider = presenterProvider;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<RoutinesFragment> create(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<RoutinesPresenter> presenterProvider,
      Provider<ProfilesModel> modelProvider) {
    return new RoutinesFragment_MembersInjector(dialogProvider, prefsProvider, presenterProvider, modelProvider);
  }

  @Override
  public void injectMembers(RoutinesFragment instance) {
    BaseInjectFragment_MembersInjector.injectDialog(instance, dialogProvider.get());
    // The preferences go into the base fragment's field rather than a RoutinesFragment field, so
    // this one helper assignment covers it.
    BaseInjectFragment_MembersInjector.injectPrefs(instance, prefsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // The model comes from its own provider, and RoutinesPresenter also takes a ProfilesModel.
    // Whether the two are one object depends on how that provider is bound.
    injectModel(instance, modelProvider.get());
  }

  public static void injectPresenter(RoutinesFragment instance, RoutinesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectModel(RoutinesFragment instance, ProfilesModel model) {
    instance.model = model;
  }
}
