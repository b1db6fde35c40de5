/*
 * Event payload wrapping one IconPartition, its own class so subscribers can filter it out.
 */
package com.renritro.ladyfly.events

import com.renritro.ladyfly.ui.partition.IconPartition

data class SetListIconEvent(val icon: IconPartition)
