/*
 * Base activity that applies the saved language and colour theme at creation and forwards
 * progress, message and connection display to a PresentationDelegate. onCreate sets the locale
 * first, then reads "current_theme" from the default preferences and applies the matching style
 * and status bar colour. Only one full-screen guide dialog is held at a time, in alertDialog.
 * onDestroy dismisses it before tearing down the delegate. Helpers report the status bar height
 * and set system UI flags for subclasses.
 */
package com.renritro.ladyfly.ui.base

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.renritro.ladyfly.R
import com.renritro.ladyfly.ui.base.presentation.PresentationComponentProvider
import com.renritro.ladyfly.ui.base.presentation.PresentationDelegate
import com.renritro.ladyfly.utils.LocaleManager
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity(),
    PresentationComponentProvider,
    BaseContract.View {

    /**
     * Built on first use; onDestroy always touches it, so it exists by teardown at the latest.
     */
    private val presentationDelegate: PresentationDelegate by lazy {
        PresentationDelegate.Factory.create(this)
    }

    private lateinit var currentTheme: String
    private lateinit var sharedPref: SharedPreferences
    private var alertDialog: AlertDialog? = null

    fun showGuideDialog(@LayoutRes layout: Int, setupView: (view: View) -> Unit) {
        // Dismisses any earlier guide dialog, so a second call replaces it rather than stacking
        // dialogs.
        hideGuideDialog()

        val point = Point()
        windowManager.defaultDisplay.getSize(point)

        // Inflated with no parent, so the root's layoutParams may still be null until the dialog
        // attaches the view.
        val view = LayoutInflater.from(this).inflate(layout, null, false)
        setupView(view)

        // Not cancelable, so only hideGuideDialog or onDestroy closes it.
        alertDialog = AlertDialog.Builder(this, R.style.FullScreenDialog)
            .setView(view)
            .setCancelable(false)
            .create().apply { show() }

        // Runs after show() so the view is attached. It forces the height to the display height
        // (point.y of 1920 gives a 1920 px tall view) and keeps any existing width, or uses
        // MATCH_PARENT width when no params were set.
        view.layoutParams = view.layoutParams?.apply {
            height = point.y
        } ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, point.y)
    }

    fun hideGuideDialog() {
        alertDialog?.dismiss()
        alertDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the theme is applied and before any subclass code that follows
        // super.onCreate.
        setLanguage()

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        currentTheme = sharedPref.getString("current_theme", "default")!!
        Timber.e("onCreate, setAppTheme = $currentTheme")
        // setTheme affects only views inflated afterwards, so subclasses must inflate their layout
        // after super.onCreate.
        setAppTheme(currentTheme)
    }

    private fun setAppTheme(currentTheme: String) {
        Timber.e("setAppTheme, $currentTheme")
        // An unknown name falls back to the default style; for example "red" gives
        // Theme_App_Default.
        when (currentTheme) {
            "combined1" -> setTheme(R.style.Theme_App_Combined1)
            "combined2" -> setTheme(R.style.Theme_App_Combined2)
            "purple" -> setTheme(R.style.Theme_App_Purple)
            "apricot" -> setTheme(R.style.Theme_App_Apricot)
            "turquoise" -> setTheme(R.style.Theme_App_Turquoise)
            "blue" -> setTheme(R.style.Theme_App_Blue)
            "mint" -> setTheme(R.style.Theme_App_Mint)
            "pink" -> setTheme(R.style.Theme_App_Pink)
            "green" -> setTheme(R.style.Theme_App_Green)
            "ashenPink" -> setTheme(R.style.Theme_App_AshenPink)
            "vanilla" -> setTheme(R.style.Theme_App_Vanilla)
            "default" -> setTheme(R.style.Theme_App_Default)
            else -> setTheme(R.style.Theme_App_Default)
        }

        val typedValue = TypedValue()
        // Read from the theme just applied, so the status bar takes that theme's toolbar colour;
        // typedValue.data is used as a colour.
        theme.resolveAttribute(R.attr.bgToolbar1, typedValue, true)
        val color = typedValue.data

        val window = this.window
        // This flag is needed for statusBarColor to be drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    override fun onResume() {
        super.onResume()
        val theme = sharedPref.getString("current_theme", "default")
    }

    override fun onDestroy() {
        // The dialog is dismissed while the activity window still exists, before the delegate and
        // the super teardown.
        hideGuideDialog()
        presentationDelegate.onDestroy()
        super.onDestroy()
    }

    override fun provideSupportFragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    override fun provideActivity(): FragmentActivity {
        return this
    }

    override val destroyDisposable: CompositeDisposable
        get() = presentationDelegate.destroyDisposable

    override fun showProgress(tag: Any?, message: String?) {
        presentationDelegate.showProgress(tag, message)
    }

    override fun hideProgress(tag: Any?) {
        presentationDelegate.hideProgress(tag)
    }

    override fun showMessage(@StringRes messageRes: Int, tag: Any?) {
        presentationDelegate.showMessage(messageRes, tag)
    }

    override fun showMessage(message: String, tag: Any?) {
        presentationDelegate.showMessage(message, tag)
    }

    override val activityContext: Activity
        get() = this

    override fun showOnConnectionStateChanged(isConnected: Boolean) {
        // Only a lost connection is forwarded; a restored connection shows nothing here.
        if (!isConnected) presentationDelegate.showOnConnectionStateChanged(isConnected)
    }

    private fun setLanguage() {
        // Any language other than English maps to "ru", so only two locales are ever loaded.
        val languageToLoad = if (isEnglishLocale()) "en" else "ru"
        LocaleManager.setLocale(activityContext, languageToLoad)
    }

    fun isEnglishLocale(): Boolean {
        // This default is used only when no language is stored. A locale whose ISO 639-2 code is
        // "rus" defaults to Russian; all others default to English.
        val defaultLocale = if (resources.configuration.locale.isO3Language == "rus")
            "settings_language_russian"
        else "settings_language_english"

        val languageType = getSharedPreferences(packageName + "_shared_prefs", Context.MODE_PRIVATE)
            .getString("settings_language", defaultLocale)

        // For example, a Russian device with nothing stored reads "settings_language_russian" and
        // returns false, so setLanguage loads "ru".
        return languageType == "settings_language_english"
    }

    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId: Int = getResources().getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the system has no such dimen, so the height falls back to
        // 0.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId)
        }
        return result
    }

    protected open fun requestStatusBarOverlay() {
        val decorView: View = window.decorView
        // Lets content lay out under the status bar, with a stable layout as system bars show or
        // hide.
        val uiOptions: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = uiOptions
    }

    protected fun hideStatusBar(hide: Boolean) {
        val decorView: View = window.decorView
        val uiOptions: Int =
            if (hide) {
                View.SYSTEM_UI_FLAG_FULLSCREEN
            } else {
                0
            }
        // The assignment replaces all flags, so calling this also clears the flags set by
        // requestStatusBarOverlay.
        decorView.systemUiVisibility = uiOptions
    }
}
