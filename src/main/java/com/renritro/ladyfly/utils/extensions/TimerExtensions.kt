/*
 * Turns the saved task sound choice into a raw resource id, and formats a second count as clock
 * text that is handed to a callback rather than returned.
 */
package com.renritro.ladyfly.utils.extensions

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.data.preference.Preference

import timber.log.Timber

fun getSoundForTask(prefs: PreferenceManager): Int {
    val setSound = prefs.getString(Preference.Task.KEY_CURRENT_SOUND, Preference.Task.KEY_SOUND_TALE)
    Timber.e("getSoundForTask, setSound = $setSound")

    // Any saved value other than the magic or romantic keys, including the default, falls back to
    // the tale sound.
    return when (setSound) {
        Preference.Task.KEY_SOUND_MAGIC -> R.raw.timer_sound_magic
        Preference.Task.KEY_SOUND_ROMANTIC -> R.raw.timer_sound_romantic
        else -> R.raw.timer_sound_tale
    }
}

fun updateTimerTextView(curSeconds: Long, callback: (String) -> Unit) {
    Timber.e("curSeconds = $curSeconds")
    when {
        curSeconds < 60 -> {
            val zeroAdd = if(curSeconds < 10) "0" else ""
            val secondsZeroAdd = "$zeroAdd$curSeconds"
            callback("00:$secondsZeroAdd")
        }

        // Example: 754 gives 12 minutes and 34 seconds, so the text is "12:34"; minutes and
        // seconds are padded on their own.
        curSeconds in 60..3599 -> { // 59:59
            val seconds = curSeconds % 60
            val minutes = curSeconds / 60

            val minutesZeroAdd = if(minutes < 10) "0" else ""
            val secondsZeroAdd = if(seconds < 10) "0" else ""

            callback("$minutesZeroAdd$minutes:${secondsZeroAdd}${seconds}")
        }

        // Example: 3725 gives h = 1, min = (3725 - 3600) / 60 = 2 and sec = 5, so the callback
        // gets "01:02:05".
        curSeconds >= 3600 -> { // 1 hour
            val h = curSeconds / 60 / 60
            val min = (curSeconds - (h * 60 * 60)) / 60
            val sec = curSeconds - (h * 60 * 60) - min * 60

            val minValue = if (min < 10) "0" else ""
            val secondsValue = if (sec < 10) "0" else ""

            callback("0$h:$minValue$min:$secondsValue${sec}")
        }
    }
}
