/*
 * Declares the zone-creation screen callbacks: upload finished, zone created, and a preview shown
 * by Uri or by image id.
 */
package com.renritro.ladyfly.ui.cleaningArea.createNewZone

import android.net.Uri

import com.renritro.ladyfly.ui.base.BaseContract

interface CreateZoneContract : BaseContract {
    interface View : BaseContract.View {
        fun uploaded()
        fun created()
        fun show(uri: Uri)
        fun show(imageID: Int)
    }
}
