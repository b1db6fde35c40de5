package com.renritro.ladyfly.utils.extensions

import android.widget.TextView

/**
 * The view's current text as a String, e.g. what an EditText holds.
 */
fun TextView.string(): String = text.toString()
