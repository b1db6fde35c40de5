/*
 * Builds one presentation graph per fragment on first access, from the application component
 * reached through the fragment's context, and reuses it afterwards. dialog and prefs stay unset
 * until a subclass calls inject.
 */
package com.renritro.ladyfly.ui.base.inject

import com.renritro.ladyfly.App
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.di.component.PresentationComponent
import com.renritro.ladyfly.di.module.PresentationModule
import com.renritro.ladyfly.ui.base.BaseFragment
import com.renritro.ladyfly.ui.base.DialogProvider
import javax.inject.Inject

/**
 * Fragment counterpart of BaseInjectActivity; the graph is built on first use, once the fragment is
 * attached.
 */
abstract class BaseInjectFragment : BaseFragment() {

    @Inject
    lateinit var dialog: DialogProvider

    @Inject
    lateinit var prefs: PreferenceManager

    val presentationComponent: PresentationComponent by lazy {
        // requireContext throws IllegalStateException if this is first read while the fragment is
        // not attached.
        App.get(requireContext()).appComponent
            .plusPresentationComponent()
            .presentationModule(PresentationModule(this))
            .build()
    }
}
