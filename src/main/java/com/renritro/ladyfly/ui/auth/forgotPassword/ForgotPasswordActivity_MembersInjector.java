/*
 * Fills the dialog and presenter fields of an already built ForgotPasswordActivity from two Dagger
 * providers, asking each provider for a value once per injectMembers call.
 */
package com.renritro.ladyfly.ui.auth.forgotPassword;

import com.renritro.ladyfly.ui.auth.BaseAuthPresenter;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
    private final Provider<DialogProvider> dialogProvider;
    private final Provider<BaseAuthPresenter> presenterProvider;

    public ForgotPasswordActivity_MembersInjector(Provider<DialogProvider> dialogProvider, Provider<BaseAuthPresenter> presenterProvider) {
        this.dialogProvider = dialogProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ForgotPasswordActivity> create(Provider<DialogProvider> dialogProvider, Provider<BaseAuthPresenter> presenterProvider) {
        return new ForgotPasswordActivity_MembersInjector(dialogProvider, presenterProvider);
    }

    /**
     * Sets the dialog through the shared static method of BaseInjectActivity_MembersInjector, then
     * the presenter. If the presenter provider throws, the dialog is already assigned.
     */
    @Override public void injectMembers(ForgotPasswordActivity instance) {
        BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Plain assignment with no null check, so a null presenter is stored as is. Being static, it
     * can be called with a ready presenter and no injector instance.
     */
    public static void injectPresenter(ForgotPasswordActivity instance, BaseAuthPresenter presenter) {
        instance.presenter = presenter;
    }
}
