/*
 * Groups a year number with its mutable list of Month entries.
 */
package com.renritro.ladyfly.data.entity

data class Year(
        val year: Int,
        val months: MutableList<Month>
)
