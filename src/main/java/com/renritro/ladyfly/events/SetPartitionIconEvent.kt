/*
 * Event payload wrapping one IconPartition, kept apart from the list and zone events.
 */
package com.renritro.ladyfly.events

import com.renritro.ladyfly.ui.partition.IconPartition

data class SetPartitionIconEvent(val icon: IconPartition)
