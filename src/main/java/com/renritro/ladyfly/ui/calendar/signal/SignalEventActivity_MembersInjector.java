/*
 * Injects a SignalEventActivity by passing the DialogProvider from its provider to the activity
 * base class's injector. The activity gets no other injected field here.
 */
package com.renritro.ladyfly.ui.calendar.signal;

import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignalEventActivity_MembersInjector implements MembersInjector<SignalEventActivity> {
  private final Provider<DialogProvider> dialogProvider;

  public SignalEventActivity_MembersInjector(Provider<DialogProvider> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  public static MembersInjector<SignalEventActivity> create(
      Provider<DialogProvider> dialogProvider) {
    return new SignalEventActivity_MembersInjector(dialogProvider);
  }

  /**
   * The provider is queried on every call, so injecting the same activity again may store a
   * different DialogProvider.
   */
  @Override
  public void injectMembers(SignalEventActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
  }
}
