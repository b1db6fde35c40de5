package com.renritro.ladyfly.utils.extensions

import android.widget.TextView

/**
 * The text of the view as a String, untrimmed.
 */
val TextView.string: String
    get() = text.toString()

fun TextView.string(): String = text.toString()
