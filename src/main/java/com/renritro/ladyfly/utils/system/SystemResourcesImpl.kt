/*
 * Reads validation error texts from the app's string and plural resources through the application
 * context, so the validator can put them into its exceptions without touching Android itself.
 */
package com.renritro.ladyfly.utils.system

import android.content.Context
import com.renritro.ladyfly.R
import com.renritro.ladyfly.di.qualifier.ApplicationContext
import javax.inject.Inject

class SystemResourcesImpl @Inject constructor(
    @ApplicationContext val context: Context
) : SystemResources {

    /**
     * The count both selects the plural form and fills the placeholder, so minLength 3 picks the
     * form for 3 and shows the number 3.
     */
    override fun getInvalidLengthMessage(minLength: Int): String =
        context.resources.getQuantityString(R.plurals.invalid_length, minLength, minLength)!!

    override fun getInvalidEmailMessage() = context.getString(R.string.invalid_email)!!

    override fun getInvalidEmailRegisterMessage() = context.getString(R.string.invalid_register_email)!!

    override fun getConfirmPasswordMismatchMessage() = context.getString(R.string.register_passwords_not_match)!!

    override fun getInvalidPasswordLengthMessage() = context.getString(R.string.register_password_length_not_less)!!

    override fun getAgreementExceptionMessage() = context.getString(R.string.agreement_exception)!!

    override fun getEmptyFieldMessage() = context.getString(R.string.empty_field_exception)!!
}
