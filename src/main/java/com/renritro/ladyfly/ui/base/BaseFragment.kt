/*
 * Base fragment that applies the stored colour theme to its host activity and recreates that
 * activity when the stored theme changes. Progress and message display are forwarded to a lazily
 * created PresentationDelegate. Most members dereference activity!!, so they require the fragment
 * to be attached. The delegate is torn down with the fragment's view rather than with the fragment
 * itself, and connection changes are ignored.
 */
package com.renritro.ladyfly.ui.base

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.renritro.ladyfly.R
import com.renritro.ladyfly.ui.base.presentation.PresentationComponentProvider
import com.renritro.ladyfly.ui.base.presentation.PresentationDelegate
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

abstract class BaseFragment : Fragment(),
    PresentationComponentProvider,
    BaseContract.View {

    protected val presentationDelegate: PresentationDelegate by lazy {
        PresentationDelegate.Factory.create(this)
    }

    /**
     * The theme name captured in onCreate; onResume compares it with the stored value to detect a
     * change made elsewhere.
     */
    lateinit var currentTheme: String
    private lateinit var sharedPref: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPref = PreferenceManager.getDefaultSharedPreferences(activity!!)
        currentTheme = sharedPref.getString("current_theme", "default")!!
        Timber.e("onCreate, setAppTheme == $currentTheme")
        // Sets the host activity's theme, which affects only views inflated afterwards; views
        // already built keep their old style.
        setAppTheme(currentTheme)
    }

    private fun setAppTheme(currentTheme: String) {
        Timber.e("theme = ${sharedPref.getString("current_theme", "default")}, currentTheme = $currentTheme")
        when (currentTheme) {
            "combined1" -> activity!!.setTheme(R.style.Theme_App_Combined1)
            "combined2" -> activity!!.setTheme(R.style.Theme_App_Combined2)
            "purple" -> activity!!.setTheme(R.style.Theme_App_Purple)
            "apricot" -> activity!!.setTheme(R.style.Theme_App_Apricot)
            "turquoise" -> activity!!.setTheme(R.style.Theme_App_Turquoise)
            "blue" -> activity!!.setTheme(R.style.Theme_App_Blue)
            "mint" -> activity!!.setTheme(R.style.Theme_App_Mint)
            "pink" -> activity!!.setTheme(R.style.Theme_App_Pink)
            "green" -> activity!!.setTheme(R.style.Theme_App_Green)
            "ashenPink" -> activity!!.setTheme(R.style.Theme_App_AshenPink)
            "vanilla" -> activity!!.setTheme(R.style.Theme_App_Vanilla)
            "default" -> activity!!.setTheme(R.style.Theme_App_Default)
            else -> activity!!.setTheme(R.style.Theme_App_Default)
        }
        val typedValue = TypedValue()
        // activityContext is the host activity, so the colour comes from the theme just set on it.
        activityContext.theme.resolveAttribute(R.attr.bgToolbar1, typedValue, true)
        val color = typedValue.data
        val window = activity!!.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    override fun onResume() {
        super.onResume()
        val theme = sharedPref.getString("current_theme", "default")
        println("theme = $theme, currentTheme = $currentTheme")
        // For example, onCreate read "mint" and the user then stored "pink". On resume the values
        // differ, and recreating the host activity rebuilds this fragment with the new theme.
        if (currentTheme != theme) {
            // recreate the fragment/activity to initiate new theme
            activity!!.recreate()
        }
    }

    override fun onDestroyView() {
        // Tied to the view lifecycle, so delegate teardown runs each time the view is destroyed,
        // even while the fragment itself stays alive.
        presentationDelegate.onDestroy()
        super.onDestroyView()
    }

    override fun provideSupportFragmentManager(): FragmentManager {
        // Returns the manager that holds this fragment, not its child manager.
        return fragmentManager!!
    }

    override fun provideActivity(): FragmentActivity {
        return activity!!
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
        get() = activity!!

    /**
     * Fragments show nothing on connection changes.
     */
    override fun showOnConnectionStateChanged(isConnected: Boolean) {
    }

    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId: Int = getResources().getIdentifier("status_bar_height", "dimen", "android")
        // The height falls back to 0 when the system dimen is missing.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId)
        }
        return result
    }
}
