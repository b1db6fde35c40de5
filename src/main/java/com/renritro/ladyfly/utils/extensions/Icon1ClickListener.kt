/*
 * Click handler for the first colour swatch: it re-evaluates the Done button, records pink in the
 * shared iconColor reference, then repaints the selection around icon1.
 */
package com.renritro.ladyfly.utils.extensions

import android.view.View
import android.widget.ImageView
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.ui.partition.IconPartition
import kotlin.jvm.internal.Ref

internal class Icon1ClickListener(
        private val setupDoneEnable: SetupDoneEnable,
        private val currentIcon: Ref.ObjectRef<IconPartition>,
        private val iconColor: Ref.IntRef,
        private val updatePartitionIconColor: UpdatePartitionIconColor,
        private val icon1: ImageView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        setupDoneEnable.invoke(currentIcon.element!=null)
        iconColor.element= Constants.Icons.KEY_COLOR_PINK
        // The colour has to be stored first, because the updater reads iconColor to recolour the
        // adapter and to build the posted icon event.
        updatePartitionIconColor.invoke(icon1)
    }
}
