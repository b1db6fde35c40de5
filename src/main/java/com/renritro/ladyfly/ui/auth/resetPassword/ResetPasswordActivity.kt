/*
 * Lets the user enter a new password twice and submit it through the injected BaseAuthPresenter,
 * switching to a success panel once the presenter reports the reset. Each field is checked when it
 * loses focus, and the confirm field is also checked on the keyboard Done action; each check
 * colors that field's text and re-runs the combined match check. The match check sets the isActive
 * flag and the send button color, and a tap only acts while isActive is true. Every Rx
 * subscription is added to destroyDisposable.
 */
package com.renritro.ladyfly.ui.auth.resetPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.network.error.AuthError
import com.renritro.ladyfly.ui.auth.BaseAuthContract
import com.renritro.ladyfly.ui.auth.BaseAuthPresenter
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.start.StartActivity
import com.renritro.ladyfly.ui.widget.ErrorEditText
import com.renritro.ladyfly.utils.extensions.color
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.extensions.string

import io.reactivex.rxkotlin.addTo

import kotlinx.android.synthetic.main.activity_reset_password.*

import javax.inject.Inject

class ResetPasswordActivity : BaseInjectActivity(), BaseAuthContract.View {

    private var isActive = false

    @Inject
    lateinit var presenter: BaseAuthPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is injected and attached before super.onCreate and before the layout and
        // listeners are set up.
        presentationComponent.inject(this)
        presenter.attachToView(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)

        activateValidation()
        initListeners()
        initUI()
    }

    private fun initUI() {
        tvTitle.text = string(R.string.auth_reset_password_title)
    }

    private fun initListeners() {
        // This screen offers no back button.
        btnBack.hide()

        btnSend.setOnClickListener {
            // isActive is set only by validateAndSetActive, so taps do nothing until both fields have
            // passed a focus-loss or Done validation; a tap then re-runs the check before sending.
            if (isActive) validateAllData()
        }

        // The confirm field starts with focus, so the new-password field's focus-loss check runs
        // only after the user has focused it and then left it.
        etPasswordNewConfirm.requestFocus()
        etPasswordNewConfirm.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Returning true consumes the Done action; other actions return false and keep
                // their default handling.
                etPasswordNewConfirm.hideKeyboard()
                validateConfirmPassword()
                validateAndSetActive()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

    }

    private fun activateValidation() {
        etPasswordNew.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validatePassword()
                validateAndSetActive()
            }
        }

        etPasswordNewConfirm.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateConfirmPassword()
                validateAndSetActive()
            }
        }
    }

    // Enables the send button when both passwords are valid and match
    private fun validateAndSetActive(
            positive: (() -> Unit)? = null,
            negative: ((String) -> Unit)? = null
    ) {
        // Success makes the send button dark and sets isActive, then runs positive; an error makes
        // it light, clears isActive and passes the error message to negative.
        presenter.validatePasswordConfirm(
                etPasswordNew.getString(true),
                etPasswordNewConfirm.getString(true)
        ).subscribe({
            btnSend.setBackgroundColor(color(R.color.colorPurpleDark))
            isActive = true
            positive?.invoke()
        }, {
            btnSend.setBackgroundColor(color(R.color.colorPurpleVeryLight))
            isActive = false
            negative?.invoke(it.message!!)
        })
                .addTo(destroyDisposable)
    }

    /**
     * Validation runs again before sending, because the fields may have been edited after the last
     * check.
     */
    private fun validateAllData() {
        validateAndSetActive(
                positive = {
                    presenter.resetPassword(
                            etPasswordNewConfirm.getString(true)
                    )
                },
                negative = { msg ->
                    showMessage(msg)
                }
        )
    }


    private fun validatePassword() {
        presenter.validatePassword(
                etPasswordNew.getString(true)
        )
                .subscribe({
                    updateEditTextState(etPasswordNew, false)
                }, {
                    updateEditTextState(etPasswordNew, true, it.message)
                })
                .addTo(destroyDisposable)
    }

    private fun validateConfirmPassword() {
        presenter.validatePasswordConfirm(
                etPasswordNew.getString(true),
                etPasswordNewConfirm.getString(true)
        )
                .subscribe({
                    updateEditTextState(etPasswordNewConfirm, false)
                }, {
                    updateEditTextState(etPasswordNewConfirm, true, it.message)
                })
                .addTo(destroyDisposable)
    }

    /**
     * A valid field only has its text reset to dark grey; setError is called only on the invalid
     * path.
     */
    private fun updateEditTextState(errorEditText: ErrorEditText, isRed: Boolean, text: String? = null) {
        if (isRed) {
            errorEditText.setError(text, true)
            errorEditText.setTextColor(color(R.color.colorPurpleLight))
        } else {
            errorEditText.setTextColor(color(R.color.colorGreyDark))
        }
    }

    private fun showPasswordResetView() {
        // The keyboard is hidden while layoutMain is still visible, before that layout is hidden.
        layoutMain.hideKeyboard()
        layoutMain.hide()
        btnSend.hide()
        layoutResetPasswordSuccess.show()

        btnGoToLadyFly.setOnClickListener {
            StartActivity.startActivity(this)
        }
    }

    /**
     * These contract callbacks are empty on this screen; only onPasswordReset changes the view.
     */
    override fun onRegisterSuccess() {

    }

    override fun onLoginSuccess() {

    }

    override fun onPasswordUpdated() {

    }

    override fun onPasswordForgot(email: String) {

    }

    override fun onPasswordReset() {
        showPasswordResetView()
    }

    override fun setOnErrors(error: AuthError) {

    }

    override fun setOnPasswordError(msg: String) {

    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ResetPasswordActivity::class.java))
        }
    }
}
