/*
 * When created, the service schedules a daily wake-up broadcast to AlarmNotificationReceiver at
 * 18:45 local time. The broadcast carries no extras, so the receiver uses its default values.
 */
package com.renritro.ladyfly.utils.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log

import java.util.Calendar

class AlarmService : Service() {
    override fun onCreate() {
        super.onCreate()
        startAlarm()
    }

    private fun startAlarm() {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(this, AlarmNotificationReceiver::class.java)
        Log.d("ALARM SERVICE", "startAlarm")

        val calendar = Calendar.getInstance()

        // Only the hour and minute are set, so the seconds and milliseconds keep the current
        // time's values.
        calendar.set(Calendar.HOUR_OF_DAY, 18)
        calendar.set(Calendar.MINUTE, 45)

        val pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0)

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)

    }

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Start requests do nothing, so only onCreate schedules the alarm, and START_NOT_STICKY keeps
     * the system from restarting the service after a kill.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }
}
