/*
 * On a broadcast that carries an action, cancels and re-arms every stored alarm, since
 * AlarmManager alarms do not survive a reboot.
 */
package com.renritro.ladyfly.utils.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("BootReceiver", "BootReceiver::onReceive::com.renritro.ladyfly.utils.notification")
        if (intent.action.isNullOrEmpty()) return
        CustomAlarmManager.getInstance().resetAllAlarms()
    }
}
