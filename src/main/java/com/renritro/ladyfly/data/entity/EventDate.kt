/*
 * Holds one mutable notification time as a long.
 */
package com.renritro.ladyfly.data.entity

data class EventDate constructor(
    var notificationTime: Long
) {

}
