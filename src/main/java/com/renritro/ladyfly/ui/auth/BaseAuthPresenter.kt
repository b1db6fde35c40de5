/*
 * Turns auth screen input into AuthModel requests and validator checks, and reports the results to
 * BaseAuthContract.View. Login and both registrations go through onAuthResponse, which stores the
 * auth token and the email in PreferenceManager before calling the screen's success callback.
 * forgotPassword and updatePassword go through onSuccessResponse, which checks the response's
 * success flag. Each subscription is added to destroyDisposable, and each view call goes through
 * view?, so it is skipped while view is null.
 */
package com.renritro.ladyfly.ui.auth

import android.content.Context
import com.renritro.emiltonia.utils.validator.ValidationException
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.model.auth.AuthModel
import com.renritro.ladyfly.data.network.error.ApiErrorHandler
import com.renritro.ladyfly.data.network.error.ApiException
import com.renritro.ladyfly.data.network.error.AuthError
import com.renritro.ladyfly.data.network.response.AuthResponse
import com.renritro.ladyfly.data.network.response.SuccessResponse
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.ui.base.BasePresenter
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.system.SystemResources
import com.renritro.ladyfly.utils.validator.Validator
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Shared presenter of the auth screens. Validation runs synchronously and reports the first failed
 * check; requests report server errors through the view callback each screen expects.
 */
class BaseAuthPresenter @Inject constructor(
    private val validator: Validator,
    private val systemResources: SystemResources,
    private val authModel: AuthModel,
    private val prefs: PreferenceManager
) : BasePresenter<BaseAuthContract.View>(), BaseAuthContract.Presenter {

    /**
     * Each validation call and the agreement error carry one of these tags, naming which input
     * failed.
     */
    companion object {
        private const val TAG_NAME = "name"
        private const val TAG_EMAIL = "email"
        private const val TAG_PASSWORD = "password"
        private const val TAG_CONFIRM_PASSWORD = "confirm_password"
        private const val TAG_AGREEMENT = "agreement"
    }

    override fun register(name: CharSequence, email: CharSequence, password: CharSequence) {
        // The screens check the confirmation locally, so the password is sent as its own
        // confirmation.
        onAuthResponse(
            authModel.register(name.toString(), email.toString(), password.toString(), password.toString()),
            email.toString(), { view?.showMessage(it) }
        ) { view?.onRegisterSuccess() }
    }

    /**
     * Sends only email and password; a server error with only a message goes to showMessage.
     */
    override fun registerSimple(email: CharSequence, password: CharSequence) {
        onAuthResponse(authModel.registerSimple(email.toString(), password.toString()), email.toString(), {
            view?.showMessage(it)
        }) { view?.onRegisterSuccess() }
    }

    /**
     * A login error with only a message goes to setOnPasswordError rather than showMessage.
     */
    override fun login(email: CharSequence, password: CharSequence) {
        onAuthResponse(authModel.login(email.toString(), password.toString()), email.toString(), {
            view?.setOnPasswordError(it)
        }) { view?.onLoginSuccess() }
    }

    /**
     * Saves the token but, unlike onAuthResponse, stores no user email, and an ApiException shows
     * only its message, never its field errors.
     */
    override fun loginGoogle() {
        // The Google id token and email were stored by the screen before this call.
        authModel.loginGoogle()
            .subscribe({
                saveToken(it)
                view?.onLoginSuccess()
            }, ApiErrorHandler.throwableConsumer { e ->
                if (e is ApiException) view?.showMessage(e.error)
                view
            })
            .addTo(destroyDisposable)
    }

    override fun forgotPassword(email: CharSequence) {
        onSuccessResponse(authModel.forgotPassword(email.toString())) {
            view?.onPasswordForgot(email.toString())
        }
    }

    override fun resetPassword(password: CharSequence) {
        // The reset link mailed by passwords/forgot opens this screen with the email and token as
        // query parameters of the intent data, named as the API names them.
        val link = view?.activityContext?.intent?.data
        // orEmpty sends an empty string instead of null when the screen was opened without a link
        // or without that parameter.
        val email = link?.getQueryParameter("email").orEmpty()
        val token = link?.getQueryParameter("reset_password_token").orEmpty()
        authModel.updatePassword(email, token, password.toString())
            .subscribe({
                // A response with success false shows its error through showMessage, where
                // onSuccessResponse would use setOnPasswordError.
                if (it.success) view?.onPasswordReset() else view?.showMessage(it.error)
            }, ApiErrorHandler.throwableConsumer { e ->
                if (e is ApiException) view?.showMessage(e.error)
                view
            })
            .addTo(destroyDisposable)
    }

    override fun checkEmail(context: Context, email: String, isRegistration: Boolean) {
        // The server completes when the email is free and fails when an account has it: a new
        // account needs a free email, a login needs a taken one.
        authModel.checkEmail(email)
            .subscribe({
                if (!isRegistration) view?.setOnErrors(AuthError(context.string(R.string.auth_email_not_registered), null))
            }, {
                // A success during registration and a failure during login show nothing, and a
                // failure that is not an ApiException is dropped in both modes.
                if (isRegistration && it is ApiException) view?.setOnErrors(AuthError(it.error, null))
            })
            .addTo(destroyDisposable)
    }

    override fun updatePassword(passwordOld: CharSequence, passwordNew: CharSequence, passwordNewConfirmation: CharSequence) {
        onSuccessResponse(
            authModel.changePassword(passwordOld.toString(), passwordNew.toString(), passwordNewConfirmation.toString())
        ) { view?.onPasswordUpdated() }
    }

    /**
     * ignoreElement drops the validator's string result and keeps only success or the error.
     */
    override fun validateName(name: CharSequence): Completable =
        validator.isValidName(name, TAG_NAME).ignoreElement()

    /**
     * forRegister is passed through; validateLoginData calls isValidEmail without it and so uses
     * the validator's default.
     */
    override fun validateEmail(email: CharSequence, forRegister: Boolean): Completable =
        validator.isValidEmail(email, TAG_EMAIL, forRegister = forRegister).ignoreElement()

    override fun validatePassword(password: CharSequence): Completable =
        validator.isValidPassword(password, TAG_PASSWORD).ignoreElement()

    override fun validatePasswordConfirm(password: CharSequence, confirmPassword: CharSequence): Completable =
        validator.isValidConfirmPassword(confirmPassword, password, TAG_CONFIRM_PASSWORD).ignoreElement()

    /**
     * Both checks always run: with a bad email and a bad password the list gets two errors, and
     * the Completable fails with the email one because it was added first.
     */
    fun validateLoginData(email: CharSequence, password: CharSequence): Completable = validateAll {
        validate { validator.isValidEmail(email, TAG_EMAIL) }
        validate { validator.isValidPassword(password, TAG_PASSWORD) }
    }

    /**
     * isAgreementAccepted false fails with the agreement message.
     */
    fun validateRegistrationData(
        password: CharSequence,
        confirmPassword: CharSequence,
        email: CharSequence,
        name: CharSequence,
        isAgreementAccepted: Boolean
    ): Completable = validateAll {
        validate { validator.isValidName(name, TAG_NAME) }
        validate { validator.isValidEmail(email, TAG_EMAIL, forRegister = true) }
        validate { validator.isValidPassword(password, TAG_PASSWORD) }
        validate { validator.isValidConfirmPassword(confirmPassword, password, TAG_CONFIRM_PASSWORD) }
        // Added after the field checks, so the agreement error is reported only when every field
        // check passed.
        if (!isAgreementAccepted) add(ValidationException(systemResources.getAgreementExceptionMessage(), TAG_AGREEMENT))
    }

    fun validateRegistrationDataSimple(password: CharSequence, email: CharSequence): Completable = validateAll {
        validate { validator.isValidEmail(email, TAG_EMAIL, forRegister = true) }
        validate { validator.isValidPassword(password, TAG_PASSWORD) }
    }

    // Runs every check and fails with the first validation error, if any.
    private fun validateAll(checks: MutableList<ValidationException>.() -> Unit) = Completable.fromAction {
        val errors = mutableListOf<ValidationException>()
        errors.checks()
        // Throwing inside fromAction delivers the error to the subscriber's error path.
        if (errors.isNotEmpty()) throw errors.first()
    }

    /**
     * Passes this list to validateOrAddThrowable, which decides what a failed check adds to it.
     */
    private fun MutableList<ValidationException>.validate(validation: () -> Single<String>) {
        validator.validateOrAddThrowable(this, validation)
    }

    private fun saveToken(response: AuthResponse) {
        // A response without a token saves nothing, so any previously stored token stays.
        response.auth_token?.let { prefs.saveString("token", it) }
    }

    /**
     * Stores the session of a login or registration; a server error with field errors goes to
     * setOnErrors, one with only a message to onError.
     */
    private fun onAuthResponse(
        request: Single<AuthResponse>,
        email: String,
        onError: (String) -> Unit,
        onSuccess: () -> Unit
    ) {
        request
            .subscribe({
                saveToken(it)
                // Stored before onSuccess runs, so the success callback can already read the
                // email.
                prefs.putObject("user_email", email, String::class.java)
                onSuccess()
            }, ApiErrorHandler.throwableConsumer { e ->
                if (e is ApiException) {
                    if (e.errors != null) view?.setOnErrors(e.errors) else onError(e.error)
                }
                view
            })
            .addTo(destroyDisposable)
    }

    private fun onSuccessResponse(request: Single<SuccessResponse>, onSuccess: () -> Unit) {
        request
            .subscribe({
                // A success flag of false in a completed response is reported the same way as a
                // failed request, through setOnPasswordError, for both forgot and update password.
                if (it.success) onSuccess() else view?.setOnPasswordError(it.error)
            }, ApiErrorHandler.throwableConsumer { e ->
                if (e is ApiException) view?.setOnPasswordError(e.error)
                view
            })
            .addTo(destroyDisposable)
    }
}
