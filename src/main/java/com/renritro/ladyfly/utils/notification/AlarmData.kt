/*
 * Holds one alarm's type, its trigger time and optional repeat interval in milliseconds, and its
 * notification payload, with Gson names for JSON.
 */
package com.renritro.ladyfly.utils.notification

import com.google.gson.annotations.SerializedName

data class AlarmData(
        val type: Int,
        @SerializedName("trigger_time") val triggerAtMillis: Long,     //ms
        @SerializedName("notification_data")val notificationData: NotificationData,
        @SerializedName("interval") val intervalMillis: Long? = null        //ms
)
