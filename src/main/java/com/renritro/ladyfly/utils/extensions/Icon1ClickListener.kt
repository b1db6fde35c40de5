package com.renritro.ladyfly.utils.extensions

import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref

internal class Icon1ClickListener(
        private val setupDoneEnable: SetupDoneEnable,
        private val iconColor: Ref.IntRef,
        private val updatePartitionIconColor: UpdatePartitionIconColor,
        private val icon1: ImageView
) : View.OnClickListener {
    /**
     * The first icon always enables done, even with no current icon; the others require one.
     */
    override fun onClick(v: View?) {
        setupDoneEnable.invoke(true)
        // Shared ref, so the color choice is visible to every holder of this IntRef.
        iconColor.element= 1
        updatePartitionIconColor.invoke(icon1)
    }
}
