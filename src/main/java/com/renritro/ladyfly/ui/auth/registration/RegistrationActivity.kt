/*
 * Registration screen that checks the email, password and confirmation fields through the injected
 * presenter's Rx validators whenever a field loses focus or its text changes. Each check colours
 * its field, and a combined check turns the register button on or off. A register tap runs the
 * combined check again before calling presenter.register. The presenter is attached to this view
 * in onCreate, and its success callbacks open the main screen and chain the repository syncs.
 * Validation subscriptions are collected in destroyDisposable.
 */
package com.renritro.ladyfly.ui.auth.registration

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.model.area.AreaPresenter
import com.renritro.ladyfly.data.model.list.ListRepository
import com.renritro.ladyfly.data.model.notes.NotesRepository
import com.renritro.ladyfly.data.model.routines.RoutineRepository
import com.renritro.ladyfly.data.network.error.AuthError
import com.renritro.ladyfly.ui.auth.BaseAuthContract
import com.renritro.ladyfly.ui.auth.BaseAuthPresenter
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.main.MainActivity
import com.renritro.ladyfly.ui.widget.ErrorEditText
import com.renritro.ladyfly.utils.extensions.color
import com.renritro.ladyfly.utils.extensions.getAttr
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.span.TypefaceSpan
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_registration.*
import timber.log.Timber
import javax.inject.Inject

class RegistrationActivity : BaseInjectActivity(), BaseAuthContract.View {

    /**
     * Holds the outcome of the most recent combined validation and is written only in
     * validateAndSetActive: true on success, false on error. It starts false, so the register
     * button does nothing until one combined validation has passed.
     */
    private var isActive = false

    @Inject
    lateinit var presenter: BaseAuthPresenter

    @Inject
    lateinit var routineRepository: RoutineRepository

    @Inject
    lateinit var notesRepository: NotesRepository

    @Inject
    lateinit var listRepository: ListRepository

    @Inject
    lateinit var zoneRepository: AreaPresenter

    /**
     * Uses only the email part of AuthError. When it is non-null, the message is set as the email
     * field's error, with a montserrat_regular TypefaceSpan over its full length. A null email
     * leaves the field unchanged.
     */
    override fun setOnErrors(error: AuthError) {
        error.email?.let { email ->
            val errorText = SpannableString(email)
            val font: Typeface = ResourcesCompat.getFont(this, R.font.montserrat_regular)!!
            errorText.setSpan(TypefaceSpan(font), 0, errorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            registerEmailEditText.setError(errorText)
        }
    }

    companion object {
        /**
         * Starts this screen with an explicit intent that carries no extras, so the form always
         * opens empty.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, RegistrationActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first because presenter and the repositories are lateinit, and
        // touching them earlier throws UninitializedPropertyAccessException. Attaching the view
        // before super.onCreate lets presenter callbacks reach this activity from the start.
        presentationComponent.inject(this)
        presenter.attachToView(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)

        // Focus and text listeners are installed first, then click and editor-action listeners,
        // then the title.
        activateValidation()
        initListeners()
        initUI()
    }

    private fun initUI() {
        tvTitle.text = this.string(R.string.auth_register_title)
    }

    private fun initListeners() {
        btnBack.setOnClickListener {
            finish()
        }

        btnRegister.setOnClickListener {
            // The register button reacts only while isActive is true; validateAndSetActive sets it
            // from the combined validation result, so taps before any successful validation do
            // nothing.
            if (isActive) {
                validateAllData()
            }
        }

        // Email takes focus at start, so moving off it fires the email focus-loss validation
        // below.
        registerEmailEditText.requestFocus()

        // On Done the keyboard hides, the confirmation is checked and the button state is
        // recomputed. Returning true consumes the action; any other action returns false and keeps
        // its default handling.
        registerConfirmPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyboard(registerConfirmPasswordEditText)
                    validateConfirmPassword()
                    validateAndSetActive()
                    true
                }
                else -> false
            }
        }
    }

    private fun activateValidation() {
        // When email loses focus it gets a local check plus the combined check. It is then
        // validated a second time, and only on success does presenter.checkEmail run. Failures of
        // that second validation are swallowed by the empty error handler.
        registerEmailEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateEmail()
                validateAndSetActive()
                presenter.validateEmail(registerEmailEditText.text!!, true).subscribe(
                        {
                            presenter.checkEmail(this, registerEmailEditText.getString(), true)
                        },
                        {

                        }
                ).addTo(destroyDisposable)
            }
        }

        // When the password field loses focus, only that field is checked, then the button state
        // is recomputed.
        registerPasswordEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validatePassword()
                validateAndSetActive()
            }
        }

        registerConfirmPasswordEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateConfirmPassword()
                validateAndSetActive()
            }
        }

        // Each edit of the confirmation recomputes the button state, so fixing a mismatch
        // re-enables the button while the user types. The field's text is also reset to the
        // neutral grey colour.
        registerConfirmPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateAndSetActive()
                updateEditTextState(registerConfirmPasswordEditText, false)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // Email and password edits only reset their text colour. The button state for these two
        // fields changes on focus loss, not while typing.
        registerEmailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateEditTextState(registerEmailEditText, false)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        registerPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateEditTextState(registerPasswordEditText, false)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    // Enables or disables the register button depending on whether all fields are valid
    private fun validateAndSetActive(positive: (() -> Unit)? = null, negative: ((String) -> Unit)? = null) {
        // The name slot always gets the fixed string "without name", so it never affects the
        // result. For example, with a valid email and password but a mismatched confirmation, the
        // error branch runs: the button is greyed with colorDisabled, isActive becomes false, and
        // negative receives the error message.
        presenter.validateRegistrationData(
                registerPasswordEditText.getString(true),
                registerConfirmPasswordEditText.getString(true),
                registerEmailEditText.getString(true),
                "without name",
                true
        )
                .subscribe(
                        {
                            btnRegister.setBackgroundColor(getAttr(R.attr.bgToolbar1))
                            isActive = true
                            btnRegister.isEnabled = true

                            positive?.invoke()

                        },
                        {
                            btnRegister.setBackgroundColor(getAttr(R.attr.colorDisabled))
                            isActive = false
                            btnRegister.isEnabled = false

                            negative?.invoke(it.message!!)
                        }
                ).addTo(destroyDisposable)
    }

    /**
     * Re-runs the combined validation at tap time instead of trusting isActive alone. On success
     * it registers with the lowercased email, but only if the email field is not flagged as an
     * error, such as one set through setOnErrors. On failure the validation message is shown to
     * the user.
     */
    private fun validateAllData() {
        validateAndSetActive(
                positive = {
                    Timber.e("register data = ${registerNameEditText.getString(true)}, ${registerEmailEditText.getString(true).toLowerCase()}")
                    if (!registerEmailEditText.isError) {
                        presenter.register("without name", registerEmailEditText.getString(true).toLowerCase(), registerPasswordEditText.getString(true))
                    }
                },
                negative = {
                    showMessage(it)
                }
        )
    }

    /**
     * Checks the name field through the presenter and marks it red with the presenter's message on
     * failure.
     */
    private fun validateName() {
        presenter.validateName(registerNameEditText.getString(true)).subscribe(
                { updateEditTextState(registerNameEditText, false) },
                { updateEditTextState(registerNameEditText, true, it.message) }
        ).addTo(destroyDisposable)
    }

    /**
     * Checks only the email field's format through the presenter; the server-side checkEmail call
     * is made separately in the focus listener.
     */
    fun validateEmail() {
        presenter.validateEmail(registerEmailEditText.getString(true), true).subscribe(
                { updateEditTextState(registerEmailEditText, false) },
                { updateEditTextState(registerEmailEditText, true, it.message) }
        ).addTo(destroyDisposable)
    }

    private fun validatePassword() {
        presenter.validatePassword(registerPasswordEditText.getString(true)).subscribe(
                { updateEditTextState(registerPasswordEditText, false) },
                { updateEditTextState(registerPasswordEditText, true, it.message) }
        ).addTo(destroyDisposable)
    }

    /**
     * The confirmation check takes both password fields, so the presenter can compare them.
     */
    private fun validateConfirmPassword() {
        presenter.validatePasswordConfirm(registerPasswordEditText.getString(true),
                registerConfirmPasswordEditText.getString(true)).subscribe(
                { updateEditTextState(registerConfirmPasswordEditText, false) },
                { updateEditTextState(registerConfirmPasswordEditText, true, it.message) }
        ).addTo(destroyDisposable)
    }

    /**
     * When isRed is true, msg is shown as the field's error in montserrat_regular and the text
     * turns purple. Otherwise only the text colour returns to dark grey, and no error is set or
     * cleared.
     */
    private fun updateEditTextState(errorEditText: ErrorEditText, isRed: Boolean, msg: String? = null) {
        if (isRed){
            val errorText = SpannableString(msg)
            val font: Typeface = ResourcesCompat.getFont(this, R.font.montserrat_regular)!!
            errorText.setSpan(TypefaceSpan(font), 0, errorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            errorEditText.setError(errorText, true)
            errorEditText.setTextColor(color(R.color.colorPurpleLight))
        }else{
            errorEditText.setTextColor(color(R.color.colorGreyDark))
        }
    }

    /**
     * Opens the main screen, then syncs routines, notes, lists and areas in sequence, each step
     * starting when the previous one emits. Any error is replaced by an empty list, and
     * singleElement completes the chain after its first value.
     */
    override fun onLoginSuccess() {
        MainActivity.startActivity(this)

        routineRepository.sync()
                .flatMap { notesRepository.sync() }
                .flatMap { listRepository.sync() }
                .flatMap { zoneRepository.sync() }
                .onErrorReturn { emptyList() }
                .singleElement()
                .subscribe()
    }

    /**
     * These contract callbacks have no role on the registration screen and are left empty.
     */
    override fun onPasswordForgot(email: String) {}

    /**
     * A successful registration follows the same path as a login: open the main screen and run the
     * syncs.
     */
    override fun onRegisterSuccess() {
        onLoginSuccess()
    }

    override fun onPasswordUpdated() {}

    override fun setOnPasswordError(msg: String) {}

    override fun onPasswordReset() {}


}
