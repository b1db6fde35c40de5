/*
 * Lets the user change their password by entering the current password, a new one and a
 * confirmation of the new one. Focus loss, the keyboard Done action and text edits send field
 * values to the injected presenter's validators. Their success and error callbacks recolor each
 * field and set the shared isActive flag that gates the update button. A button press re-checks
 * the new/confirm pair and only then asks the presenter to update. The presenter answers through
 * the View callbacks, and each subscription is added to destroyDisposable.
 */
package com.renritro.ladyfly.ui.auth.updatePassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.res.ResourcesCompat

import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.network.error.AuthError
import com.renritro.ladyfly.ui.auth.BaseAuthContract
import com.renritro.ladyfly.ui.auth.BaseAuthPresenter
import com.renritro.ladyfly.ui.auth.SuccessPasswordUpdateActivity
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.widget.ErrorEditText
import com.renritro.ladyfly.utils.extensions.color
import com.renritro.ladyfly.utils.extensions.getAttr
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.span.TypefaceSpan

import io.reactivex.rxkotlin.addTo

import kotlinx.android.synthetic.main.activity_update_password.*

import javax.inject.Inject

class UpdatePasswordActivity : BaseInjectActivity(), BaseAuthContract.View {

    companion object {
        /**
         * The Intent names only this class and carries no extras, so the screen always opens with
         * empty fields.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, UpdatePasswordActivity::class.java))
        }
    }

    /**
     * Holds the outcome of the latest new/confirm check: a success sets it to true and a failure
     * sets it back to false.
     */
    private var isActive = false

    @Inject
    lateinit var presenter: BaseAuthPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is lateinit, so injection has to happen before attachToView; reading it
        // earlier would throw UninitializedPropertyAccessException.
        presentationComponent.inject(this)
        presenter.attachToView(this@UpdatePasswordActivity)
        super.onCreate(savedInstanceState)
        // The layout is inflated before the listener setup below because the synthetic view
        // properties look their views up in the content view.
        setContentView(R.layout.activity_update_password)

        activateValidation()
        initListeners()
        initUI()
    }


    private fun initUI() {
        tvTitle.text = string(R.string.auth_update_password_title)
    }

    private fun initListeners() {



        btnBack.setOnClickListener {
            finish()
        }

        btnUpdatePassword.setOnClickListener {
            // isActive is only set by validateAndSetActive, so the button does nothing until at least
            // one successful confirm check has run.
            if (isActive)
                validateAllData()
        }


        // Done runs the confirm validation once to show the field error and once more to set the
        // button state. Returning true consumes Done, and any other action returns false so
        // default handling continues.
        PasswordNewConfirmEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                PasswordNewConfirmEditText.hideKeyboard()
                validatePasswordNewConfirm()
                validateAndSetActive()
                true
            } else false
        }

        btnResendAgain.setOnClickListener {
            resendLetter()
        }
    }

    private fun activateValidation() {
        // Fields are checked only when they lose focus, so partial input is not flagged while
        // typing. Every blur also re-evaluates the button through the new/confirm pair, whichever
        // field it was.
        PasswordEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validatePasswordCurrent()
                validateAndSetActive()
            }
        }
        PasswordNewEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validatePasswordNew()
                validateAndSetActive()
            }
        }
        PasswordNewConfirmEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validatePasswordNewConfirm()
                validateAndSetActive()
            }
        }

        PasswordNewConfirmEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit first resets the confirm field to grey. Once the length check passes,
                // the trimmed text is compared with the new-password field and a mismatch is
                // marked red right away, before the asynchronous validators run. For example, new
                // "abcdef12" and confirm "abcdef13" turn red.
                updateEditTextState(PasswordNewConfirmEditText)
                if (s?.length ?: 0 >= Constants.Validation.MIN_PASSWORD_LENGTH) {
                    if (PasswordNewEditText.string() != s?.toString()?.trim()) {
                        updateEditTextState(PasswordNewConfirmEditText, true, string(R.string.register_passwords_not_match))
                    }
                    validatePasswordNewConfirm()
                    validateAndSetActive()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        PasswordNewEditText.addTextChangedListener(object : TextWatcher {
            // Typing in the current or new password field only restores the grey color; any error
            // shown there is checked again on the next blur.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { updateEditTextState(PasswordNewEditText)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        PasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { updateEditTextState(PasswordEditText)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Only the new and confirm values decide the button state; the current password plays no part.
     * On success the button takes the bgToolbar1 theme color and positive runs. On failure it
     * takes the disabled color and negative receives the error message.
     */
    private fun validateAndSetActive(positive: (() -> Unit)? = null, negative: ((String) -> Unit)? = null) {
        presenter.validatePasswordConfirm(PasswordNewEditText.getString(true), PasswordNewConfirmEditText.getString(true))
            .subscribe({
                btnUpdatePassword.setBackgroundColor(getAttr(R.attr.bgToolbar1))
                isActive = true
                positive?.invoke()
            }, {
                btnUpdatePassword.setBackgroundColor(getAttr(R.attr.colorDisabled))
                isActive = false
                negative?.invoke(it.message!!)

            })
            .addTo(destroyDisposable)
    }

    /**
     * The check is re-run on click because the fields may have changed since the last blur. The
     * update request is sent only from the success branch, and a failure is shown through
     * showMessage instead of on a field.
     */
    private fun validateAllData() {
        validateAndSetActive({
            PasswordNewConfirmEditText.hideKeyboard()
            presenter.updatePassword(PasswordEditText.getString(true),
                PasswordNewEditText.getString(true),
                PasswordNewConfirmEditText.getString(true))
        }, {
            showMessage(it)
        })
    }

    /**
     * Uses the same validator as the new-password check, so both fields follow one rule set.
     */
    private fun validatePasswordCurrent() {
        presenter.validatePassword(PasswordEditText.getString(true))
            .subscribe({
                updateEditTextState(PasswordEditText)
            }, {
                updateEditTextState(PasswordEditText, isRed = true, text = it.message)
            })
            .addTo(destroyDisposable)
    }

    private fun validatePasswordNew() {
        presenter.validatePassword(PasswordNewEditText.getString(true))
            .subscribe({
                updateEditTextState(PasswordNewEditText)
            }, {
                updateEditTextState(PasswordNewEditText, isRed = true, text = it.message)
            })
            .addTo(destroyDisposable)
    }

    private fun validatePasswordNewConfirm() {
        presenter.validatePasswordConfirm(PasswordNewEditText.getString(true), PasswordNewConfirmEditText.getString(true))
            .subscribe({
                updateEditTextState(PasswordNewConfirmEditText)
            }, {
                updateEditTextState(PasswordNewConfirmEditText, isRed = true, text = it.message)
            })
            .addTo(destroyDisposable)
    }

    /**
     * An error reported by the presenter for the current password uses the same style as local
     * validation errors.
     */
    override fun setOnPasswordError(msg: String) {
        updateEditTextState(PasswordEditText, isRed = true, text = msg)
    }

    /**
     * The red state applies a Montserrat font span over the whole message, from 0 to its length,
     * passes it to setError and colors the text purple. The other branch changes only the text
     * color and does not call setError.
     */
    private fun updateEditTextState(errorEditText: ErrorEditText, isRed: Boolean = false, text: String? = null) {
        if (isRed) {
            val spannableString = SpannableString(text)
            spannableString.setSpan(TypefaceSpan(ResourcesCompat.getFont(this, R.font.montserrat_regular)!!), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            errorEditText.setError(spannableString, true)
            errorEditText.setTextColor(color(R.color.colorPurpleLight))
        } else {
            errorEditText.setTextColor(color(R.color.colorGreyDark))
        }
    }

    override fun onPasswordForgot(email: String) {

    }

    override fun onLoginSuccess() {

    }

    override fun onRegisterSuccess() {

    }

    /**
     * finish only schedules destruction, so this activity is still a valid context for starting
     * the next screen.
     */
    override fun onPasswordUpdated() {
        finish()
        SuccessPasswordUpdateActivity.startActivity(this)
    }

    override fun onPasswordReset() {

    }

    override fun setOnErrors(error: AuthError) {

    }

    private var activeLayout = 1

    private fun resendLetter() {
        // Restores the first layout and title, shows the button in the very light purple color and
        // empties all three fields. Each setText also fires the text watchers registered above.
        activeLayout = 1

        tvTitle.text = string(R.string.auth_update_password_title)

        btnUpdatePassword.show()
        btnUpdatePassword.setBackgroundColor(color(R.color.colorPurpleVeryLight))

        layoutFirst.show()
        layoutSecond.hide()

        PasswordEditText.setText("")
        PasswordNewEditText.setText("")
        PasswordNewConfirmEditText.setText("")
    }

}
