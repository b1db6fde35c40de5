/*
 * Event payload wrapping one IconPartition, separate class so filteredObservable selects it alone.
 */
package com.renritro.ladyfly.events

import com.renritro.ladyfly.ui.partition.IconPartition

data class SetZoneIconEvent(val icon: IconPartition)
