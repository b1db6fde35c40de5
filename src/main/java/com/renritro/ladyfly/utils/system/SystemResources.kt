/*
 * Supplies localized validation error messages without exposing an Android context; only the
 * length message takes an argument, the minimum length to show.
 */
package com.renritro.ladyfly.utils.system

interface SystemResources {

    fun getInvalidLengthMessage(minLength: Int): String

    fun getInvalidEmailMessage(): String

    fun getInvalidEmailRegisterMessage(): String

    fun getConfirmPasswordMismatchMessage(): String

    fun getInvalidPasswordLengthMessage(): String

    fun getAgreementExceptionMessage(): String

    fun getEmptyFieldMessage(): String
}
