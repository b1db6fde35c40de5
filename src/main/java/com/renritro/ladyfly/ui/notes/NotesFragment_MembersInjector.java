/*
 * Injects four fields into a NotesFragment: the dialog and preferences on the base fragment, then
 * the presenter and a ProfilesModel on the fragment itself. The base fields are set first via
 * BaseInjectFragment_MembersInjector, followed by the subclass fields in presenter-then-model
 * order. The presenter built by NotesPresenter_Factory also takes a ProfilesModel. The fragment
 * and its presenter therefore hold the same model only if that binding is scoped.
 */
package com.renritro.ladyfly.ui.notes;

import com.renritro.ladyfly.data.model.profiles.ProfilesModel;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotesFragment_MembersInjector implements MembersInjector<NotesFragment> {
  private final Provider<NotesPresenter> presenterProvider;

  private final Provider<ProfilesModel> modelProvider;

  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PreferenceManager> prefsProvider;

  /**
   * The constructor order (dialog, prefs, presenter, model) differs from the field order, and
   * create() must forward arguments in the constructor's order.
   */
  public NotesFragment_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<NotesPresenter> presenterProvider,
      Provider<ProfilesModel> modelProvider) {
    this.presenterProvider = presenterProvider;
    this.modelProvider = modelProvider;
    this.dialogProvider = dialogProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<NotesFragment> create(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<NotesPresenter> presenterProvider,
      Provider<ProfilesModel> modelProvider) {
    return new NotesFragment_MembersInjector(dialogProvider, prefsProvider, presenterProvider, modelProvider);
  }

  @Override
  public void injectMembers(NotesFragment instance) {
    BaseInjectFragment_MembersInjector.injectDialog(instance, dialogProvider.get());
    BaseInjectFragment_MembersInjector.injectPrefs(instance, prefsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectModel(instance, modelProvider.get());
  }

  public static void injectPresenter(NotesFragment instance, NotesPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Sets the fragment's model field directly. Within injectMembers it runs after injectPresenter.
   */
  public static void injectModel(NotesFragment instance, ProfilesModel model) {
    instance.model = model;
  }
}
