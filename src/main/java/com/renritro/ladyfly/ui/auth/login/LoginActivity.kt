/*
 * Shows a login screen where the injected presenter checks the email and password as the user
 * edits, and the login button only acts once that check passes. Checks run when a field loses
 * focus, on the keyboard Done action and on every password edit; each result recolours the button
 * and sets isActive, which the button click reads. The Google option opens Google's sign-in
 * screen, and its result, handled in onActivityResult, stores the ID token and email in
 * preferences before the presenter's loginGoogle is called. When onLoginSuccess is called, four
 * repositories are synced in turn and then the main screen opens. Every subscription is added to
 * destroyDisposable.
 */
package com.renritro.ladyfly.ui.auth.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.model.area.AreaPresenter
import com.renritro.ladyfly.data.model.list.ListRepository
import com.renritro.ladyfly.data.model.notes.NotesRepository
import com.renritro.ladyfly.data.model.routines.RoutineRepository
import com.renritro.ladyfly.data.network.error.AuthError
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.ui.auth.BaseAuthContract
import com.renritro.ladyfly.ui.auth.BaseAuthPresenter
import com.renritro.ladyfly.ui.auth.forgotPassword.ForgotPasswordActivity
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.main.MainActivity
import com.renritro.ladyfly.ui.widget.ErrorEditText
import com.renritro.ladyfly.utils.extensions.color
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.string
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

import io.reactivex.rxkotlin.addTo

import kotlinx.android.synthetic.main.activity_login.*

import timber.log.Timber

import javax.inject.Inject

@Deprecated(message = "Already used start activity")
class LoginActivity : BaseInjectActivity(), BaseAuthContract.View {

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the Google sign-in result.
         */
        private const val RC_GOOGLE_SIGN_IN = 1

        /**
         * Opens this screen from any context, with no extras.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    /**
     * Checks input and performs login; it is attached to this activity in onCreate and answers
     * through the BaseAuthContract.View callbacks below.
     */
    @Inject
    lateinit var presenter: BaseAuthPresenter

    /**
     * Receives the Google ID token and email under "token_google" and "user_email" just before
     * loginGoogle is called.
     */
    @Inject
    lateinit var prefs: PreferenceManager

    /**
     * Synced last in onLoginSuccess, after the three repositories below.
     */
    @Inject
    lateinit var zoneRepository: AreaPresenter

    @Inject
    lateinit var routineRepository: RoutineRepository

    @Inject
    lateinit var notesRepository: NotesRepository

    @Inject
    lateinit var listRepository: ListRepository


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because presenter is a lateinit property that the next line
        // uses.
        presentationComponent.inject(this)
        presenter.attachToView(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Listeners are set only after setContentView, because the synthetic view references need
        // the inflated layout.
        activateValidation()
        initListeners()
        initUI()

    }

    /**
     * Holds the result of the last combined check from validateAndSetActive; it stays false until
     * a check succeeds, so login clicks do nothing before then.
     */
    private var isActive: Boolean = false

    private fun initUI() {
        tvTitle.text = string(R.string.auth_login_title)
    }


    private fun initListeners() {

        btnBack.setOnClickListener {
            finish()
        }
        btnGmail.setOnClickListener {
            signInGoogle()
        }
        // validateAllData checks both fields again before logging in, so text edited since the
        // last check is not sent unchecked.
        btnLogin.setOnClickListener {
            if (isActive)
                validateAllData()
        }

        etLogin.requestFocus()
        // Done checks the password field and refreshes the button state; returning true consumes
        // the action, and any other action falls through to default handling.
        etPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                etPassword.hideKeyboard()
                validatePassword()
                validateAndSetActive()
                true
            } else {
                false
            }
        }

        // Only password edits re-run the combined check as the user types; the email field is
        // checked when it loses focus.
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateAndSetActive()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        btnForgotPassword.setOnClickListener {
            ForgotPasswordActivity.startActivity(this)
        }
    }

    private fun activateValidation() {
        // Errors appear only when a field loses focus, so a field is not flagged while the user is
        // still typing in it.
        etLogin.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateEmail()
                validateAndSetActive()
            }
        }

        etPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validatePassword()
                validateAndSetActive()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Google request code is handled; other results go to super alone.
        when (requestCode) {
            RC_GOOGLE_SIGN_IN -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInGoogleResult(task)
            }
        }

    }

    /**
     * Builds options that request an ID token, a server auth code and the email, then starts
     * Google's sign-in activity; the answer comes back to onActivityResult under
     * RC_GOOGLE_SIGN_IN.
     */
    private fun signInGoogle() {
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(
                "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
            )
                .requestServerAuthCode("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()
        val googleSignInClient = GoogleSignIn.getClient(this, gso)
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN)

    }

    private fun handleSignInGoogleResult(completedTask: Task<GoogleSignInAccount>) {
        Timber.e("completedTask isComplete = ${completedTask.isComplete}")
        try {
            // getResult throws ApiException when sign-in fails, for example on cancel; the catch
            // below only logs the status code, and no message is shown.
            val account = completedTask.getResult(ApiException::class.java)
            Timber.e(
                "account name = ${account?.displayName}, email: ${account?.email}, id: ${account?.id}, " +
                        "photo: ${account?.photoUrl}"
            )
            // A toast is shown if the id, email or display name is missing.
            if (account?.id == null || account.email == null || account.displayName == null) {
                Toast.makeText(this, "Error while login with google", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // Without an ID token nothing is stored and no login is attempted, with no
                // message.
                account.idToken?.let {
                    prefs.putObject("token_google", it, String::class.java)
                    prefs.putObject("user_email", account.email ?: "", String::class.java)
                    presenter.loginGoogle()
                }
            }

        } catch (e: ApiException) {
            Timber.e("signInResult:failed code = ${e.statusCode}, message = ${e.message}")
        }
    }

    /**
     * Asks the presenter to check both fields together. Success darkens the button and sets
     * isActive; failure lightens it and clears isActive. The optional callbacks let a caller act
     * on the result, and negative receives the error's message.
     */
    private fun validateAndSetActive(
        positive: (() -> Unit)? = null,
        negative: ((msg: String) -> Unit)? = null
    ) {
        presenter.validateLoginData(
            etLogin.getString(true),
            etPassword.getString(true)
        )
            .subscribe({
                btnLogin.setBackgroundColor(color(R.color.colorPurpleDark))
                isActive = true
                positive?.invoke()
            }, {
                btnLogin.setBackgroundColor(color(R.color.colorPurpleVeryLight))
                isActive = false
                negative?.invoke(it.message!!)
            }).addTo(destroyDisposable)
    }

    /**
     * Checks again at click time and calls login with the current text on success. On failure, the
     * message is shown on the login field whichever field caused it.
     */
    private fun validateAllData() {
        validateAndSetActive(
            positive = {
                presenter.login(
                    etLogin.getString(true),
                    etPassword.getString(true)
                )
            },
            negative = {
                etLogin.setError(it, true)
            }
        )
    }

    /**
     * Only recolours the email field and shows any error; it does not change isActive or the
     * button.
     */
    private fun validateEmail() {
        presenter.validateEmail(etLogin.getString(true), true)
            .subscribe({
                updateEditTextState(etLogin, false)
            }, {
                updateEditTextState(etLogin, true, it.message)
            }).addTo(destroyDisposable)
    }

    private fun validatePassword() {
        presenter.validatePassword(etPassword.getString(true))
            .subscribe({
                updateEditTextState(etPassword, false)
            }, {
                updateEditTextState(etPassword, true, it.message)
            }).addTo(destroyDisposable)
    }


    /**
     * When isRed is true, text is set as the error and the field is tinted. When false, only the
     * text colour is reset; setError is not called.
     */
    private fun updateEditTextState(
        errorEditText: ErrorEditText,
        isRed: Boolean,
        text: String? = null
    ) {
        if (isRed) {
            errorEditText.setError(text, true)
            errorEditText.setTextColor(color(R.color.colorPurpleLight))
        } else {
            errorEditText.setTextColor(color(R.color.colorGreyDark))
        }
    }

    /**
     * flatMap runs the syncs strictly in order (routines, notes, lists, zones), each starting
     * after the previous one emits. onErrorReturn turns any failure into an empty list, so the
     * main screen still opens when a sync fails. The sync results are discarded.
     */
    override fun onLoginSuccess() {
        routineRepository.sync()
            .flatMap { notesRepository.sync() }
            .flatMap { listRepository.sync() }
            .flatMap { zoneRepository.sync() }
            .onErrorReturn { emptyList() }
            .subscribe {
                MainActivity.startActivity(this)
            }
            .addTo(destroyDisposable)
    }

    override fun setOnErrors(error: AuthError) {

    }

    override fun setOnPasswordError(msg: String) {
        // Picks the field by keyword, ignoring case, in either of the two languages checked. For
        // example, "Wrong Password" goes to the password field and "User not found" goes to the
        // login field.
        when {
            msg.contains("password", true) || msg.contains("пароль", true) -> {
                etPassword.setError(msg, true)
            }
            else -> {
                etLogin.setError(msg, true)
            }
        }
    }


    override fun onRegisterSuccess() {
    }

    override fun onPasswordForgot(email: String) {
    }

    override fun onPasswordReset() {
    }

    override fun onPasswordUpdated() {
    }
}
