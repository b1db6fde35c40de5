/*
 * Supplies a TasksDao through the static DbModule.provideTaskDao, unlike the companion-based
 * factory that calls an instance method. get() resolves the database via provideInstance on each
 * call and keeps no result.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.TasksDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideTaskDaoFactory implements Factory<TasksDao> {
  /**
   * Resolved at get() time rather than captured when the factory is built.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DbModule_ProvideTaskDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TasksDao get() {
    return provideInstance(databaseProvider);
  }

  public static TasksDao provideInstance(Provider<AppDatabase> databaseProvider) {
    return proxyProvideTaskDao(databaseProvider.get());
  }

  public static DbModule_ProvideTaskDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DbModule_ProvideTaskDaoFactory(databaseProvider);
  }

  /**
   * A null from provideTaskDao becomes a NullPointerException with the quoted message.
   */
  public static TasksDao proxyProvideTaskDao(AppDatabase database) {
    return Preconditions.checkNotNull(DbModule.provideTaskDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
