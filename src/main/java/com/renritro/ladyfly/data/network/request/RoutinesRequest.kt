/*
 * Request body that mirrors a stored routine for a network call. Its property names are written in
 * snake_case directly instead of being mapped with @SerializedName.
 */
package com.renritro.ladyfly.data.network.request

import com.renritro.ladyfly.data.entity.RoutinesDays
import com.renritro.ladyfly.data.entity.RoutinesMonths
import com.renritro.ladyfly.db.routine.RoutineEntity

import java.util.ArrayList

data class RoutinesRequest(
    val mobile_id: String,
    val name: String,
    val icon: Int,
    val color: Int,
    val is_notification: Boolean,
    val notification_time: String,
    val sound: String?,
    val days: ArrayList<RoutinesDays>,
    val months: ArrayList<RoutinesMonths>
) {

    companion object {
        /**
         * Copies fields by position, so the argument order must match the constructor. A null
         * notificationTime becomes "00:00" because the request field cannot be null. The days and
         * months lists are passed by reference.
         */
        fun fromRoutine(routine: RoutineEntity) =
            RoutinesRequest(
                routine.mobileId,
                routine.name,
                routine.icon,
                routine.color,
                routine.isNotification,
                routine.notificationTime ?: "00:00",
                routine.sound,
                routine.days,
                routine.months
            )
    }
}
