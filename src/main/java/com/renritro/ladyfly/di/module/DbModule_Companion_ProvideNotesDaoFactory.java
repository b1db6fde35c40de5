/*
 * Supplies a NotesDao by resolving an AppDatabase and handing it to provideNotesDao on the stored
 * DbModule.Companion. Each get() resolves the database provider and calls the module method again,
 * and this class holds no DAO instance. A shared database across DAOs depends on the provider
 * supplied to create().
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.notes.NotesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_Companion_ProvideNotesDaoFactory implements Factory<NotesDao> {
  /**
   * Receiver for provideNotesDao, so it must be non-null when an instance is requested.
   */
  private final DbModule.Companion module;

  /**
   * Resolved lazily, once per get().
   */
  private final Provider<AppDatabase> databaseProvider;

  public DbModule_Companion_ProvideNotesDaoFactory(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotesDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static NotesDao provideInstance(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    return proxyProvideNotesDao(module, databaseProvider.get());
  }

  public static DbModule_Companion_ProvideNotesDaoFactory create(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    return new DbModule_Companion_ProvideNotesDaoFactory(module, databaseProvider);
  }

  public static NotesDao proxyProvideNotesDao(DbModule.Companion instance, AppDatabase database) {
    // Throws NullPointerException with this message if provideNotesDao returns null.
    return Preconditions.checkNotNull(
        instance.provideNotesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
