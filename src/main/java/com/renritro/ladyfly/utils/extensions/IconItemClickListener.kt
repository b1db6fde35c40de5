/*
 * Item click handler for the icon grid: a tapped icon enables the Done button and becomes the
 * selected icon through SelectIcon.
 */
package com.renritro.ladyfly.utils.extensions

import android.view.View
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener
import com.renritro.ladyfly.ui.partition.IconPartition

class IconItemClickListener internal constructor(
        private val setupDoneEnable: SetupDoneEnable,
        private val selectIcon: SelectIcon
) : ItemClickListener<IconPartition> {
    override fun onItemClick(v: View, position: Int, t: IconPartition) {
        // Done is enabled unconditionally here, because a concrete icon has just been picked.
        setupDoneEnable.invoke(true)
        selectIcon.invoke(t)
    }
}
