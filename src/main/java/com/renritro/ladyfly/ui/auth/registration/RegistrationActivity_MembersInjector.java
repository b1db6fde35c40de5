/*
 * Completes an already constructed RegistrationActivity with six collaborators: the dialog, the
 * routine, notes, list and zone dependencies, and the auth presenter. One Dagger Provider per
 * dependency is stored at construction and queried only inside injectMembers, which passes each
 * result to a static setter. The dialog setter lives in BaseInjectActivity_MembersInjector and the
 * other five live here. Unlike the login injector, no PreferenceManager is injected.
 */
package com.renritro.ladyfly.ui.auth.registration;

import com.renritro.ladyfly.data.model.area.AreaPresenter;
import com.renritro.ladyfly.data.model.list.ListRepository;
import com.renritro.ladyfly.data.model.notes.NotesRepository;
import com.renritro.ladyfly.data.model.routines.RoutineRepository;
import com.renritro.ladyfly.ui.auth.BaseAuthPresenter;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
    private final Provider<DialogProvider> dialogProvider;
    private final Provider<RoutineRepository> routineRepositoryProvider;
    private final Provider<NotesRepository> notesRepositoryProvider;
    private final Provider<ListRepository> listRepositoryProvider;
    private final Provider<AreaPresenter> zoneRepositoryProvider;
    private final Provider<BaseAuthPresenter> presenterProvider;

    /**
     * Argument order matches create and the fields one to one. Every Provider has a distinct type
     * argument, so a swap is caught at compile time.
     */
    public RegistrationActivity_MembersInjector(Provider<DialogProvider> dialogProvider, Provider<RoutineRepository> routineRepositoryProvider,
                                                Provider<NotesRepository> notesRepositoryProvider, Provider<ListRepository> listRepositoryProvider,
                                                Provider<AreaPresenter> zoneRepositoryProvider, Provider<BaseAuthPresenter> presenterProvider) {
        this.dialogProvider = dialogProvider;
        this.routineRepositoryProvider = routineRepositoryProvider;
        this.notesRepositoryProvider = notesRepositoryProvider;
        this.listRepositoryProvider = listRepositoryProvider;
        this.zoneRepositoryProvider = zoneRepositoryProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RegistrationActivity> create(Provider<DialogProvider> dialogProvider, Provider<RoutineRepository> routineRepositoryProvider,
                                                               Provider<NotesRepository> notesRepositoryProvider, Provider<ListRepository> listRepositoryProvider,
                                                               Provider<AreaPresenter> zoneRepositoryProvider, Provider<BaseAuthPresenter> presenterProvider) {
        return new RegistrationActivity_MembersInjector(dialogProvider, routineRepositoryProvider, notesRepositoryProvider, listRepositoryProvider, zoneRepositoryProvider, presenterProvider);
    }

    @Override
    public void injectMembers(RegistrationActivity instance) {
        BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
        injectRoutineRepository(instance, routineRepositoryProvider.get());
        injectNotesRepository(instance, notesRepositoryProvider.get());
        injectListRepository(instance, listRepositoryProvider.get());
        injectZoneRepository(instance, zoneRepositoryProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectRoutineRepository(RegistrationActivity instance, RoutineRepository routineRepository) {
        instance.routineRepository = routineRepository;
    }

    public static void injectNotesRepository(RegistrationActivity instance, NotesRepository notesRepository) {
        instance.notesRepository = notesRepository;
    }

    public static void injectListRepository(RegistrationActivity instance, ListRepository listRepository) {
        instance.listRepository = listRepository;
    }

    /**
     * Stores the AreaPresenter in the field named zoneRepository. Like the other setters, it does
     * no null check.
     */
    public static void injectZoneRepository(RegistrationActivity instance, AreaPresenter zoneRepository) {
        instance.zoneRepository = zoneRepository;
    }

    /**
     * Needs no injector instance, so it can also be called on its own with a ready presenter.
     */
    public static void injectPresenter(RegistrationActivity instance, BaseAuthPresenter presenter) {
        instance.presenter = presenter;
    }
}
