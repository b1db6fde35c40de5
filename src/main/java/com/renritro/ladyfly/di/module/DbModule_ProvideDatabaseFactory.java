/*
 * Supplies an AppDatabase built from an Android Context through the static
 * DbModule.provideDatabase. get() fetches the Context from its provider and hands it to
 * proxyProvideDatabase. No instance is kept, so every get() calls the module method again.
 */
package com.renritro.ladyfly.di.module;

import android.content.Context;

import com.renritro.ladyfly.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  /**
   * Resolved on each get(); the Context is never captured at construction.
   */
  private final Provider<Context> contextProvider;

  public DbModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(contextProvider);
  }

  public static AppDatabase provideInstance(Provider<Context> contextProvider) {
    return proxyProvideDatabase(contextProvider.get());
  }

  public static DbModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DbModule_ProvideDatabaseFactory(contextProvider);
  }

  /**
   * A null result from provideDatabase becomes a NullPointerException with the quoted message.
   */
  public static AppDatabase proxyProvideDatabase(Context context) {
    return Preconditions.checkNotNull(DbModule.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
