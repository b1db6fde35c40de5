/*
 * Supplies an EventsDao by resolving an AppDatabase from its provider and passing it to
 * provideEventDao on the held DbModule.Companion instance. Data flows from the database provider
 * through provideInstance into the module call, and no DAO is cached here. How often a database is
 * built depends on the provider passed in.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.EventsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_Companion_ProvideEventDaoFactory implements Factory<EventsDao> {
  /**
   * Instance whose provideEventDao method is invoked, so it must be non-null when get() runs.
   */
  private final DbModule.Companion module;

  /**
   * Each get() resolves this provider before the DAO is created.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DbModule_Companion_ProvideEventDaoFactory(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EventsDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static EventsDao provideInstance(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    return proxyProvideEventDao(module, databaseProvider.get());
  }

  public static DbModule_Companion_ProvideEventDaoFactory create(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    return new DbModule_Companion_ProvideEventDaoFactory(module, databaseProvider);
  }

  public static EventsDao proxyProvideEventDao(
      DbModule.Companion instance, AppDatabase database) {
    // A null DAO from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideEventDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
