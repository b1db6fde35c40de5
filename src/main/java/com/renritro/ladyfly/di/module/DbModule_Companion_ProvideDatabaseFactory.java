/*
 * Supplies an AppDatabase by calling provideDatabase on a DbModule.Companion instance with a
 * Context resolved from its provider. Unlike the Retrofit factories, it calls an instance method,
 * so it must hold the module object. Each get() calls provideDatabase again, and any
 * single-instance behaviour would have to come from that method or from scoping outside this
 * factory.
 */
package com.renritro.ladyfly.di.module;

import android.content.Context;

import com.renritro.ladyfly.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_Companion_ProvideDatabaseFactory implements Factory<AppDatabase> {
  /**
   * The object whose provideDatabase method is invoked, so it must be non-null whenever get()
   * runs.
   */
  private final DbModule.Companion module;

  /**
   * Resolved at call time, so the Context is only fetched when a database is requested.
   */
  private final Provider<Context> contextProvider;

  public DbModule_Companion_ProvideDatabaseFactory(
      DbModule.Companion module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static AppDatabase provideInstance(
      DbModule.Companion module, Provider<Context> contextProvider) {
    return proxyProvideDatabase(module, contextProvider.get());
  }

  public static DbModule_Companion_ProvideDatabaseFactory create(
      DbModule.Companion module, Provider<Context> contextProvider) {
    return new DbModule_Companion_ProvideDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyProvideDatabase(DbModule.Companion instance, Context context) {
    // Throws NullPointerException with this message if provideDatabase returns null.
    return Preconditions.checkNotNull(
        instance.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
