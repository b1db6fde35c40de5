package com.renritro.ladyfly.di.module

import androidx.fragment.app.FragmentManager
import com.renritro.ladyfly.di.scope.PresentationScope
import com.renritro.ladyfly.ui.base.DialogProvider
import com.renritro.ladyfly.ui.base.presentation.PresentationComponentProvider
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.Module
import dagger.Provides

/**
 * Built by each screen with itself as the provider, so the bindings here belong to that screen.
 */
@Module
class PresentationModule(private val provider: PresentationComponentProvider) {

    @Provides
    @PresentationScope
    fun provideDialog(): DialogProvider = DialogProvider()

    /**
     * Built from this screen's activity, so permission requests belong to that activity.
     */
    @Provides
    @PresentationScope
    fun provideRxPermissions(): RxPermissions = RxPermissions(provider.provideActivity())

    /**
     * Unscoped: each injection asks the provider for the fragment manager again.
     */
    @Provides
    fun provideFragmentManager(): FragmentManager = provider.provideSupportFragmentManager()
}
