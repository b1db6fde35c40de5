package com.renritro.ladyfly.ui.base.presentation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * What a screen hands to its presentation graph and to PresentationDelegate.
 */
interface PresentationComponentProvider {
    /**
     * Used for fragment transactions of the screen.
     */
    fun provideSupportFragmentManager(): FragmentManager

    /**
     * Dialogs and toasts are built on this activity, so it must still be alive.
     */
    fun provideActivity(): FragmentActivity
}
