/*
 * Logs a Date through Timber as weekday number, padded day of month, month name and
 * apostrophe-prefixed two-digit year.
 */
package com.renritro.ladyfly.utils.extensions

import android.annotation.SuppressLint

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

@SuppressLint("SimpleDateFormat")
fun Date.log() {
    val dateFormat = SimpleDateFormat("u ddd MMMM ''yy", Locale.getDefault())
    Timber.d(dateFormat.format(this))
}
