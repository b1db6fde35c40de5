/*
 * Supplies a RepeatEventActivity with a dialog and nothing else. create only wraps the
 * constructor, and injectMembers passes the provider's current value to the base-activity setter.
 */
package com.renritro.ladyfly.ui.calendar.repeat;

import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepeatEventActivity_MembersInjector implements MembersInjector<RepeatEventActivity> {
  private final Provider<DialogProvider> dialogProvider;

  public RepeatEventActivity_MembersInjector(Provider<DialogProvider> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  public static MembersInjector<RepeatEventActivity> create(
      Provider<DialogProvider> dialogProvider) {
    return new RepeatEventActivity_MembersInjector(dialogProvider);
  }

  @Override
  public void injectMembers(RepeatEventActivity instance) {
    // The provider is asked again on each injectMembers call rather than once at construction.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
  }
}
