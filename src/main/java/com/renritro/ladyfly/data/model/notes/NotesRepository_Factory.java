/*
 * Builds NotesRepository objects from a NotesService provider and a NotesDao provider: get
 * forwards to provideInstance, which draws one of each and calls the NotesRepository constructor,
 * while newNotesRepository builds one from values the caller already holds.
 */
package com.renritro.ladyfly.data.model.notes;

import com.renritro.ladyfly.db.notes.NotesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotesRepository_Factory implements Factory<NotesRepository> {
  private final Provider<NotesService> serviceProvider;

  private final Provider<NotesDao> notesDaoProvider;

  public NotesRepository_Factory(Provider<NotesService> serviceProvider,
      Provider<NotesDao> notesDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.notesDaoProvider = notesDaoProvider;
  }

  @Override
  public NotesRepository get() {
    return provideInstance(serviceProvider, notesDaoProvider);
  }

  public static NotesRepository provideInstance(Provider<NotesService> serviceProvider,
      Provider<NotesDao> notesDaoProvider) {
    // The service is passed first and the DAO second, the constructor's order, and each call gives
    // a new repository and asks both providers again.
    return new NotesRepository(serviceProvider.get(), notesDaoProvider.get());
  }

  public static NotesRepository_Factory create(Provider<NotesService> serviceProvider,
      Provider<NotesDao> notesDaoProvider) {
    return new NotesRepository_Factory(serviceProvider, notesDaoProvider);
  }

  public static NotesRepository newNotesRepository(NotesService service, NotesDao notesDao) {
    return new NotesRepository(service, notesDao);
  }
}
