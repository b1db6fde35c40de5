/*
 * Fills the dialog and presenter fields of an already built ResetPasswordActivity. The values come
 * from two Dagger providers, each asked once per injectMembers call.
 */
package com.renritro.ladyfly.ui.auth.resetPassword;

import com.renritro.ladyfly.ui.auth.BaseAuthPresenter;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
    private final Provider<DialogProvider> dialogProvider;
    private final Provider<BaseAuthPresenter> presenterProvider;

    public ResetPasswordActivity_MembersInjector(Provider<DialogProvider> dialogProvider, Provider<BaseAuthPresenter> presenterProvider) {
        this.dialogProvider = dialogProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ResetPasswordActivity> create(Provider<DialogProvider> dialogProvider, Provider<BaseAuthPresenter> presenterProvider) {
        return new ResetPasswordActivity_MembersInjector(dialogProvider, presenterProvider);
    }

    /**
     * The dialog is assigned first through BaseInjectActivity_MembersInjector's static method,
     * then the presenter. A throwing presenter provider leaves the new dialog in place.
     */
    @Override public void injectMembers(ResetPasswordActivity instance) {
        BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Direct field write with no null check. Being static, it can be used with a ready presenter
     * without creating an injector.
     */
    public static void injectPresenter(ResetPasswordActivity instance, BaseAuthPresenter presenter) {
        instance.presenter = presenter;
    }
}
