/*
 * Wraps each AuthService call in the same chain: checkApiErrorSingle or checkApiErrorCompletable
 * maps an error body carrying an "error" field to ApiException, then applySchedulers is chained
 * last. Only loginGoogle reads stored state, taking its token from PreferenceManager; every other
 * method passes its arguments straight to the service. Callers get Singles for calls with a
 * payload and a Completable for checkEmail.
 */
package com.renritro.ladyfly.data.model.auth

import com.renritro.ladyfly.data.model.BaseModel
import com.renritro.ladyfly.data.network.request.LoginRequest
import com.renritro.ladyfly.data.network.response.AuthResponse
import com.renritro.ladyfly.data.network.response.SuccessResponse
import com.renritro.ladyfly.data.preference.Preference
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.utils.extensions.applySchedulers
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class AuthModel @Inject constructor(
    private val service: AuthService,
    private val prefs: PreferenceManager
): BaseModel() {

    fun register(name: String, email: String, password: String, passwordConfirmation: String): Single<AuthResponse> {
        return service.register(name, email, password, passwordConfirmation)
            .checkApiErrorSingle()
            .applySchedulers()
    }

    fun registerSimple(email: String, password: String): Single<AuthResponse> {
        return service.registerSimple(email, password)
            .checkApiErrorSingle()
            .applySchedulers()
    }

    fun login(email: String, password: String): Single<AuthResponse> {
        // Credentials travel in a LoginRequest body here rather than as query parameters like
        // register.
        return service.login(LoginRequest(email, password))
            .checkApiErrorSingle()
            .applySchedulers()
    }

    fun checkEmail(email: String): Completable {
        // Built from the email alone via the one-argument LoginRequest; completion means the call
        // succeeded, and failure carries the mapped error.
        return service.checkEmail(LoginRequest(email)).checkApiErrorCompletable().applySchedulers()
    }

    fun loginFacebook(token: String): Single<AuthResponse> {
        return service.loginFacebook(token)
            .checkApiErrorSingle()
            .applySchedulers()
    }

    fun loginGoogle(): Single<AuthResponse> {
        // With no stored Google token, the elvis fallback sends an empty access_token instead of
        // failing locally.
        val token = prefs.getObject(Preference.KEY_TOKEN_GOOGLE, String::class.java) ?: ""
        // platform is fixed to "android" on every call.
        return service.loginGoogle(token, "android").checkApiErrorSingle().applySchedulers()
    }

    fun forgotPassword(email: String): Single<SuccessResponse> {
        return service.forgotPassword(email)
            .checkApiErrorSingle()
            .applySchedulers()
    }

    fun updatePassword(email: String, resetPasswordToken: String, password: String): Single<SuccessResponse> {
        return service.updatePassword(email, resetPasswordToken, password)
            .checkApiErrorSingle()
            .applySchedulers()
    }

    /**
     * Old and new passwords go to AuthService as query parameters; the result is a SuccessResponse
     * rather than an AuthResponse.
     */
    fun changePassword(oldPassword: String, password: String, passwordConfirmation: String): Single<SuccessResponse> {
        return service.changePassword(oldPassword, password, passwordConfirmation)
            .checkApiErrorSingle()
            .applySchedulers()
    }

}
