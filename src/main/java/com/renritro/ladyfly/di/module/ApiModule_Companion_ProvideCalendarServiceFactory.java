/*
 * Supplies a CalendarService from a Retrofit instance. get() delegates to the static
 * provideInstance, which pulls the Retrofit from retrofitProvider and passes it to
 * proxyProvideCalendarService; that calls ApiModule.Companion.provideCalendarService and rejects a
 * null return, so a missing service fails at injection time.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.calendar.CalendarService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_Companion_ProvideCalendarServiceFactory implements Factory<CalendarService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideCalendarServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CalendarService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CalendarService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // The provider is consulted on each call, so any sharing of one Retrofit across services is
    // decided by that provider rather than here.
    return proxyProvideCalendarService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideCalendarServiceFactory create(
      ApiModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideCalendarServiceFactory(module, retrofitProvider);
  }

  public static CalendarService proxyProvideCalendarService(ApiModule.Companion instance,
      Retrofit retrofit) {
    // A null from provideCalendarService becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCalendarService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
