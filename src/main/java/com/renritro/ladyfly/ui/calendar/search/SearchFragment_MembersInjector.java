/*
 * Fills a SearchFragment's injected fields from three providers. The dialog and preference
 * providers are handed to the fragment base class's injector, and the presenter is written
 * straight into the fragment's presenter field. Each injectMembers call asks every provider again,
 * so what gets stored depends on how those providers are scoped.
 */
package com.renritro.ladyfly.ui.calendar.search;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PreferenceManager> prefsProvider;

  private final Provider<SearchPresenter> presenterProvider;

  public SearchFragment_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<SearchPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.prefsProvider = prefsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<SearchPresenter> presenterProvider) {
    return new SearchFragment_MembersInjector(dialogProvider, prefsProvider, presenterProvider);
  }

  /**
   * Base class fields are set before the presenter, so a provider that throws leaves every later
   * field with its previous value.
   */
  @Override
  public void injectMembers(SearchFragment instance) {
    BaseInjectFragment_MembersInjector.injectDialog(instance, dialogProvider.get());
    BaseInjectFragment_MembersInjector.injectPrefs(instance, prefsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector instance.
   */
  public static void injectPresenter(SearchFragment instance, SearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
