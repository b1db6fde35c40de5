/*
 * Schedules notification alarms through the system AlarmManager and mirrors each one into
 * SharedPreferences as JSON, so they can be rebuilt later. setExact and setRepeating arm an alarm
 * and, when save is true, record it in the lazily loaded alarm map before writing the whole map
 * back; cancel disarms an alarm and usually drops its entry. resetAllAlarms replays the map,
 * re-arming only alarms that can still fire. All state is shared through the instance returned by
 * getInstance.
 */
package com.renritro.ladyfly.utils.notification

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences

import com.renritro.ladyfly.App
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.Calendar

class CustomAlarmManager private constructor() {

    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(NotificationData::class.java, notificationDataJsonSerializer)
            .registerTypeAdapter(NotificationData::class.java, notificationDataJsonDeserializer)
            .create()
    }
    /**
     * Loaded from preferences on first use; a missing or empty value starts an empty map, and
     * later changes live only in memory until save runs.
     */
    private val alarmSettings: AlarmSettings by lazy {
        val alarmsJson = preference.getString(KEY_ALARMS, "")
        if (alarmsJson.isNullOrEmpty())
            AlarmSettings(hashMapOf())
        else gson.fromJson(alarmsJson, AlarmSettings::class.java)
    }

    private val preference: SharedPreferences by lazy {
        App.context.getSharedPreferences(
            PREFERENCE_NAME,
            Context.MODE_PRIVATE
        )
    }

    private val alarmManager: AlarmManager by lazy {
        App.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    companion object {
        private const val PREFERENCE_NAME = "alarm_notifications"
        private const val KEY_ALARMS = "alarms"

        private var instance: CustomAlarmManager? = null

        fun getInstance(): CustomAlarmManager {
            if (instance == null) {
                instance = CustomAlarmManager()
            }
            return instance!!
        }
    }

    /**
     * A trigger time that has already passed is not armed, yet it is still recorded when save is
     * true; any entry under the same id is replaced.
     */
    fun setExact(type: Int, triggerAtMillis: Long, notificationData: NotificationData, save: Boolean = true) {
        val pendingIntent = notificationData.getPendingIntent(App.context)
        val alarmClockInfo = AlarmManager.AlarmClockInfo(triggerAtMillis, pendingIntent)
        val currentTime = Calendar.getInstance()

        if (currentTime.timeInMillis <= triggerAtMillis)
            alarmManager.setAlarmClock(alarmClockInfo, pendingIntent)

        if (save) {
            alarmSettings.alarms[notificationData.id] = AlarmData(
                type,
                triggerAtMillis,
                notificationData
            )
            save()
        }
    }

    /**
     * Next occurrence's hour and minute, e.g. a start at 09:30 with one day of interval gives
     * 09:30; the alarm is armed today at that time, or one interval later when it has passed. A
     * start still ahead is armed as given.
     */
    fun setRepeating(type: Int, triggerAtMillis: Long, intervalMillis: Long, notificationData: NotificationData, save: Boolean = true) {
        val savedTime = Calendar.getInstance()
        savedTime.timeInMillis = triggerAtMillis + intervalMillis
        val currentTime = Calendar.getInstance()

        // today at the hour and minute of the next repetition
        currentTime.set(Calendar.HOUR_OF_DAY, savedTime.get(Calendar.HOUR_OF_DAY))
        currentTime.set(Calendar.MINUTE, savedTime.get(Calendar.MINUTE))
        // Seconds and milliseconds are still those of now. Example: a start at 08:00 yesterday
        // with a one-day interval, and now 10:00: the next repetition is 08:00 today, which has
        // already passed, so the alarm is armed for 08:00 tomorrow.
        var correctTriggerAtMillis = currentTime.timeInMillis

        val pendingIntent = notificationData.getPendingIntent(App.context)
        val now = Calendar.getInstance()

        if (now.timeInMillis > correctTriggerAtMillis)
            correctTriggerAtMillis += intervalMillis
        // A start still ahead keeps its own date: calendar events repeat every few days, weeks or months
        if (triggerAtMillis >= now.timeInMillis) correctTriggerAtMillis = triggerAtMillis
        alarmManager.setRepeating(type, correctTriggerAtMillis, intervalMillis, pendingIntent)

        // The original start, not the adjusted time, is stored, so a later re-arm recomputes from
        // it.
        if (save) {
            alarmSettings.alarms[notificationData.id] = AlarmData(
                type,
                triggerAtMillis,
                notificationData,
                intervalMillis
            )
            save()
        }
    }

    /**
     * Saves even when the entry is kept, which rewrites the same map.
     */
    fun cancel(notificationData: NotificationData, isNeedRemove: Boolean = true) {
        val pendingIntent = notificationData.getPendingIntent(App.context)
        alarmManager.cancel(pendingIntent)
        if (isNeedRemove)
            alarmSettings.alarms.remove(notificationData.id)
        save()
    }

    /**
     * Cancels every alarm first so none is armed twice, then re-arms repeating alarms and
     * one-shots still ahead; past one-shots stay in the map. Only the cancel step saves, and it
     * writes the unchanged map.
     */
    fun resetAllAlarms() {
        val currentTime = Calendar.getInstance().timeInMillis

        alarmSettings.alarms.values.forEach {
            cancel(it.notificationData, false)
        }
        alarmSettings.alarms
            .values
            .filter {
                !(it.intervalMillis == null &&
                        it.triggerAtMillis <= currentTime)
            }
            .forEach {
                setAlarm(it)
            }
    }

    private fun setAlarm(alarmData: AlarmData) {
        if (alarmData.intervalMillis == null) {
            setExact(alarmData.type, alarmData.triggerAtMillis, alarmData.notificationData, false)
        } else {
            setRepeating(
                alarmData.type,
                alarmData.triggerAtMillis,
                alarmData.intervalMillis,
                alarmData.notificationData,
                false
            )
        }
    }

    /**
     * Serializes the whole map each time; apply writes to disk asynchronously.
     */
    private fun save() {
        preference.edit().putString(KEY_ALARMS, gson.toJson(alarmSettings)).apply()
    }
}
