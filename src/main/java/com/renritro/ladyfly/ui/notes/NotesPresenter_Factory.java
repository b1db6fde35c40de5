/*
 * Builds NotesPresenter instances from three providers: a profiles model, a notes repository and a
 * preference manager. get() calls the static provideInstance, which resolves each provider at that
 * moment, so each presenter uses the objects the bindings supply at that time. create() packages
 * the providers into a reusable factory. newNotesPresenter builds a presenter straight from
 * objects the caller already holds, skipping providers.
 */
package com.renritro.ladyfly.ui.notes;

import com.renritro.ladyfly.data.model.notes.NotesRepository;
import com.renritro.ladyfly.data.model.profiles.ProfilesModel;
import com.renritro.ladyfly.data.preference.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotesPresenter_Factory implements Factory<NotesPresenter> {
  private final Provider<ProfilesModel> profilesModelProvider;

  private final Provider<NotesRepository> repositoryProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public NotesPresenter_Factory(Provider<ProfilesModel> profilesModelProvider,
      Provider<NotesRepository> repositoryProvider, Provider<PreferenceManager> prefsProvider) {
    this.profilesModelProvider = profilesModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NotesPresenter get() {
    return provideInstance(profilesModelProvider, repositoryProvider, prefsProvider);
  }

  /**
   * The providers are resolved left to right (profiles, repository, prefs), each exactly once per
   * presenter. With unscoped bindings, every presenter gets its own instances.
   */
  public static NotesPresenter provideInstance(Provider<ProfilesModel> profilesModelProvider,
      Provider<NotesRepository> repositoryProvider, Provider<PreferenceManager> prefsProvider) {
    return new NotesPresenter(profilesModelProvider.get(), repositoryProvider.get(), prefsProvider.get());
  }

  public static NotesPresenter_Factory create(Provider<ProfilesModel> profilesModelProvider,
      Provider<NotesRepository> repositoryProvider, Provider<PreferenceManager> prefsProvider) {
    return new NotesPresenter_Factory(profilesModelProvider, repositoryProvider, prefsProvider);
  }

  /**
   * The parameter order must match the NotesPresenter constructor: profiles model, repository,
   * prefs.
   */
  public static NotesPresenter newNotesPresenter(ProfilesModel profilesModel,
      NotesRepository repository, PreferenceManager prefs) {
    return new NotesPresenter(profilesModel, repository, prefs);
  }
}
