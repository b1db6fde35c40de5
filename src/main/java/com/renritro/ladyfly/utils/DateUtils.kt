package com.renritro.ladyfly.utils

/**
 * The current time as whole seconds since the epoch, the form the zones endpoint takes as its date.
 */
fun convertCurrentDateToSeconds(): Int = (System.currentTimeMillis() / 1000).toInt()
