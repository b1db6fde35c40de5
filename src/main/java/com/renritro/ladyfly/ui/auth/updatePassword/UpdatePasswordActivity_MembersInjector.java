/*
 * Fills the dialog and presenter fields of an already built UpdatePasswordActivity. Each of two
 * Dagger providers is queried once per injectMembers call.
 */
package com.renritro.ladyfly.ui.auth.updatePassword;

import com.renritro.ladyfly.ui.auth.BaseAuthPresenter;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePasswordActivity_MembersInjector implements MembersInjector<UpdatePasswordActivity> {
    private final Provider<DialogProvider> dialogProvider;
    private final Provider<BaseAuthPresenter> presenterProvider;

    public UpdatePasswordActivity_MembersInjector(Provider<DialogProvider> dialogProvider, Provider<BaseAuthPresenter> presenterProvider) {
        this.dialogProvider = dialogProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UpdatePasswordActivity> create(Provider<DialogProvider> dialogProvider, Provider<BaseAuthPresenter> presenterProvider) {
        return new UpdatePasswordActivity_MembersInjector(dialogProvider, presenterProvider);
    }

    /**
     * Goes through the shared BaseInjectActivity_MembersInjector method for the dialog, then sets
     * the presenter. If the second provider throws, only the dialog has changed.
     */
    @Override public void injectMembers(UpdatePasswordActivity instance) {
        BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Stores the given presenter as is, null included. It is static, so callers with a ready value
     * need no injector instance.
     */
    public static void injectPresenter(UpdatePasswordActivity instance, BaseAuthPresenter presenter) {
        instance.presenter = presenter;
    }
}
