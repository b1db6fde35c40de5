/*
 * Collects an email for a password reset request and validates it through the injected presenter,
 * colouring the field and the send button from the result. Two paths run the same
 * presenter.validateEmail call: validateEmail sets the field's error and text colour, while
 * validateAndSetActive recolours btnSend and sets isActive, which gates the send tap. Sending
 * re-validates and only on success calls presenter.forgotPassword; the presenter answers through
 * the View callbacks, where onPasswordForgot opens the completion screen and finishes this one.
 * Each subscription is added to destroyDisposable.
 */
package com.renritro.ladyfly.ui.auth.forgotPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.network.error.AuthError
import com.renritro.ladyfly.ui.auth.BaseAuthContract
import com.renritro.ladyfly.ui.auth.BaseAuthPresenter
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.widget.ErrorEditText
import com.renritro.ladyfly.utils.extensions.color
import com.renritro.ladyfly.utils.extensions.getAttr
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.postApply
import com.renritro.ladyfly.utils.extensions.setupEmptySpaceFilter
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.span.TypefaceSpan
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_forgot_password.*
import javax.inject.Inject

class ForgotPasswordActivity : BaseInjectActivity(), BaseAuthContract.View {

    @Inject
    lateinit var presenter: BaseAuthPresenter
    /**
     * Set only by validateAndSetActive; until the email has validated once, the send button does
     * nothing.
     */
    private var isActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // presenter is lateinit, so injection has to happen before attachToView reads it.
        presentationComponent.inject(this)
        presenter.attachToView(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)

        // The focus listener is set before initListeners requests focus on etEmail; gaining focus
        // does nothing, and only losing it runs validation.
        activateValidation()

        initListeners()
        initUI()
    }

    private fun initUI() {
        tvTitle.text = string(R.string.auth_forgot_password_title)
    }

    private fun initListeners() {
        btnBack.setOnClickListener { finish() }

        // Taps are ignored until the email has validated once; when active, the email is validated
        // again and the request is sent only if that check completes.
        btnSend.setOnClickListener {
            if (isActive)
                validateAllData()
        }

        etEmail.requestFocus()
        etEmail.postApply { setupEmptySpaceFilter() }
        // On the Done key the keyboard is hidden and both field and button states are refreshed;
        // returning true consumes the action, while other actions return false and keep their
        // default handling.
        etEmail.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                etEmail.hideKeyboard()
                validateEmail()
                validateAndSetActive()
                true
            } else false
        }

        // Each edit refreshes only the button state and isActive; the field's error and colour
        // change only on focus loss or the Done key.
        etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {validateAndSetActive()}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun activateValidation() {
        etEmail.setOnFocusChangeListener { _, hasFocus ->
            when(hasFocus) {
                false -> {
                    validateEmail()
                    validateAndSetActive()
                }
                else -> {}
            }
        }
    }

    /**
     * The button colour and isActive are updated first, then the optional callback runs: positive
     * on completion, negative with the validation error's message.
     */
    private fun validateAndSetActive(
        positive: (() -> Unit)? = null,
        negative: ((String) -> Unit)? = null) {

        presenter.validateEmail(etEmail.string()).subscribe(
            {
                btnSend.setBackgroundColor(getAttr(R.attr.bgToolbar1))
                isActive = true
                positive?.invoke()
            },
            { e ->
                btnSend.setBackgroundColor(getAttr(R.attr.colorDisabled))
                isActive = false
                negative?.invoke(e.message!!)
            }
        ).addTo(destroyDisposable)
    }

    /**
     * On valid input the reset request goes to the presenter; otherwise the validation message is
     * shown through showMessage.
     */
    private fun validateAllData() = validateAndSetActive({
            presenter.forgotPassword(etEmail.string())
        }, {
            showMessage(it)
        })

    /**
     * Updates only the field's error and text colour; the button is handled by validateAndSetActive.
     */
    private fun validateEmail() {
        presenter.validateEmail(etEmail.string()).subscribe(
            {
                etEmail.updateEditTextState(false)
            },
            {
                etEmail.updateEditTextState(true, it.message)
            }
        ).addTo(destroyDisposable)
    }

    /**
     * With isRed the message gets a Montserrat regular typeface span over its whole length before
     * being set as the error, and the text turns purple; otherwise only the text colour returns to
     * grey.
     */
    private fun ErrorEditText.updateEditTextState(isRed: Boolean, text: String? = null) {
        when (isRed) {
            true -> {
                val errorMsg = SpannableString(text)
                val typefaceRegular = ResourcesCompat.getFont(this@ForgotPasswordActivity, R.font.montserrat_regular)!!
                errorMsg.setSpan(TypefaceSpan(typefaceRegular), 0, errorMsg.length, SPAN_EXCLUSIVE_EXCLUSIVE)

                setError(errorMsg, true)
                setTextColor(color(R.color.colorPurpleLight))
            }
            false -> {
                setTextColor(color(R.color.colorGreyDark))
            }
        }
    }

    /**
     * Finishing after starting the completion screen keeps Back from returning to this form.
     */
    override fun onPasswordForgot(email: String) {
        ForgotPasswordCompleteActivity.startActivity(this, email)
        finish()
    }

    /**
     * Callbacks for the other auth flows do nothing on this screen.
     */
    override fun setOnErrors(error: AuthError) {
    }

    override fun onLoginSuccess() {
    }

    override fun onRegisterSuccess() {
    }

    override fun onPasswordReset() {
    }

    /**
     * Shows the message on the email field with the same typeface span and recolours the button,
     * but leaves isActive unchanged.
     */
    override fun setOnPasswordError(msg: String) {
        val errorMsg = SpannableString(msg)
        val typefaceRegular = ResourcesCompat.getFont(this, R.font.montserrat_regular)!!
        errorMsg.setSpan(TypefaceSpan(typefaceRegular), 0, errorMsg.length, SPAN_EXCLUSIVE_EXCLUSIVE)

        etEmail.setError(errorMsg, true)

        btnSend.setBackgroundColor(color(R.color.colorPurpleVeryLight))
    }

    override fun onPasswordUpdated() {
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, ForgotPasswordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
