/*
 * Builds the Dagger application component from the App on the first read of appComponent. It then
 * caches that component, so later reads return the same instance.
 */
package com.renritro.ladyfly

import com.renritro.ladyfly.di.component.ApplicationComponent
import com.renritro.ladyfly.di.component.DaggerApplicationComponent
import com.renritro.ladyfly.di.module.ApplicationModule

class DaggerComponentProvider(val app: App) {

    private var _appComponent: ApplicationComponent? = null

    val appComponent: ApplicationComponent
        get() = _appComponent ?: DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(app))
            .build()
            .also {
                // This cache keeps scoped bindings single across reads.
                _appComponent = it
            }
}
