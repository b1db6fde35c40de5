/*
 * Supplies a NotesService from a Retrofit instance. get() delegates to the static provideInstance,
 * which pulls the Retrofit from its provider and passes it to proxyProvideNotesService; that calls
 * ApiModule.Companion.provideNotesService and rejects null, so injected NotesService references
 * are non-null.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.notes.NotesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_Companion_ProvideNotesServiceFactory implements Factory<NotesService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideNotesServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotesService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static NotesService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is queried on every call; whether the same Retrofit comes back each
    // time is up to that provider.
    return proxyProvideNotesService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideNotesServiceFactory create(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideNotesServiceFactory(module, retrofitProvider);
  }

  public static NotesService proxyProvideNotesService(ApiModule.Companion instance,
      Retrofit retrofit) {
    // A null from provideNotesService is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNotesService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
