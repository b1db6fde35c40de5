/*
 * Supplies a CalendarService by resolving a Retrofit and handing it to
 * ApiModule.provideCalendarService. Each get() repeats both steps and keeps no result, so whether
 * callers share one service depends on the module method or on any scoping applied around this
 * factory.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.calendar.CalendarService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCalendarServiceFactory implements Factory<CalendarService> {
  /**
   * Resolved lazily on each request.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCalendarServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CalendarService get() {
    return provideInstance(retrofitProvider);
  }

  public static CalendarService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideCalendarService(retrofitProvider.get());
  }

  public static ApiModule_ProvideCalendarServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCalendarServiceFactory(retrofitProvider);
  }

  public static CalendarService proxyProvideCalendarService(Retrofit retrofit) {
    // Fails with NullPointerException and this message if the module method returns null.
    return Preconditions.checkNotNull(
        ApiModule.provideCalendarService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
