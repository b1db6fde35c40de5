package com.renritro.ladyfly.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies the chosen language ("en" or "ru") to the default locale and to the resources of a
 * context.
 */
object LocaleManager {

    fun setLocale(context: Context, language: String) {
        // The language is taken as a bare code, with no country.
        val locale = Locale(language)
        // The default locale is what isEnglishLocale reads afterwards.
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        // Only this context's resources change; other contexts keep their configuration until this
        // is called for them.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * Russian only when the language in use is Russian, as BaseActivity decides for the screens.
     */
    fun isEnglishLocale(): Boolean = Locale.getDefault().language != "ru"
}
