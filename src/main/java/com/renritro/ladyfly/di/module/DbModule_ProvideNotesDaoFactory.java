/*
 * Supplies a NotesDao by giving an AppDatabase to the static DbModule.provideNotesDao. get() calls
 * provideInstance, which fetches the database from its provider each time, and no DAO is stored
 * between calls.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.notes.NotesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideNotesDaoFactory implements Factory<NotesDao> {
  /**
   * Looked up lazily inside get(), not at construction.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DbModule_ProvideNotesDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotesDao get() {
    return provideInstance(databaseProvider);
  }

  public static NotesDao provideInstance(Provider<AppDatabase> databaseProvider) {
    return proxyProvideNotesDao(databaseProvider.get());
  }

  public static DbModule_ProvideNotesDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DbModule_ProvideNotesDaoFactory(databaseProvider);
  }

  /**
   * A null NotesDao from the module raises NullPointerException with the quoted message.
   */
  public static NotesDao proxyProvideNotesDao(AppDatabase database) {
    return Preconditions.checkNotNull(DbModule.provideNotesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
