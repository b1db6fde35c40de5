/*
 * Runs the sign-in screen: email and password login, Google sign-in, and links to registration,
 * password recovery and the terms. Leaving a field or pressing Done runs presenter validations
 * whose results recolor the fields and set error text. The login button calls presenter.login only
 * after the combined check passes and neither field is marked as an error. The presenter is
 * attached as the view in onCreate and reports back through the BaseAuthContract.View callbacks.
 * After a successful login the profile is fetched and stored, then routines, notes, lists and
 * areas are synced in that order before MainActivity opens.
 */
package com.renritro.ladyfly.ui.start

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Profile
import com.renritro.ladyfly.data.model.area.AreaPresenter
import com.renritro.ladyfly.data.model.list.ListRepository
import com.renritro.ladyfly.data.model.notes.NotesRepository
import com.renritro.ladyfly.data.model.profiles.ProfilesModel
import com.renritro.ladyfly.data.model.routines.RoutineRepository
import com.renritro.ladyfly.data.network.error.ApiErrorHandler
import com.renritro.ladyfly.data.network.error.AuthError
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.ui.auth.BaseAuthContract
import com.renritro.ladyfly.ui.auth.BaseAuthPresenter
import com.renritro.ladyfly.ui.auth.forgotPassword.ForgotPasswordActivity
import com.renritro.ladyfly.ui.auth.registration.RegistrationActivity
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.main.MainActivity
import com.renritro.ladyfly.ui.term.TermsActivity
import com.renritro.ladyfly.ui.widget.ErrorEditText
import com.renritro.ladyfly.utils.extensions.color
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.span.TypefaceSpan
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_start_updated_new.*

import timber.log.Timber

class StartActivity : BaseInjectActivity(), BaseAuthContract.View {

    companion object {

        /**
         * Request code that onActivityResult uses to recognise the Google account picker's result;
         * any other code is ignored there.
         */
        private const val RC_GOOGLE_SIGN_IN = 1

        /**
         * NEW_TASK combined with CLEAR_TASK makes this screen the root of a fresh task, removing
         * activities already on the back stack, and lets a non-activity context start it.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, StartActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        }

    }

    @Inject
    lateinit var presenter: BaseAuthPresenter

    @Inject
    lateinit var listRepository: ListRepository

    @Inject
    lateinit var notesRepository: NotesRepository

    @Inject
    lateinit var routineRepository: RoutineRepository

    @Inject
    lateinit var zoneRepository: AreaPresenter

    @Inject
    lateinit var profilesModel: ProfilesModel

    @Inject
    lateinit var prefs: PreferenceManager

    /**
     * Written by validateAndSetActive: true after the combined email and password check succeeds,
     * false after it fails.
     */
    private var isActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and presenter attachment come before super.onCreate, so the injected fields
        // and the view link exist before any listener set up below can fire.
        presentationComponent.inject(this)
        presenter.attachToView(this)
        super.onCreate(savedInstanceState)
        // Must come before the calls below, which reach the views through this layout's synthetic
        // properties.
        setContentView(R.layout.activity_start_updated_new)

        activateValidation()
        initListeners()
        setAgreementClickableSpan()

        hideKeyboard(registerEmailEditText)
    }

    private fun initListeners() {

        btnRegistration.setOnClickListener {
            RegistrationActivity.startActivity(this)
        }

        btnLogin.setOnClickListener {
            hideKeyboard(it)
            // An empty field makes the tap do nothing beyond hiding the keyboard, so no validation
            // errors appear for blank input.
            if (registerEmailEditText.string().isNotEmpty() && registerPasswordEditText.string().isNotEmpty()) {
                validateAllData()
            }
        }

        btnForgotPassword.setOnClickListener {
            ForgotPasswordActivity.startActivity(this)
        }

        btnLoginGoogle.setOnClickListener {
            signInGoogle()
        }

        // Done on the password keyboard validates but does not log in; returning true consumes the
        // Done action, while false leaves other actions to default handling.
        registerPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyboard(registerPasswordEditText)

                    validatePassword()
                    validateAndSetActive()

                    true
                }
                else -> false
            }
        }
    }

    /**
     * data is nullable and passed on unchanged; the returned task carries either the account or
     * the failure, which handleSignInGoogleResult unpacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_GOOGLE_SIGN_IN -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInGoogleResult(task)
            }
        }
    }

    private fun signInGoogle() {
        // Requests an ID token, a server auth code and the email; the picker's result comes back
        // through onActivityResult under RC_GOOGLE_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()

        val googleSignInClient = GoogleSignIn.getClient(this, gso)
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN)
    }

    private fun handleSignInGoogleResult(completedTask: Task<GoogleSignInAccount>) {
        Timber.e("completedTask isComplete = ${completedTask.isComplete}")
        try {
            // Throws ApiException when sign-in failed; the catch below only logs the status code,
            // so the user sees no toast in that case.
            val account = completedTask.getResult(ApiException::class.java)
            Timber.e("account name = ${account?.displayName}, email: ${account?.email}, id: ${account?.id}, " +
                    "photo: ${account?.photoUrl}")

            // The account id, email and display name must all be present. Even then, nothing
            // happens without an ID token, because the prefs writes and loginGoogle sit inside the
            // idToken let block.
            if (account != null && account.id != null && account.email != null && account.displayName != null) {
                account.idToken?.let { idToken ->
                    prefs.putObject("token_google", idToken, String::class.java)
                    // account.email is a nullable Java getter, so the compiler cannot reuse the
                    // null check above; the empty fallback satisfies the type.
                    prefs.putObject("user_email", account.email ?: "", String::class.java)
                    presenter.loginGoogle()
                }
            } else {
                Toast.makeText(this, "Error while login with google", Toast.LENGTH_SHORT).show()
            }

        } catch (e: ApiException) {
            Timber.e("signInResult:failed code = ${e.statusCode}, message = ${e.message}")

        }
    }

    private fun activateValidation() {
        // Email and password are validated when their field loses focus, not on each keystroke;
        // the gaining-focus branch does nothing.
        registerEmailEditText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
            } else {
                validateEmail()
                validateAndSetActive()

                // When this second email check, without forRegister, completes,
                // presenter.checkEmail is asked about the address; a failure is swallowed by the
                // empty consumer.
                val disposable = presenter.validateEmail(registerEmailEditText.text!!)
                        .subscribe(Action {
                            presenter.checkEmail(this, registerEmailEditText.string())
                        }, Consumer {})
                disposable.addTo(destroyDisposable)
            }
        }
        registerPasswordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
            } else {
                validatePassword()
                validateAndSetActive()
            }
        }

        with(registerEmailEditText) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                // Typing resets the field to the neutral color; any error text stays until the
                // field becomes empty or is validated again.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    updateEditTextState(this@with, false)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
            })
        }
        with(registerPasswordEditText) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    updateEditTextState(this@with, false)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
            })
        }
    }

    /**
     * Both callbacks are optional. The safe call skips the message argument entirely when no
     * negative callback is given.
     */
    private fun validateAndSetActive(positive: (() -> Unit)? = null,
                                 negative: ((String) -> Unit)? = null) {

        val disposable = presenter.validateRegistrationDataSimple(
                password = registerPasswordEditText.getString(trimming = true),
                email = registerEmailEditText.getString(trimming = true))
                .subscribe(Action {
                    isActive = true
                    positive?.invoke()
                }, Consumer {
                    isActive = false
                    negative?.invoke(it.message!!)
                })
        disposable.addTo(destroyDisposable)
    }

    private fun validateAllData() {
        validateAndSetActive(positive = {
            Timber.e("register data = ${registerEmailEditText.getString(true).toLowerCase()}")

            if (!registerEmailEditText.isError && !registerPasswordEditText.isError) {
                presenter.login(registerEmailEditText.getString(true).toLowerCase(), registerPasswordEditText.getString(true))
            }
        },
                negative = {
                })
    }

    fun validateEmail() {
        // Passes forRegister = true. On success the field goes grey; on failure it turns red and
        // shows the error message.
        val disposable = presenter.validateEmail(email = registerEmailEditText.getString(trimming = true),
                forRegister = true)
                .subscribe(Action {
                    updateEditTextState(registerEmailEditText, false)
                }, Consumer {
                    updateEditTextState(registerEmailEditText, true, it.message)
                })
        disposable.addTo(destroyDisposable)
    }

    private fun validatePassword() {
        val disposable = presenter.validatePassword(password = registerPasswordEditText.getString(trimming = true))
                .subscribe(Action {
                    updateEditTextState(registerPasswordEditText, false)
                }, Consumer {
                    updateEditTextState(registerPasswordEditText, true, it.message)
                })
        disposable.addTo(destroyDisposable)

    }

    /**
     * isRed shows text as the error, set in Montserrat Regular over its whole length, and colors
     * the input purple; otherwise the input turns grey. Whatever isRed is, an empty field has its
     * error cleared, so a blank field never keeps an error.
     */
    private fun updateEditTextState(errorEditText: ErrorEditText, isRed: Boolean, text: String? = null) {

        if (isRed) {
            val styledText = SpannableString(text)
            styledText.setSpan(TypefaceSpan(ResourcesCompat.getFont(this, R.font.montserrat_regular)!!), 0, styledText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            errorEditText.setError(styledText, true)
            errorEditText.setTextColor(color(R.color.colorPurpleLight))
        } else {
            errorEditText.setTextColor(color(R.color.colorGreyDark))
        }
        if (errorEditText.text!!.isEmpty()) {
            errorEditText.error = null
        }

    }

    private fun setAgreementClickableSpan() {
        val message = SpannableStringBuilder()
        message.append(string(R.string.auth_agreement))
        val targetText = string(R.string.auth_agreement_terms_of_use_link)

        val textColor = color(R.color.colorGreyLight2)
        if (message.isNotBlank()) {
            val start = message.indexOf(targetText)

            message.setSpan(ForegroundColorSpan(textColor), start, start + targetText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // updateDrawState does not call super, so the default link color is not applied and
            // the ForegroundColorSpan color stays visible; the link background is made
            // transparent.
            message.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.bgColor = Color.TRANSPARENT
                }

                override fun onClick(widget: View) {
                    TermsActivity.startActivity(activityContext)
                }
            }, start, start + targetText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            message.setSpan(UnderlineSpan(), start, start + targetText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvAgreement.text = message
        // Without LinkMovementMethod, taps on the TextView would never reach the ClickableSpan.
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onLoginSuccess() {
        // Each sync starts only after the previous one emits. onErrorReturn turns any sync failure
        // into an empty list, so a sync error still leads to MainActivity. Only a failed profile
        // fetch or store reaches the error consumer.
        showProgress()
        profilesModel.fetchProfile()
                .map {
                    // The profile is stored before the sync chain starts; the value this map
                    // returns is not used by the flatMap.
                    prefs.putObject("profile", it, Profile::class.java)
                }
                .flatMap {
                    routineRepository.sync()
                            .flatMap { notesRepository.sync() }
                            .flatMap { listRepository.sync() }
                            .flatMap { zoneRepository.sync() }
                            .onErrorReturn { listOf<Long>() }
                            .singleOrError()

                }
                .subscribe({
                    // MainActivity opens once the profile is stored and the sync chain has ended.
                    MainActivity.startActivity(this)
                }, ApiErrorHandler.throwableConsumer { e ->
                    // A failed profile fetch keeps the start screen, without progress, and says why.
                    hideProgress()
                    // Written with its full package because Google's ApiException is imported
                    // under the same simple name.
                    if (e is com.renritro.ladyfly.data.network.error.ApiException) showMessage(e.error)
                    this
                })
    }

    /**
     * These password contract callbacks have no effect on this screen.
     */
    override fun onPasswordReset() {
    }

    override fun onPasswordForgot(email: String) {
    }

    override fun onPasswordUpdated() {
    }

    override fun setOnErrors(error: AuthError) {
        // Only fields with a server error get one; the other field's state is left unchanged.
        if (error.email != null) {
            registerEmailEditText.setError(error.email, true)
        }
        if (error.password != null) {
            registerPasswordEditText.setError(error.password, true)
        }
    }

    override fun onRegisterSuccess() {
        // Same sync order as after login, without the profile fetch. MainActivity opens on success
        // and on error alike, so a failed sync never blocks navigation.
        routineRepository.sync()
                .flatMap { notesRepository.sync() }
                .flatMap { listRepository.sync() }
                .flatMap { zoneRepository.sync() }
                .onErrorReturn { listOf<Long>() }
                .subscribe({
                    MainActivity.startActivity(this)
                }, {
                    MainActivity.startActivity(this)
                })
    }

    override fun setOnPasswordError(msg: String) {
        registerPasswordEditText.setError(msg, true)
    }
}
