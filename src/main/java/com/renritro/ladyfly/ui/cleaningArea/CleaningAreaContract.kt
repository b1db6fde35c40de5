/*
 * Declares the callbacks a cleaning-area screen implements to receive its zone list, a finished
 * copy, and the current zone.
 */
package com.renritro.ladyfly.ui.cleaningArea

import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.ui.base.BaseContract

interface CleaningAreaContract : BaseContract {
    interface View : BaseContract.View {
        fun receivedZones(zones: ArrayList<Zone>)
        fun copiedZone()
        fun setupCurrent(zone: Zone?)
    }
}
