/*
 * Immutable title and content pair for one newsletter entry.
 */
package com.renritro.ladyfly.data.entity

data class DailyNewsLetter(
    val title: String,
    val content: String
)
