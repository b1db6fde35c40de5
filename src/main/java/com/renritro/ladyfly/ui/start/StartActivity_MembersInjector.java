/*
 * Sets eight injected fields on a StartActivity for Dagger. Providers arrive through the
 * constructor or through create and are stored unchanged. injectMembers calls each provider's
 * get() once and writes the result. The dialog is passed to BaseInjectActivity_MembersInjector,
 * while the presenter, prefs, three repositories, AreaPresenter and ProfilesModel are assigned by
 * this class's static methods. Those static methods also work alone to set a single field.
 */
package com.renritro.ladyfly.ui.start;

import com.renritro.ladyfly.data.model.area.AreaPresenter;
import com.renritro.ladyfly.data.model.list.ListRepository;
import com.renritro.ladyfly.data.model.notes.NotesRepository;
import com.renritro.ladyfly.data.model.profiles.ProfilesModel;
import com.renritro.ladyfly.data.model.routines.RoutineRepository;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.auth.BaseAuthPresenter;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<BaseAuthPresenter> presenterProvider;

  private final Provider<PreferenceManager> prefsProvider;

  private final Provider<RoutineRepository> routineRepositoryProvider;

  private final Provider<NotesRepository> notesRepositoryProvider;

  private final Provider<ListRepository> listRepositoryProvider;

  private final Provider<AreaPresenter> zoneRepositoryProvider;

  private final Provider<ProfilesModel> profilesModelProvider;

  /**
   * The presenter provider comes second, right after the dialog provider. create passes its
   * arguments on in this same order, so a change of order in one must be matched in the other.
   */
  public StartActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<BaseAuthPresenter> presenterProvider, Provider<PreferenceManager> prefsProvider,
      Provider<RoutineRepository> routineRepositoryProvider,
      Provider<NotesRepository> notesRepositoryProvider,
      Provider<ListRepository> listRepositoryProvider,
      Provider<AreaPresenter> zoneRepositoryProvider,
      Provider<ProfilesModel> profilesModelProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
    this.prefsProvider = prefsProvider;
    this.routineRepositoryProvider = routineRepositoryProvider;
    this.notesRepositoryProvider = notesRepositoryProvider;
    this.listRepositoryProvider = listRepositoryProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
    this.profilesModelProvider = profilesModelProvider;
  }

  public static MembersInjector<StartActivity> create(Provider<DialogProvider> dialogProvider,
      Provider<BaseAuthPresenter> presenterProvider, Provider<PreferenceManager> prefsProvider,
      Provider<RoutineRepository> routineRepositoryProvider,
      Provider<NotesRepository> notesRepositoryProvider,
      Provider<ListRepository> listRepositoryProvider,
      Provider<AreaPresenter> zoneRepositoryProvider,
      Provider<ProfilesModel> profilesModelProvider) {
    return new StartActivity_MembersInjector(dialogProvider, presenterProvider, prefsProvider, routineRepositoryProvider, notesRepositoryProvider, listRepositoryProvider, zoneRepositoryProvider, profilesModelProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // The presenter is injected before prefs and the repositories. Each get() runs once per call,
    // in field order, and an exception from any of them leaves the later fields unset.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectRoutineRepository(instance, routineRepositoryProvider.get());
    injectNotesRepository(instance, notesRepositoryProvider.get());
    injectListRepository(instance, listRepositoryProvider.get());
    injectZoneRepository(instance, zoneRepositoryProvider.get());
    injectProfilesModel(instance, profilesModelProvider.get());
  }

  /**
   * The BaseAuthPresenter is stored as it is. Whether the provider returns a shared or a new
   * presenter depends on how it is bound, not on this method.
   */
  public static void injectPresenter(StartActivity instance, BaseAuthPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPrefs(StartActivity instance, PreferenceManager prefs) {
    instance.prefs = prefs;
  }

  public static void injectRoutineRepository(StartActivity instance,
      RoutineRepository routineRepository) {
    instance.routineRepository = routineRepository;
  }

  public static void injectNotesRepository(StartActivity instance,
      NotesRepository notesRepository) {
    instance.notesRepository = notesRepository;
  }

  /**
   * Like the other setters, this one stores a null argument as null, because nothing here checks
   * the value.
   */
  public static void injectListRepository(StartActivity instance, ListRepository listRepository) {
    instance.listRepository = listRepository;
  }

  /**
   * The field zoneRepository takes an AreaPresenter, the same name and type that the
   * SplashActivity injector uses.
   */
  public static void injectZoneRepository(StartActivity instance, AreaPresenter zoneRepository) {
    instance.zoneRepository = zoneRepository;
  }

  /**
   * The ProfilesModel is written last. This needs a non-private profilesModel field in
   * StartActivity, which shares this package.
   */
  public static void injectProfilesModel(StartActivity instance, ProfilesModel profilesModel) {
    instance.profilesModel = profilesModel;
  }
}
