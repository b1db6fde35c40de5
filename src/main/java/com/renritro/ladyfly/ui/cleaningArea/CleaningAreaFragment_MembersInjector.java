/*
 * Fills five fields of a CleaningAreaFragment. The dialog provider and preferences go through the
 * fragment base class's injector, then the static setters below set its own presenter, gallery DAO
 * and profiles model. The constructor only stores the providers. Nothing is requested from them
 * until injectMembers runs, and then each one is asked exactly once per call.
 */
package com.renritro.ladyfly.ui.cleaningArea;

import com.renritro.ladyfly.data.model.profiles.ProfilesModel;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.db.gallery.GalleryDao;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CleaningAreaFragment_MembersInjector implements MembersInjector<CleaningAreaFragment> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PreferenceManager> prefsProvider;

  private final Provider<CleaningAreaPresenter> presenterProvider;

  private final Provider<GalleryDao> daoProvider;

  private final Provider<ProfilesModel> modelProvider;

  /**
   * Providers are kept unresolved, so building the injector creates none of the dependencies.
   */
  public CleaningAreaFragment_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<CleaningAreaPresenter> presenterProvider,
      Provider<GalleryDao> daoProvider, Provider<ProfilesModel> modelProvider) {
    this.dialogProvider = dialogProvider;
    this.prefsProvider = prefsProvider;
    this.presenterProvider = presenterProvider;
    this.daoProvider = daoProvider;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<CleaningAreaFragment> create(
      Provider<DialogProvider> dialogProvider, Provider<PreferenceManager> prefsProvider,
      Provider<CleaningAreaPresenter> presenterProvider, Provider<GalleryDao> daoProvider,
      Provider<ProfilesModel> modelProvider) {
    return new CleaningAreaFragment_MembersInjector(dialogProvider, prefsProvider, presenterProvider, daoProvider, modelProvider);
  }

  /**
   * Steps run in a fixed order, base class first. If a provider throws, the fields after it keep
   * their previous values; for example, a failing daoProvider leaves both dao and model untouched.
   */
  @Override
  public void injectMembers(CleaningAreaFragment instance) {
    BaseInjectFragment_MembersInjector.injectDialog(instance, dialogProvider.get());
    BaseInjectFragment_MembersInjector.injectPrefs(instance, prefsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDao(instance, daoProvider.get());
    injectModel(instance, modelProvider.get());
  }

  /**
   * Each static setter assigns one fragment field directly with no check, so passing null stores
   * null.
   */
  public static void injectPresenter(CleaningAreaFragment instance,
      CleaningAreaPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDao(CleaningAreaFragment instance, GalleryDao dao) {
    instance.dao = dao;
  }

  public static void injectModel(CleaningAreaFragment instance, ProfilesModel model) {
    instance.model = model;
  }
}
