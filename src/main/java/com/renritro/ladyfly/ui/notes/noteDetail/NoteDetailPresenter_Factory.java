/*
 * Builds NoteDetailPresenter objects for Dagger and takes the repository from a provider at the
 * moment each presenter is made. get() resolves the provider on every call, so each call yields a
 * new presenter. newNoteDetailPresenter skips the provider for callers that already hold a
 * repository.
 */
package com.renritro.ladyfly.ui.notes.noteDetail;

import com.renritro.ladyfly.data.model.notes.NotesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteDetailPresenter_Factory implements Factory<NoteDetailPresenter> {
  private final Provider<NotesRepository> repositoryProvider;

  public NoteDetailPresenter_Factory(Provider<NotesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NoteDetailPresenter get() {
    // Delegates to the static method so that instance and static construction follow one route.
    return provideInstance(repositoryProvider);
  }

  public static NoteDetailPresenter provideInstance(Provider<NotesRepository> repositoryProvider) {
    return new NoteDetailPresenter(repositoryProvider.get());
  }

  public static NoteDetailPresenter_Factory create(
      Provider<NotesRepository> repositoryProvider) {
    return new NoteDetailPresenter_Factory(repositoryProvider);
  }

  public static NoteDetailPresenter newNoteDetailPresenter(NotesRepository repository) {
    return new NoteDetailPresenter(repository);
  }
}
