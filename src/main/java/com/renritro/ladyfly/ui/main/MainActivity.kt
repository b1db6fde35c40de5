/*
 * Hosts the app's main screen: a navigation host whose destinations are switched by a bottom
 * navigation bar. onCreate injects dependencies, starts ZonesDownloadService, reads the stored
 * theme key, inflates the layout and then looks up the NavController that the tab listener and
 * back handling both use. Tab taps navigate but never mark a tab selected themselves; fragments
 * call setUI through BaseFragmentListener to check the matching tab. Back on the routines screen
 * closes the activity instead of popping the navigation stack.
 */
package com.renritro.ladyfly.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.ui.base.BaseContract
import com.renritro.ladyfly.ui.base.BaseFragmentListener
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.cleaningArea.gallery.service.ZonesDownloadService
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import timber.log.Timber

class MainActivity : BaseInjectActivity(), BaseFragmentListener {


    @Inject
    lateinit var prefs: PreferenceManager

    companion object {

        /**
         * Extra keys checked only for presence in onCreate; their values are never read.
         */
        const val KEY_EXTRA_CHANGE_LOCALE = "changeLocale"
        const val KEY_EXTRA_CHANGE_THEME = "changeTheme"

        fun startActivity(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            // Clearing the task and starting a new one leaves this activity as the only one in the
            // task, and NEW_TASK also allows starting from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Theme key loaded in onCreate from default shared preferences under "current_theme", falling
     * back to "default" when nothing is stored.
     */
    var currentTheme:String = ""

    fun getPresenter(): BaseContract.Presenter<out BaseContract.View>? {
        return null
    }

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that prefs is already set for the rest of
        // creation.
        presentationComponent.inject(this)
        super.onCreate(savedInstanceState)
        ZonesDownloadService.start(this)
        currentTheme = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "default")!!
        setContentView(R.layout.activity_main)
        // Must follow setContentView, because the host is looked up in the inflated view tree;
        // called earlier, the lookup finds no view.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        handleBottomNavigation()

        // A launch carrying either extra goes straight to the settings destination instead of
        // staying on the start destination.
        if (intent != null && (intent.hasExtra(KEY_EXTRA_CHANGE_LOCALE) || intent.hasExtra(KEY_EXTRA_CHANGE_THEME))) {
            navController.navigate(R.id.settingsFragment)
        }
    }

    private fun setAppTheme(currentTheme: String) {
        Timber.e("setAppTheme, currentTheme = $currentTheme")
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
    }

    override fun onResume() {
        super.onResume()
        val currentTheme = prefs.getObject("theme", String::class.java)
    }

    /**
     * Only updates which bottom tab is checked and never navigates; for example type 3 checks the
     * cleaning zones tab, and any value outside 1 to 5 changes nothing.
     */
    override fun setUI(type: Int) {
        when {
            type == 1 -> {
                val bnv: BottomNavigationView = findViewById(R.id.navigationView)
                val menuItem: MenuItem = bnv.getMenu().findItem(R.id.navigation_routines)
                menuItem.isChecked = true
            }
            type == 2 -> {
                val bnv: BottomNavigationView = findViewById(R.id.navigationView)
                val menuItem: MenuItem = bnv.getMenu().findItem(R.id.navigation_settings)
                menuItem.isChecked = true
            }
            type == 3 -> {
                val bnv: BottomNavigationView = findViewById(R.id.navigationView)
                val menuItem: MenuItem = bnv.getMenu().findItem(R.id.navigation_cleaning_zones)
                menuItem.isChecked = true
            }
            type == 4 -> {
                val bnv: BottomNavigationView = findViewById(R.id.navigationView)
                val menuItem: MenuItem = bnv.getMenu().findItem(R.id.navigation_notes)
                menuItem.isChecked = true
            }
            type == 5 -> {
                val bnv: BottomNavigationView = findViewById(R.id.navigationView)
                val menuItem: MenuItem = bnv.getMenu().findItem(R.id.navigation_lists)
                menuItem.isChecked = true
            }
        }
    }

    /**
     * Registers the tab listener on the same view that setUI updates, so it must run after
     * setContentView.
     */
    private fun handleBottomNavigation() {
        val bnv: BottomNavigationView = findViewById(R.id.navigationView)
        bnv.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.navigation_routines -> {
                        // Comparing the current destination's label skips navigating when the user
                        // taps the tab they are already on, so no duplicate copy is pushed onto
                        // the back stack.
                        if (navController.currentDestination?.label != "RoutinesFragment") {
                            navController.navigate(R.id.routinesFragment)
                        }
                    }
                    R.id.navigation_notes -> {
                        if (navController.currentDestination?.label != "NotesFragment") {
                            navController.navigate(R.id.notesFragment)
                        }
                    }
                    R.id.navigation_lists -> {
                        if (navController.currentDestination?.label != "ListsFragment") {
                            navController.navigate(R.id.listsFragment)
                        }
                    }
                    R.id.navigation_cleaning_zones -> {
                        if (navController.currentDestination?.label != "CleaningAreaFragment") {
                            navController.navigate(R.id.cleaningAreaFragment)
                        }
                    }
                    R.id.navigation_settings -> {
                        if (navController.currentDestination?.label != "SettingsFragment") {
                            navController.navigate(R.id.settingsFragment)
                        }
                    }
                }
                // Returning false tells BottomNavigationView not to show the tapped item as
                // selected, which leaves the highlight to setUI.
                return false
            }
        })
    }

    /**
     * Lets fragments trigger the same back handling as the system back button.
     */
    override fun pressedBack() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Anywhere other than the routines screen, default back handling pops the navigation
        // stack; on routines the activity is finished, which ends the task this activity started.
        if (navController.currentDestination?.label != "RoutinesFragment") {
            super.onBackPressed()
        } else {
            finish()
        }
    }
}
