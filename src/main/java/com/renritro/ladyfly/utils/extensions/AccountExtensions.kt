package com.renritro.ladyfly.utils.extensions

import android.widget.TextView

/**
 * The text of the view as a String, untrimmed; the property form of TextView.string().
 */
val TextView.string: String
    get() = text.toString()
