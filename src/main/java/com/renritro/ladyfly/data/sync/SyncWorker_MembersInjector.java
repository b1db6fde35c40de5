/*
 * Fills the repository and presenter fields of an existing SyncWorker with five dependencies taken
 * from stored providers. injectMembers is the entry point: it resolves each provider once and
 * hands the value to a static setter that writes one field directly. This works only because those
 * fields are reachable from this package. The worker must already be constructed, and its fields
 * stay unset until injectMembers runs.
 */
package com.renritro.ladyfly.data.sync;

import com.renritro.ladyfly.data.model.area.AreaPresenter;
import com.renritro.ladyfly.data.model.calendar.CalendarPresenter;
import com.renritro.ladyfly.data.model.list.ListRepository;
import com.renritro.ladyfly.data.model.notes.NotesRepository;
import com.renritro.ladyfly.data.model.routines.RoutineRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncWorker_MembersInjector implements MembersInjector<SyncWorker> {
  private final Provider<RoutineRepository> routineRepositoryProvider;

  private final Provider<NotesRepository> notesRepositoryProvider;

  private final Provider<ListRepository> listRepositoryProvider;

  /**
   * Supplies the AreaPresenter that ends up in the worker's zoneRepository field.
   */
  private final Provider<AreaPresenter> zoneRepositoryProvider;

  private final Provider<CalendarPresenter> calendarRepositoryProvider;

  public SyncWorker_MembersInjector(
      Provider<RoutineRepository> routineRepositoryProvider,
      Provider<NotesRepository> notesRepositoryProvider,
      Provider<ListRepository> listRepositoryProvider,
      Provider<AreaPresenter> zoneRepositoryProvider,
      Provider<CalendarPresenter> calendarRepositoryProvider) {
    this.routineRepositoryProvider = routineRepositoryProvider;
    this.notesRepositoryProvider = notesRepositoryProvider;
    this.listRepositoryProvider = listRepositoryProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers depend only on injectMembers and
   * not on this class.
   */
  public static MembersInjector<SyncWorker> create(
      Provider<RoutineRepository> routineRepositoryProvider,
      Provider<NotesRepository> notesRepositoryProvider,
      Provider<ListRepository> listRepositoryProvider,
      Provider<AreaPresenter> zoneRepositoryProvider,
      Provider<CalendarPresenter> calendarRepositoryProvider) {
    return new SyncWorker_MembersInjector(
        routineRepositoryProvider,
        notesRepositoryProvider,
        listRepositoryProvider,
        zoneRepositoryProvider,
        calendarRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncWorker instance) {
    // Fields are written in a fixed order: routines, notes, lists, zone, calendar. Each provider
    // is resolved just before its field is set, so an exception from a later provider leaves the
    // earlier fields already assigned and the rest null.
    injectRoutineRepository(instance, routineRepositoryProvider.get());
    injectNotesRepository(instance, notesRepositoryProvider.get());
    injectListRepository(instance, listRepositoryProvider.get());
    injectZoneRepository(instance, zoneRepositoryProvider.get());
    injectCalendarRepository(instance, calendarRepositoryProvider.get());
  }

  /**
   * These static setters let other code assign one dependency without resolving the other four
   * providers.
   */
  public static void injectRoutineRepository(SyncWorker instance,
      RoutineRepository routineRepository) {
    instance.routineRepository = routineRepository;
  }

  public static void injectNotesRepository(SyncWorker instance, NotesRepository notesRepository) {
    instance.notesRepository = notesRepository;
  }

  public static void injectListRepository(SyncWorker instance, ListRepository listRepository) {
    instance.listRepository = listRepository;
  }

  public static void injectZoneRepository(SyncWorker instance, AreaPresenter zoneRepository) {
    instance.zoneRepository = zoneRepository;
  }

  public static void injectCalendarRepository(SyncWorker instance,
      CalendarPresenter calendarRepository) {
    instance.calendarRepository = calendarRepository;
  }
}
