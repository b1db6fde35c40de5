/*
 * Builds the presentation graph for injected screens from the application's component and a
 * PresentationModule for this activity. The graph is made on first access and reused for the
 * activity's life, and dialog stays unset until inject runs.
 */
package com.renritro.ladyfly.ui.base.inject

import com.renritro.ladyfly.App
import com.renritro.ladyfly.di.component.PresentationComponent
import com.renritro.ladyfly.di.module.PresentationModule
import com.renritro.ladyfly.ui.base.BaseActivity
import com.renritro.ladyfly.ui.base.DialogProvider
import javax.inject.Inject

/**
 * Base for screens injected through the presentation graph; each subclass calls
 * presentationComponent.inject(this) itself.
 */
abstract class BaseInjectActivity : BaseActivity() {

    @Inject
    lateinit var dialog: DialogProvider

    val presentationComponent: PresentationComponent by lazy {
        App.get(this).appComponent
            .plusPresentationComponent()
            .presentationModule(PresentationModule(this))
            .build()
    }
}
