package com.renritro.ladyfly.utils.extensions

import android.widget.TextView

/**
 * The text the view shows now, as a String.
 */
fun TextView.string(): String = text.toString()
