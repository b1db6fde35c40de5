/*
 * Plain data holder for a cleaning area; the number is kept as a String.
 */
package com.renritro.ladyfly.data.entity

data class CleaningArea(
    val id: Int,
    val title: String,
    val number: String,
    val icon: Int
)
