/*
 * Sets nine injected fields on a SplashActivity for Dagger. The constructor, or the static create
 * that only calls it, stores one Provider per dependency. injectMembers then calls get() on each
 * provider in a fixed order and writes the result into the activity. Only the dialog goes through
 * BaseInjectActivity_MembersInjector. The other eight values go through this class's static inject
 * methods, which assign the activity's fields directly and can also be called on their own to set
 * a single field.
 */
package com.renritro.ladyfly.ui.splash;

import com.renritro.ladyfly.data.model.area.AreaPresenter;
import com.renritro.ladyfly.data.model.calendar.CalendarPresenter;
import com.renritro.ladyfly.data.model.list.ListRepository;
import com.renritro.ladyfly.data.model.notes.NotesRepository;
import com.renritro.ladyfly.data.model.profiles.ProfilesModel;
import com.renritro.ladyfly.data.model.routines.RoutineRepository;
import com.renritro.ladyfly.data.model.settings.SettingsModel;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PreferenceManager> prefsProvider;

  private final Provider<ProfilesModel> modelProvider;

  private final Provider<SettingsModel> settingsModelProvider;

  private final Provider<RoutineRepository> routineRepositoryProvider;

  private final Provider<NotesRepository> notesRepositoryProvider;

  private final Provider<ListRepository> listRepositoryProvider;

  private final Provider<AreaPresenter> zoneRepositoryProvider;

  private final Provider<CalendarPresenter> calendarRepositoryProvider;

  /**
   * The nine providers are stored without null checks, so a null provider fails only when
   * injectMembers calls its get().
   */
  public SplashActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<ProfilesModel> modelProvider,
      Provider<SettingsModel> settingsModelProvider,
      Provider<RoutineRepository> routineRepositoryProvider,
      Provider<NotesRepository> notesRepositoryProvider,
      Provider<ListRepository> listRepositoryProvider,
      Provider<AreaPresenter> zoneRepositoryProvider,
      Provider<CalendarPresenter> calendarRepositoryProvider) {
    this.dialogProvider = dialogProvider;
    this.prefsProvider = prefsProvider;
    this.modelProvider = modelProvider;
    this.settingsModelProvider = settingsModelProvider;
    this.routineRepositoryProvider = routineRepositoryProvider;
    this.notesRepositoryProvider = notesRepositoryProvider;
    this.listRepositoryProvider = listRepositoryProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<ProfilesModel> modelProvider,
      Provider<SettingsModel> settingsModelProvider,
      Provider<RoutineRepository> routineRepositoryProvider,
      Provider<NotesRepository> notesRepositoryProvider,
      Provider<ListRepository> listRepositoryProvider,
      Provider<AreaPresenter> zoneRepositoryProvider,
      Provider<CalendarPresenter> calendarRepositoryProvider) {
    return new SplashActivity_MembersInjector(dialogProvider, prefsProvider, modelProvider, settingsModelProvider, routineRepositoryProvider, notesRepositoryProvider, listRepositoryProvider, zoneRepositoryProvider, calendarRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Values are requested one at a time in field order, dialog first and calendar last. If any
    // get() throws, the fields after it stay unset while the earlier ones keep their new values.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectModel(instance, modelProvider.get());
    injectSettingsModel(instance, settingsModelProvider.get());
    injectRoutineRepository(instance, routineRepositoryProvider.get());
    injectNotesRepository(instance, notesRepositoryProvider.get());
    injectListRepository(instance, listRepositoryProvider.get());
    injectZoneRepository(instance, zoneRepositoryProvider.get());
    injectCalendarRepository(instance, calendarRepositoryProvider.get());
  }

  /**
   * A direct field write like this one needs the target field to be non-private, because this
   * class is outside SplashActivity but in the same package.
   */
  public static void injectPrefs(SplashActivity instance, PreferenceManager prefs) {
    instance.prefs = prefs;
  }

  public static void injectModel(SplashActivity instance, ProfilesModel model) {
    instance.model = model;
  }

  /**
   * Each of these setters only overwrites its field. Calling one again after injectMembers
   * replaces the earlier value without touching the other fields.
   */
  public static void injectSettingsModel(SplashActivity instance, SettingsModel settingsModel) {
    instance.settingsModel = settingsModel;
  }

  public static void injectRoutineRepository(SplashActivity instance,
      RoutineRepository routineRepository) {
    instance.routineRepository = routineRepository;
  }

  public static void injectNotesRepository(SplashActivity instance,
      NotesRepository notesRepository) {
    instance.notesRepository = notesRepository;
  }

  public static void injectListRepository(SplashActivity instance, ListRepository listRepository) {
    instance.listRepository = listRepository;
  }

  /**
   * The value is an AreaPresenter, although the field and the parameter are named zoneRepository.
   */
  public static void injectZoneRepository(SplashActivity instance, AreaPresenter zoneRepository) {
    instance.zoneRepository = zoneRepository;
  }

  /**
   * This follows the same pattern for the CalendarPresenter held in calendarRepository. Nothing is
   * checked, so passing null clears the field.
   */
  public static void injectCalendarRepository(SplashActivity instance,
      CalendarPresenter calendarRepository) {
    instance.calendarRepository = calendarRepository;
  }
}
