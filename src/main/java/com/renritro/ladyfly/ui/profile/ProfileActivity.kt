/*
 * Runs the profile screen, which reads stored preferences to fill the email field and to show
 * password controls only when no Google token is stored. It also wires the clear, back,
 * update-password and logout actions. prefs is injected first, the layout is set next, and the
 * views are configured after that. The text-watcher subscriptions are tied to destroyDisposable.
 * Logout asks for confirmation, then removes the stored tokens and user keys and opens the start
 * screen.
 */
package com.renritro.ladyfly.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.ui.auth.updatePassword.UpdatePasswordActivity
import com.renritro.ladyfly.ui.base.BaseContract
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.start.StartActivity
import com.renritro.ladyfly.utils.dialog.ConfirmDialogFactory
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.postApply
import com.renritro.ladyfly.utils.extensions.setupEmptySpaceFilter
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.rx.RxTextWatcher

import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_profile.*

class ProfileActivity : BaseInjectActivity(), ProfileContract.View {

    @Inject lateinit var prefs: PreferenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // initPrefs and initListeners read prefs, so moving them above this injection would throw
        // UninitializedPropertyAccessException on the lateinit property.
        presentationComponent.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        // Both calls touch synthetic views, so they must follow setContentView.
        initPrefs()
        initListeners()

        etEmail.hideCursor()
    }

    // currentFocus resolves to the activity's focused view, so focus is cleared there and on this
    // view before the keyboard is hidden.
    private fun View.hideCursor() {
        currentFocus?.clearFocus()
        clearFocus()
        hideKeyboard()
    }

    // Password update is offered only when the user is not signed in via Google
    private fun initPrefs() {
        when {
            // orEmpty makes a missing token and an empty token both count as a non-Google sign-in.
            prefs.getObject("token_google", String::class.java).orEmpty().isEmpty() -> {
                layoutLoggedViaGoogle.hide()
                btnUpdatePassword.show()
                line.show()
            }
            else -> {
                layoutLoggedViaGoogle.show()
                btnUpdatePassword.hide()
                line.hide()
            }
        }
    }

    private fun initListeners() {
        // Without the key, the email field keeps its layout default.
        if(prefs.has("user_email")) {
            etEmail.setText(prefs.getObject("user_email", String::class.java).orEmpty())
        }

        btnBack.setOnClickListener {
            it.hideKeyboard()
            finish()
        }

        ivNameClose.setOnClickListener {
            etName.setText("")
        }

        ivEmailClose.setOnClickListener {
            etEmail.setText("")
        }

        btnUpdatePassword.setOnClickListener {
            UpdatePasswordActivity.startActivity(this)
        }

        btnLogout.setOnClickListener {
            ConfirmDialogFactory.showLogoutDialog(this) {
                // Once token_google is gone, the next initPrefs shows the password-update button
                // again.
                prefs.removeValue("token")
                prefs.removeValue("token_facebook")
                prefs.removeValue("token_google")
                prefs.removeValue("username")
                prefs.removeValue("user_email")
                prefs.removeValue("profile")
                StartActivity.startActivity(this)
            }
        }

        etName.postApply { setupEmptySpaceFilter() }
        etEmail.postApply { setupEmptySpaceFilter() }

        // On focus, the clear icon appears only if the name is non-empty; losing focus always
        // hides it.
        etName.setOnFocusChangeListener { _, hasFocus ->
            when {
                hasFocus -> when {
                    etName.string().isNotEmpty()-> ivNameClose.show()
                    else -> ivNameClose.hide()
                }
                else -> ivNameClose.hide()
            }
        }

        // This watcher only hides the icon when the text trims to empty, so "  " hides it too,
        // while showing it happens only in the focus listener.
        RxTextWatcher.create(etName)
            .subscribe({
                when (it.toString().trim().isEmpty()) {
                    true -> ivNameClose.hide()
                    else -> {}
                }
            }, Throwable::printStackTrace)
            .addTo(destroyDisposable)

        RxTextWatcher.create(etEmail)
            .subscribe({
                when (it.toString().trim().isEmpty()) {
                    true -> ivEmailClose.hide()
                    else -> {}
                }
            }, Throwable::printStackTrace)
            .addTo(destroyDisposable)
    }

    // This screen has no presenter.
    fun getPresenter(): BaseContract.Presenter<*>? = null

    companion object {

        fun startActivity(context: Context){
            context.startActivity(Intent(context, ProfileActivity::class.java))
        }

    }

}
