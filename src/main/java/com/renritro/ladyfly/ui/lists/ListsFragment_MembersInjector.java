/*
 * Populates a ListsFragment's injectable fields: first the dialog and preference manager declared
 * on the base fragment, then the fragment's own presenter. The base fields are set through the
 * static helpers of BaseInjectFragment_MembersInjector before the subclass field is assigned. Each
 * provider is queried once per injectMembers call, so scoping of the bindings decides whether
 * fragments share instances.
 */
package com.renritro.ladyfly.ui.lists;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListsFragment_MembersInjector implements MembersInjector<ListsFragment> {
  private final Provider<ListsPresenter> presenterProvider;

  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PreferenceManager> prefsProvider;

  /**
   * Providers are taken in the order dialog, prefs, presenter, which differs from the field order.
   * Callers pass them by position, so they must follow the constructor's order.
   */
  public ListsFragment_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<ListsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
    this.dialogProvider = dialogProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ListsFragment> create(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<ListsPresenter> presenterProvider) {
    return new ListsFragment_MembersInjector(dialogProvider, prefsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ListsFragment instance) {
    BaseInjectFragment_MembersInjector.injectDialog(instance, dialogProvider.get());
    BaseInjectFragment_MembersInjector.injectPrefs(instance, prefsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain field write with no null check, so passing null leaves presenter null.
   */
  public static void injectPresenter(ListsFragment instance, ListsPresenter presenter) {
    instance.presenter = presenter;
  }
}
