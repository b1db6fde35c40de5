/*
 * Declares the presenter–view contract for the auth screens: the presenter takes raw field text
 * for registration, login, email checks and password forgot, reset and update, and reports each
 * outcome through the matching View callback or through setOnErrors and setOnPasswordError. The
 * validate methods return Completables; ForgotPasswordActivity subscribes to them, treating
 * completion as valid input and the error's message as the text to show.
 */
package com.renritro.ladyfly.ui.auth

import android.content.Context
import com.renritro.ladyfly.data.network.error.AuthError
import com.renritro.ladyfly.ui.base.BaseContract
import io.reactivex.Completable

interface BaseAuthContract : BaseContract {
    interface View : BaseContract.View {
        fun setOnErrors(error: AuthError)
        fun setOnPasswordError(msg: String)
        fun onLoginSuccess()
        fun onRegisterSuccess()
        fun onPasswordForgot(email: String)
        fun onPasswordReset()
        fun onPasswordUpdated()
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun register(name: CharSequence, email: CharSequence, password: CharSequence)
        fun registerSimple(email: CharSequence, password: CharSequence)
        fun login(email: CharSequence, password: CharSequence)
        fun forgotPassword(email: CharSequence)
        fun resetPassword(password: CharSequence)
        fun checkEmail(context: Context, email: String, isRegistration: Boolean = false)
        fun updatePassword(passwordOld: CharSequence, passwordNew: CharSequence, passwordNewConfirmation: CharSequence)

        fun validateName(name: CharSequence): Completable
        fun validateEmail(email: CharSequence, forRegister: Boolean = false): Completable
        fun validatePassword(password: CharSequence): Completable
        fun validatePasswordConfirm(password: CharSequence, confirmPassword: CharSequence): Completable
        fun loginGoogle()
    }
}
