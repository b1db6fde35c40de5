/*
 * Fills a NoteDetailActivity's injected fields from two Dagger providers. The dialog helper is set
 * through the base activity's injector, and the presenter is assigned directly. Each injectMembers
 * call asks both providers again, so whether the activity gets a shared or a fresh object depends
 * on how each provider is bound.
 */
package com.renritro.ladyfly.ui.notes.noteDetail;

import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteDetailActivity_MembersInjector implements MembersInjector<NoteDetailActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<NoteDetailPresenter> presenterProvider;

  public NoteDetailActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<NoteDetailPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteDetailActivity> create(
      Provider<DialogProvider> dialogProvider,
      Provider<NoteDetailPresenter> presenterProvider) {
    return new NoteDetailActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NoteDetailActivity instance) {
    // The dialog goes in first through the base class helper, so base-class state is set before
    // the subclass field. If a provider's get() throws, the presenter stays unset.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This is static so the presenter can be assigned without building this injector. It writes the
   * package-visible field directly, with no null check.
   */
  public static void injectPresenter(NoteDetailActivity instance,
      NoteDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
