/*
 * Reads the timer_time value from an incoming broadcast and builds a new intent that carries it
 * under a custom action name; a broadcast without extras is ignored.
 */
package com.renritro.ladyfly.utils.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class TimerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val extras = intent?.extras ?: return

        val timerTime = extras.getLong("timer_time")

        val timerIntent = Intent().apply {
            action = "com.renritro.ladyfly.utils.notification.BroadcastReceiver"
            putExtra("timer_time", timerTime)
        }
    }
}
