/*
 * Assigns the DialogProvider of any BaseInjectActivity. This is done either through an injector
 * instance holding a Dagger Provider, or through the static injectDialog, which the auth activity
 * injectors call to fill this inherited field.
 */
package com.renritro.ladyfly.ui.base.inject;

import com.renritro.ladyfly.ui.base.DialogProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseInjectActivity_MembersInjector implements MembersInjector<BaseInjectActivity> {
    private final Provider<DialogProvider> dialogProvider;

    public BaseInjectActivity_MembersInjector(Provider<DialogProvider> dialogProvider) {
        this.dialogProvider = dialogProvider;
    }

    public static MembersInjector<BaseInjectActivity> create(Provider<DialogProvider> dialogProvider) {
        return new BaseInjectActivity_MembersInjector(dialogProvider);
    }

    @Override
    public void injectMembers(BaseInjectActivity instance) {
        injectDialog(instance, dialogProvider.get());
    }

    /**
     * No null check: a null dialog is stored as is, and a null instance throws
     * NullPointerException.
     */
    public static void injectDialog(BaseInjectActivity instance, DialogProvider dialog) {
        instance.dialog = dialog;
    }
}
