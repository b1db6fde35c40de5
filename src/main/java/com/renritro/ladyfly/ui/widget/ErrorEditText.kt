package com.renritro.ladyfly.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Input field of the auth and profile screens that shows a validation or server error on itself.
 */
class ErrorEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * True while an error is set; the platform clears it when the user types or it is set to null.
     */
    val isError: Boolean
        get() = error != null

    /**
     * Null text gives an empty string; trimming drops leading and trailing whitespace.
     */
    fun getString(trimming: Boolean = false): String {
        val value = text?.toString().orEmpty()
        return if (trimming) value.trim() else value
    }

    /**
     * Shows the error message, with the platform error icon when showIcon is set.
     */
    fun setError(error: CharSequence?, showIcon: Boolean) {
        // With a null icon the message shows without one; a null error clears it in both branches.
        if (showIcon) setError(error) else setError(error, null)
    }
}
