/*
 * Fills a ProfileActivity with the dialog helper, set through the base activity's injector, and
 * the preference manager, assigned to its prefs field. Each injectMembers call takes a value from
 * both providers. injectPrefs lets a component set the preferences on their own.
 */
package com.renritro.ladyfly.ui.profile;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public ProfileActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider) {
    this.dialogProvider = dialogProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ProfileActivity> create(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new ProfileActivity_MembersInjector(dialogProvider, prefsProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // The base dialog goes in first and prefs second, so base-class state exists before the
    // subclass field is written.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(ProfileActivity instance, PreferenceManager prefs) {
    instance.prefs = prefs;
  }
}
