/*
 * Declares field checks that each return a Single emitting the accepted, optionally trimmed text
 * or failing with a ValidationException, plus a helper that runs one such check and collects its
 * failure into a list owned by the caller.
 */
package com.renritro.ladyfly.utils.validator

import com.renritro.emiltonia.utils.validator.ValidationException
import io.reactivex.Single

interface Validator {

    fun isValidEmail(
        email: CharSequence?, tag: String?,
        trimResult: Boolean = true,
        forRegister: Boolean = false
    ): Single<String>

    fun isValidPassword(password: CharSequence?, tag: String?, trimResult: Boolean = true): Single<String>

    fun isValidConfirmPassword(
        confirmPassword: CharSequence?,
        password: CharSequence?,
        tag: String,
        trimResult: Boolean = true
    ): Single<String>

    fun isValidName(value: CharSequence?, tag: String?, trimResult: Boolean = true): Single<String>

    fun isNotEmpty(value: CharSequence?, tag: String?, trimResult: Boolean = true): Single<String>

    fun isValidLength(value: CharSequence?, minLength: Int, tag: String?, trimResult: Boolean): Single<String>

    /**
     * Waits for the check's result on the calling thread; a validation failure is appended to
     * errors, so callers learn the outcome from the list.
     */
    fun validateOrAddThrowable(errors: MutableList<ValidationException>, block: () -> Single<String>): String
}
