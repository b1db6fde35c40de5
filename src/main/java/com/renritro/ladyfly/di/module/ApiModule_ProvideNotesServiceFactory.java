/*
 * Supplies a NotesService by resolving a Retrofit and handing it to ApiModule.provideNotesService.
 * No instance is held between calls, so each get() resolves the provider and calls the module
 * method again.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.notes.NotesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideNotesServiceFactory implements Factory<NotesService> {
  /**
   * Resolved at call time, so the Retrofit is not built until a NotesService is needed.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideNotesServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotesService get() {
    return provideInstance(retrofitProvider);
  }

  public static NotesService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideNotesService(retrofitProvider.get());
  }

  public static ApiModule_ProvideNotesServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideNotesServiceFactory(retrofitProvider);
  }

  public static NotesService proxyProvideNotesService(Retrofit retrofit) {
    // Throws NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(
        ApiModule.provideNotesService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
