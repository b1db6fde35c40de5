/*
 * Supplies a TasksDao by asking the companion module object to build one from an AppDatabase.
 * get() delegates to provideInstance, which pulls the database from its provider and passes it to
 * proxyProvideTaskDao. Nothing is cached here, so each get() repeats that whole chain.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.TasksDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_Companion_ProvideTaskDaoFactory implements Factory<TasksDao> {
  /**
   * Companion object that owns provideTaskDao; proxyProvideTaskDao calls a method on it, so it
   * must not be null.
   */
  private final DbModule.Companion module;

  /**
   * Queried on every get() rather than once at construction, so the database is obtained only when
   * a DAO is requested.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DbModule_Companion_ProvideTaskDaoFactory(DbModule.Companion module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TasksDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static TasksDao provideInstance(DbModule.Companion module,
      Provider<AppDatabase> databaseProvider) {
    return proxyProvideTaskDao(module, databaseProvider.get());
  }

  public static DbModule_Companion_ProvideTaskDaoFactory create(DbModule.Companion module,
      Provider<AppDatabase> databaseProvider) {
    return new DbModule_Companion_ProvideTaskDaoFactory(module, databaseProvider);
  }

  /**
   * Throws NullPointerException with the quoted message if provideTaskDao returns null, so callers
   * never receive a null DAO.
   */
  public static TasksDao proxyProvideTaskDao(DbModule.Companion instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideTaskDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
