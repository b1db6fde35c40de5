package com.renritro.ladyfly.utils.extensions

import android.widget.ImageView
import kotlin.jvm.internal.Ref

internal class IconColorRunnable(
        private val iconColor: Ref.IntRef,
        private val updatePartitionIconColor: UpdatePartitionIconColor,
        private val icon1: ImageView,
        private val icon2: ImageView,
        private val icon3: ImageView,
        private val icon4: ImageView,
        private val icon5: ImageView,
        private val icon6: ImageView,
        private val icon7: ImageView,
        private val icon8: ImageView
) : Runnable {
    /**
     * Reapplies the stored color choice; any value outside 1 to 8 leaves the icons untouched.
     */
    override fun run() {
        when (iconColor.element) {
            1 -> updatePartitionIconColor.invoke(icon1)
            2 -> updatePartitionIconColor.invoke(icon2)
            3 -> updatePartitionIconColor.invoke(icon3)
            4 -> updatePartitionIconColor.invoke(icon4)
            5 -> updatePartitionIconColor.invoke(icon5)
            6 -> updatePartitionIconColor.invoke(icon6)
            7 -> updatePartitionIconColor.invoke(icon7)
            8 -> updatePartitionIconColor.invoke(icon8)
        }
    }
}
