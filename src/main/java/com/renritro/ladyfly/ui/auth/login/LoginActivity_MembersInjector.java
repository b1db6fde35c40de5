/*
 * Completes an already constructed LoginActivity by assigning seven collaborators: the dialog, the
 * preferences, the auth presenter, and the routine, notes, list and zone dependencies. The
 * constructor and create only hold one Dagger Provider per dependency, and nothing is fetched
 * until injectMembers runs. That method calls get() on each provider and hands the result to a
 * static setter. The dialog goes through BaseInjectActivity_MembersInjector, while the other six
 * fields are set by this class's own static methods, which can also be called directly with ready
 * values.
 */
package com.renritro.ladyfly.ui.auth.login;

import com.renritro.ladyfly.data.model.area.AreaPresenter;
import com.renritro.ladyfly.data.model.list.ListRepository;
import com.renritro.ladyfly.data.model.notes.NotesRepository;
import com.renritro.ladyfly.data.model.routines.RoutineRepository;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.auth.BaseAuthPresenter;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<DialogProvider> dialogProvider;
    private final Provider<PreferenceManager> prefsProvider;
    private final Provider<BaseAuthPresenter> presenterProvider;
    private final Provider<RoutineRepository> routineRepositoryProvider;
    private final Provider<NotesRepository> notesRepositoryProvider;
    private final Provider<ListRepository> listRepositoryProvider;
    /**
     * Supplies the AreaPresenter that injectZoneRepository stores in the activity's zoneRepository
     * field.
     */
    private final Provider<AreaPresenter> zoneRepositoryProvider;

    /**
     * Each parameter is a Provider with a different type argument, so passing two of them in
     * swapped positions fails to compile instead of wiring the wrong object.
     */
    public LoginActivity_MembersInjector(Provider<DialogProvider> dialogProvider, Provider<PreferenceManager> prefsProvider,
                                         Provider<BaseAuthPresenter> presenterProvider, Provider<RoutineRepository> routineRepositoryProvider,
                                         Provider<NotesRepository> notesRepositoryProvider, Provider<ListRepository> listRepositoryProvider,
                                         Provider<AreaPresenter> zoneRepositoryProvider) {
        this.dialogProvider = dialogProvider;
        this.prefsProvider = prefsProvider;
        this.presenterProvider = presenterProvider;
        this.routineRepositoryProvider = routineRepositoryProvider;
        this.notesRepositoryProvider = notesRepositoryProvider;
        this.listRepositoryProvider = listRepositoryProvider;
        this.zoneRepositoryProvider = zoneRepositoryProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<DialogProvider> dialogProvider, Provider<PreferenceManager> prefsProvider,
                                                        Provider<BaseAuthPresenter> presenterProvider, Provider<RoutineRepository> routineRepositoryProvider,
                                                        Provider<NotesRepository> notesRepositoryProvider, Provider<ListRepository> listRepositoryProvider,
                                                        Provider<AreaPresenter> zoneRepositoryProvider) {
        return new LoginActivity_MembersInjector(dialogProvider, prefsProvider, presenterProvider, routineRepositoryProvider, notesRepositoryProvider, listRepositoryProvider, zoneRepositoryProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectRoutineRepository(instance, routineRepositoryProvider.get());
        injectNotesRepository(instance, notesRepositoryProvider.get());
        injectListRepository(instance, listRepositoryProvider.get());
        injectZoneRepository(instance, zoneRepositoryProvider.get());
    }

    public static void injectPrefs(LoginActivity instance, PreferenceManager prefs) {
        instance.prefs = prefs;
    }

    public static void injectPresenter(LoginActivity instance, BaseAuthPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRoutineRepository(LoginActivity instance, RoutineRepository routineRepository) {
        instance.routineRepository = routineRepository;
    }

    public static void injectNotesRepository(LoginActivity instance, NotesRepository notesRepository) {
        instance.notesRepository = notesRepository;
    }

    public static void injectListRepository(LoginActivity instance, ListRepository listRepository) {
        instance.listRepository = listRepository;
    }

    /**
     * Assigns without checks: a null value is stored as is, and a null instance throws
     * NullPointerException.
     */
    public static void injectZoneRepository(LoginActivity instance, AreaPresenter zoneRepository) {
        instance.zoneRepository = zoneRepository;
    }
}
