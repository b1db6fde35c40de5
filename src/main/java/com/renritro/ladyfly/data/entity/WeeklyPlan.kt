/*
 * Pairs a fixed title with content that can be replaced.
 */
package com.renritro.ladyfly.data.entity

data class WeeklyPlan (
        val title: String,
        var content: String
)
