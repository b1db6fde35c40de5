/*
 * Validates form fields as Singles that emit the accepted text or fail with a ValidationException
 * carrying a message from SystemResources and the caller's tag. Every public check goes through
 * the private isValidLength, which does the minimum-length test and optional trim inside
 * fromCallable, so nothing runs until subscription. Email and confirm-password add a second test
 * that only runs after the length test succeeds. validateOrAddThrowable runs one check
 * synchronously and turns its validation failure into a list entry, so a form can check each field
 * in turn and report all errors at once.
 */
package com.renritro.ladyfly.utils.validator

import com.renritro.emiltonia.utils.validator.ValidationException
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.utils.extensions.isWrongLength
import com.renritro.ladyfly.utils.system.SystemResources
import io.reactivex.Single
import javax.inject.Inject

class ValidatorImpl @Inject constructor(
    private val systemResources: SystemResources
) : Validator {

    /**
     * Needs at least 6 characters before the pattern is tried, and reports a pattern mismatch with
     * the registration message when forRegister holds, else with the ordinary one.
     */
    override fun isValidEmail(email: CharSequence?, tag: String?, trimResult: Boolean, forRegister: Boolean) =
        isValidLength(email, Constants.Validation.MIN_EMAIL_LENGTH, tag, trimResult)
            .doOnSuccess { if (!EMAIL_REGEX.matches(it)) throw ValidationException(if (forRegister) systemResources.getInvalidEmailRegisterMessage() else systemResources.getInvalidEmailMessage(), tag) }

    /**
     * Only the length test is applied here, reported with the password-length message instead of
     * the generic length message.
     */
    override fun isValidPassword(password: CharSequence?, tag: String?, trimResult: Boolean) =
        isValidLength(password, Constants.Validation.MIN_PASSWORD_LENGTH, tag, trimResult, systemResources.getInvalidPasswordLengthMessage())

    override fun isValidConfirmPassword(
        confirmPassword: CharSequence?,
        password: CharSequence?,
        tag: String,
        trimResult: Boolean
    ) = isValidPassword(confirmPassword, tag, trimResult)
        .flatMap {
            // The password is trimmed as the confirmation was, so " abc123" matches " abc123".
            if (it != password?.toString()?.let { p -> if (trimResult) p.trim() else p }) Single.error(
                ValidationException(
                    systemResources.getConfirmPasswordMismatchMessage(),
                    tag
                )
            ) else Single.just(it)
        }

    override fun isValidName(value: CharSequence?, tag: String?, trimResult: Boolean) =
        isValidLength(value, Constants.Validation.MIN_NAME_LENGTH, tag, trimResult)

    /**
     * A minimum length of 0 is passed, and any failure is reported with the empty-field message.
     */
    override fun isNotEmpty(value: CharSequence?, tag: String?, trimResult: Boolean) =
        isValidLength(value, 0, tag, trimResult, systemResources.getEmptyFieldMessage())

    override fun isValidLength(value: CharSequence?, minLength: Int, tag: String?, trimResult: Boolean) =
        isValidLength(value, minLength, tag, trimResult, systemResources.getInvalidLengthMessage(minLength))

    /**
     * Callers build errorMessage before the Single is created, so the resource lookup happens even
     * when the value turns out valid.
     */
    private fun isValidLength(
        value: CharSequence?,
        minLength: Int,
        tag: String?,
        trimResult: Boolean,
        errorMessage: String
    ) = Single.fromCallable {
        if (value.isWrongLength(minLength)) throw ValidationException(errorMessage, tag)
        // The length test sees the untrimmed value while the emitted string is trimmed, so with
        // trimResult "  ann " yields "ann".
        if (trimResult) value!!.trim().toString() else value!!.toString()
    }

    // Validation errors are collected and yield an empty result; any other error is rethrown
    override fun validateOrAddThrowable(errors: MutableList<ValidationException>, block: () -> Single<String>): String =
        block()
            .onErrorReturn {
                // Errors are appended in the order checks are run, so repeated calls with one list
                // keep the field order.
                if (it is ValidationException) errors.add(it)
                else throw it
                ""
            }
            .blockingGet()

    companion object {
        // A whole-string match: a first character from letters, digits, underscore or hyphen,
        // later an at sign, at least one character, a dot, and at least one more character.
        private val EMAIL_REGEX = Regex("^[A-Za-z0-9_-](.*)([@])(.+)(\\.)(.+)")
        private val PASSWORD_REGEX = Regex("^(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9_-]+)\$")
    }
}
