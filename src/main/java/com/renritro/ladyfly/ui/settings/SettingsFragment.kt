/*
 * Runs the settings screen. After the view is created, it restores the saved language label and
 * the highlighted theme tile from preferences, then wires click handlers. A theme tile writes two
 * keys: "settings_active_theme" through prefs and "current_theme" in the default
 * SharedPreferences. It then restarts MainActivity with a theme-change extra and finishes the
 * current activity. The language bottom sheet keeps the language field and the "settings_language"
 * preference in step, and restarts MainActivity with a locale code. The other rows open activities
 * or external intents, and the host must implement BaseFragmentListener.
 */
package com.renritro.ladyfly.ui.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat

import com.renritro.ladyfly.R
import com.renritro.ladyfly.ui.aboutApp.AboutAppActivity
import com.renritro.ladyfly.ui.base.BaseContract
import com.renritro.ladyfly.ui.base.BaseFragmentListener
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment
import com.renritro.ladyfly.ui.main.MainActivity
import com.renritro.ladyfly.ui.premium.PremiumAppActivity
import com.renritro.ladyfly.ui.privacyPolicy.PrivacyPolicyActivity
import com.renritro.ladyfly.ui.profile.ProfileActivity
import com.renritro.ladyfly.utils.LocaleManager
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.extensions.string
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Settings screen fragment. Every view lookup below uses view!!, so these helpers are only valid
 * between onViewCreated and view destruction.
 */
class SettingsFragment : BaseInjectFragment(), SettingsContract.View {

    fun getPresenter(): BaseContract.Presenter<*>? {
        return null
    }

    /**
     * Set in onAttach and cleared in onDetach. The calls on it are null-safe, so a back press or
     * setUI after detach does nothing.
     */
    private var listener: BaseFragmentListener? = null
    /**
     * Holds one of two key strings, "settings_language_russian" or "settings_language_english".
     * initPrefs overwrites it from preferences, and the dialog buttons compare against it so that
     * picking the current language only closes the sheet.
     */
    private var language: String = "settings_language_russian"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initPrefs and initListeners. Both of those read the view inflated in
        // onCreateView, which already exists at this point.
        presentationComponent.inject(this)
        // Passes the value 2 to the host's setUI. Nothing happens if no listener is attached.
        listener?.setUI(2)
        initPrefs()
        initListeners()
    }

    private fun initPrefs() {
        // ISO 639-2 three-letter code of the configuration locale, such as "rus" or "eng".
        val language = resources.configuration.locale.isO3Language
        // Only "rus" selects the Russian default. Any other code, such as "eng" or "deu", falls
        // back to the English key.
        val defLang = if (language == "rus") "settings_language_russian" else "settings_language_english"
        // A stored "settings_language" value takes precedence over the locale-based default
        // computed above.
        this.language = prefs.getString("settings_language", defLang)
        // Any stored value other than the Russian key, including an unexpected string, shows the
        // English label.
        if (this.language == "settings_language_russian") {
            view!!.findViewById<TextView>(R.id.tvLanguage).text = string(R.string.setting_language_russian)
        } else {
            view!!.findViewById<TextView>(R.id.tvLanguage).text = string(R.string.setting_language_english)
        }


        // Uses theme 1 when nothing is stored. A stored value matching none of the twelve branches
        // leaves every highlight as the layout declares it.
        val selectedTheme = prefs.getObject<String>("settings_active_theme", String::class.java)
            ?: "settings_theme_1"

        when (selectedTheme) {
            "settings_theme_2" -> {
                updateTheme(view!!.findViewById(R.id.theme_2_background))
            }

            "settings_theme_3" -> {
                updateTheme(view!!.findViewById(R.id.theme_3_background))
            }

            "settings_theme_1" -> {
                updateTheme(view!!.findViewById(R.id.theme_1_background))
            }

            "settings_theme_4" -> {
                updateTheme(view!!.findViewById(R.id.theme_4_background))
            }

            "settings_theme_5" -> {
                updateTheme(view!!.findViewById(R.id.theme_5_background))
            }

            "settings_theme_6" -> {
                updateTheme(view!!.findViewById(R.id.theme_6_background))
            }

            "settings_theme_7" -> {
                updateTheme(view!!.findViewById(R.id.theme_7_background))
            }

            "settings_theme_8" -> {
                updateTheme(view!!.findViewById(R.id.theme_8_background))
            }

            "settings_theme_9" -> {
                updateTheme(view!!.findViewById(R.id.theme_9_background))
            }

            "settings_theme_10" -> {
                updateTheme(view!!.findViewById(R.id.theme_10_background))
            }

            "settings_theme_11" -> {
                updateTheme(view!!.findViewById(R.id.theme_11_background))
            }

            "settings_theme_12" -> {
                updateTheme(view!!.findViewById(R.id.theme_12_background))
            }


        }

    }

    /**
     * Hides all twelve highlight images and then shows the given one, so exactly one of the twelve
     * is visible afterwards. Hiding first clears the previously selected tile.
     */
    private fun updateTheme(theme: ImageView) {

        view!!.findViewById<ImageView>(R.id.theme_1_background).hide()
        view!!.findViewById<ImageView>(R.id.theme_2_background).hide()
        view!!.findViewById<ImageView>(R.id.theme_3_background).hide()
        view!!.findViewById<ImageView>(R.id.theme_4_background).hide()
        view!!.findViewById<ImageView>(R.id.theme_5_background).hide()
        view!!.findViewById<ImageView>(R.id.theme_6_background).hide()
        view!!.findViewById<ImageView>(R.id.theme_7_background).hide()
        view!!.findViewById<ImageView>(R.id.theme_8_background).hide()
        view!!.findViewById<ImageView>(R.id.theme_9_background).hide()
        view!!.findViewById<ImageView>(R.id.theme_10_background).hide()
        view!!.findViewById<ImageView>(R.id.theme_11_background).hide()
        view!!.findViewById<ImageView>(R.id.theme_12_background).hide()

        // Shown after the hides. If it came first, the hide of the same image would undo it.
        theme.show()
    }

    private fun initListeners() {

        // This store is separate from prefs. The "current_theme" name read after the activity
        // restarts is kept here.
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
            activityContext
        )

        // Back navigation goes through the host listener, not through the fragment itself.
        view!!.findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            listener?.pressedBack()
        }

        view!!.findViewById<TextView>(R.id.btnPrivacyPolicy).setOnClickListener {
            PrivacyPolicyActivity.startActivity(activityContext)
        }

        view!!.findViewById<TextView>(R.id.btnRateApp).setOnClickListener {
            // Tries the store app's market: scheme first, built from this app's package name.
            val uri = Uri.parse("market://details?id=" + context!!.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the store screen off the back stack. NEW_DOCUMENT together with
            // MULTIPLE_TASK opens it as a separate task.
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                // Reached only when no app handles market: links. The same details page is opened
                // through a web URL, and this second start has no catch of its own.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "http://play.google.com/store/apps/details?id=" +
                                    context!!.packageName
                        )
                    )
                )
            }
        }

        view!!.findViewById<TextView>(R.id.btnAboutApp).setOnClickListener {
            AboutAppActivity.startActivity(activityContext)
        }

        view!!.findViewById<LinearLayout>(R.id.btnTryPremium).setOnClickListener {
            PremiumAppActivity.startActivity(activityContext)
        }

        view!!.findViewById<TextView>(R.id.btnFeedback).setOnClickListener {
            // ACTION_SENDTO with a mailto: URI limits the chooser to email apps. The address is
            // also passed in EXTRA_EMAIL for clients that read only the extra.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto: feedback@app.example"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
            // The subject carries the installed version name, for example "LadyFly 1.2.0". If
            // activity is null, the template inserts "null" instead.
            intent.putExtra(
                Intent.EXTRA_SUBJECT, "LadyFly ${activity?.packageManager
                    ?.getPackageInfo(activity?.packageName, 0)
                    ?.versionName}"
            )
            // Without the catch, a device with no email client would crash on this tap.
            try {
                activityContext.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No email app on the device: there is nothing to open.
            }
        }

        view!!.findViewById<LinearLayout>(R.id.btnProfile).setOnClickListener {
            ProfileActivity.startActivity(activityContext)
        }

        view!!.findViewById<LinearLayout>(R.id.btnLanguage).setOnClickListener {
            openLanguageDialog()
        }

        //region theme change

        view!!.findViewById<ConstraintLayout>(R.id.theme1).setOnClickListener {
            // Every tile follows the same order: highlight the tile, store its index key, write
            // its theme name, then restart. apply() updates the in-memory value at once, so the
            // restarted MainActivity reads the new name even before the disk write finishes.
            updateTheme(view!!.findViewById(R.id.theme_1_background))
            // This key is what initPrefs reads on the next visit to pick the highlighted tile.
            prefs.putObject("settings_active_theme", "settings_theme_1", String::class.java)
            sharedPref.getString("current_theme", "default")
            // Theme 1 maps to "default", the same name used as the read fallback.
            sharedPref.edit().putString("current_theme", "default").apply()
            recreateActivity()
        }

        // Each tile pairs an index key with a theme name, for example theme 2 with "purple". Both
        // must change together, or the highlight and the applied theme will disagree.
        view!!.findViewById<ConstraintLayout>(R.id.theme2).setOnClickListener {
            updateTheme(view!!.findViewById(R.id.theme_2_background))
            prefs.putObject("settings_active_theme", "settings_theme_2", String::class.java)
            sharedPref.getString("current_theme", "default")
            sharedPref.edit().putString("current_theme", "purple").apply()
            recreateActivity()
        }

        view!!.findViewById<ConstraintLayout>(R.id.theme3).setOnClickListener {
            updateTheme(view!!.findViewById(R.id.theme_3_background))
            prefs.putObject("settings_active_theme", "settings_theme_3", String::class.java)
            sharedPref.getString("current_theme", "default")
            sharedPref.edit().putString("current_theme", "ashenPink").apply()
            recreateActivity()
        }

        view!!.findViewById<ConstraintLayout>(R.id.theme4).setOnClickListener {
            updateTheme(view!!.findViewById(R.id.theme_4_background))
            prefs.putObject("settings_active_theme", "settings_theme_4", String::class.java)
            sharedPref.getString("current_theme", "default")
            sharedPref.edit().putString("current_theme", "pink").apply()
            recreateActivity()
        }

        view!!.findViewById<ConstraintLayout>(R.id.theme5).setOnClickListener {
            updateTheme(view!!.findViewById(R.id.theme_5_background))
            prefs.putObject("settings_active_theme", "settings_theme_5", String::class.java)
            sharedPref.getString("current_theme", "default")
            sharedPref.edit().putString("current_theme", "apricot").apply()
            recreateActivity()
        }

        view!!.findViewById<ConstraintLayout>(R.id.theme6).setOnClickListener {
            updateTheme(view!!.findViewById(R.id.theme_6_background))
            prefs.putObject("settings_active_theme", "settings_theme_6", String::class.java)
            sharedPref.getString("current_theme", "default")
            sharedPref.edit().putString("current_theme", "vanilla").apply()
            recreateActivity()
        }

        view!!.findViewById<ConstraintLayout>(R.id.theme7).setOnClickListener {
            updateTheme(view!!.findViewById(R.id.theme_7_background))
            prefs.putObject("settings_active_theme", "settings_theme_7", String::class.java)
            sharedPref.getString("current_theme", "default")
            sharedPref.edit().putString("current_theme", "green").apply()
            recreateActivity()
        }

        view!!.findViewById<ConstraintLayout>(R.id.theme8).setOnClickListener {
            updateTheme(view!!.findViewById(R.id.theme_8_background))
            prefs.putObject("settings_active_theme", "settings_theme_8", String::class.java)
            sharedPref.getString("current_theme", "default")
            sharedPref.edit().putString("current_theme", "mint").apply()
            recreateActivity()
        }

        view!!.findViewById<ConstraintLayout>(R.id.theme9).setOnClickListener {
            updateTheme(view!!.findViewById(R.id.theme_9_background))
            prefs.putObject("settings_active_theme", "settings_theme_9", String::class.java)
            sharedPref.getString("current_theme", "default")
            sharedPref.edit().putString("current_theme", "turquoise").apply()
            recreateActivity()
        }

        view!!.findViewById<ConstraintLayout>(R.id.theme10).setOnClickListener {
            updateTheme(view!!.findViewById(R.id.theme_10_background))
            prefs.putObject("settings_active_theme", "settings_theme_10", String::class.java)
            sharedPref.getString("current_theme", "default")
            sharedPref.edit().putString("current_theme", "blue").apply()
            recreateActivity()
        }

        view!!.findViewById<ConstraintLayout>(R.id.theme11).setOnClickListener {
            updateTheme(view!!.findViewById(R.id.theme_11_background))
            prefs.putObject("settings_active_theme", "settings_theme_11", String::class.java)
            sharedPref.getString("current_theme", "default")
            sharedPref.edit().putString("current_theme", "combined1").apply()
            recreateActivity()
        }

        // The last tile, theme 12, maps to "combined2".
        view!!.findViewById<ConstraintLayout>(R.id.theme12).setOnClickListener {
            updateTheme(view!!.findViewById(R.id.theme_12_background))
            prefs.putObject("settings_active_theme", "settings_theme_12", String::class.java)
            sharedPref.getString("current_theme", "default")
            sharedPref.edit().putString("current_theme", "combined2").apply()
            recreateActivity()
        }

        //endregion

    }

    /**
     * Starts MainActivity with a fade and KEY_EXTRA_CHANGE_THEME set to true. It then finishes the
     * hosting activity so the screen drawn with the old theme is not left on the back stack.
     */
    private fun recreateActivity() {
        val options =
            ActivityOptionsCompat.makeCustomAnimation(
                context!!,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        startActivity(Intent(context!!, MainActivity::class.java).apply {
            this.putExtra(MainActivity.KEY_EXTRA_CHANGE_THEME, true)
        }, options.toBundle())

        // If the fragment is already detached, activity is null and nothing is finished.
        this.activity?.finish()
    }

    private fun openLanguageDialog() {

        // The window background is set to transparent so the sheet's own layout shape shows
        // instead of the default dialog fill.
        val mBottomSheetDialog = BottomSheetDialog(activityContext, R.style.BottomSheetDialog)
        mBottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val sheetView: View =
            layoutInflater.inflate(R.layout.layout_dialog_language_bottom_sheet, null)
        // The sheet is shown before its buttons are wired, but the handlers are attached in the
        // same call, so no tap can land before they exist.
        mBottomSheetDialog.setContentView(sheetView)
        mBottomSheetDialog.show()

        val btnRussian = sheetView.findViewById<TextView>(R.id.btnRussian)
        val btnEnglish = sheetView.findViewById<TextView>(R.id.btnEnglish)
        val ivCheckRussian = sheetView.findViewById<ImageView>(R.id.ivCheckRussian)
        val ivCheckEnglish = sheetView.findViewById<ImageView>(R.id.ivCheckEnglish)
        val btnClose = sheetView.findViewById<TextView>(R.id.btnClose)

        // Updates both the sheet's check icons and the language label on the settings screen,
        // keeping the two in step. Any argument other than the Russian key marks English.
        fun updateCheck(language: String) {
            if (language == "settings_language_russian") {
                ivCheckRussian.show()
                ivCheckEnglish.hide()
                view!!.findViewById<TextView>(R.id.tvLanguage).text =
                    string(R.string.setting_language_russian)
            } else {
                ivCheckEnglish.show()
                ivCheckRussian.hide()
                view!!.findViewById<TextView>(R.id.tvLanguage).text =
                    string(R.string.setting_language_english)
            }
        }

        // The initial check marks follow the current configuration locale, so "rus" checks Russian
        // and any other code checks English.
        val language = resources.configuration.locale.isO3Language
        if (language == "rus") updateCheck("settings_language_russian") else updateCheck("settings_language_english")

        btnRussian.setOnClickListener {
            // The locale is changed only when the choice differs from the field. Picking the
            // current language just closes the sheet.
            if (this.language != "settings_language_russian") {
                // Order: switch the locale and start MainActivity, update the field and checks,
                // persist the key, then dismiss.
                changeLocale("ru")
                this.language = "settings_language_russian"
                updateCheck(this.language)

                // Saves the same key string that initPrefs reads as "settings_language".
                prefs.saveString("settings_language", "settings_language_russian")
                mBottomSheetDialog.dismiss()
            } else
                mBottomSheetDialog.dismiss()
        }

        btnEnglish.setOnClickListener {
            // Mirrors the Russian branch, with "en" as the locale code and the English key.
            if (this.language != "settings_language_english") {
                changeLocale("en")
                this.language = "settings_language_english"
                updateCheck(this.language)

                prefs.saveString("settings_language", "settings_language_english")
                mBottomSheetDialog.dismiss()
            } else
                mBottomSheetDialog.dismiss()
        }

        btnClose.setOnClickListener {
            mBottomSheetDialog.dismiss()
        }

    }

    /**
     * Applies the locale through LocaleManager, then starts MainActivity with
     * KEY_EXTRA_CHANGE_LOCALE set to the code, "ru" or "en". Unlike recreateActivity, it neither
     * finishes the current activity nor sets the theme extra.
     */
    private fun changeLocale(code: String) {
        LocaleManager.setLocale(activityContext, code)

        val options =
            ActivityOptionsCompat.makeCustomAnimation(
                context!!,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        val intent = Intent(activityContext, MainActivity::class.java)
        intent.putExtra(MainActivity.KEY_EXTRA_CHANGE_LOCALE, code)
        startActivity(intent, options.toBundle())
    }

    /**
     * Rejects any host that does not implement BaseFragmentListener. The failure then happens at
     * attach time rather than at a later back press or setUI call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseFragmentListener)
            listener = context
        else
            throw RuntimeException(context.toString() + " must implement BaseFragmentListener")
    }

    /**
     * Clears the reference so the fragment does not keep the detached activity reachable.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
