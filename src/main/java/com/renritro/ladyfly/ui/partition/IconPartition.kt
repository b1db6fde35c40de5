/*
 * Icon choice holding a drawable resource, a name value, a colour code from 1 to 8, and a
 * selection flag.
 */
package com.renritro.ladyfly.ui.partition

data class IconPartition(
        val icon: Int,
        val name: Int = 0,
        var color: Int = 1,
        var selected: Boolean = false
)
