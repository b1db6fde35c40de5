/*
 * Supplies an EventsDao by passing an AppDatabase to the static DbModule.provideEventDao. get()
 * resolves the database through provideInstance on every call and holds no DAO, so any sharing of
 * the result depends on how the caller wraps this factory.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.EventsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideEventDaoFactory implements Factory<EventsDao> {
  /**
   * Consulted at get() time rather than at construction.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DbModule_ProvideEventDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EventsDao get() {
    return provideInstance(databaseProvider);
  }

  public static EventsDao provideInstance(Provider<AppDatabase> databaseProvider) {
    return proxyProvideEventDao(databaseProvider.get());
  }

  public static DbModule_ProvideEventDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DbModule_ProvideEventDaoFactory(databaseProvider);
  }

  /**
   * A null DAO becomes a NullPointerException with the quoted message.
   */
  public static EventsDao proxyProvideEventDao(AppDatabase database) {
    return Preconditions.checkNotNull(DbModule.provideEventDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
