/*
 * Click handler for the fourth swatch: it updates Done from the shared icon selection, stores
 * orange in iconColor, and then marks icon4 as the selected swatch.
 */
package com.renritro.ladyfly.utils.extensions

import android.view.View
import android.widget.ImageView
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.ui.partition.IconPartition
import kotlin.jvm.internal.Ref

internal class Icon4ClickListener(
        private val setupDoneEnable: SetupDoneEnable,
        private val currentIcon: Ref.ObjectRef<IconPartition>,
        private val iconColor: Ref.IntRef,
        private val updatePartitionIconColor: UpdatePartitionIconColor,
        private val icon4: ImageView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null currentIcon.element disables Done even though a colour has just been picked.
        setupDoneEnable.invoke(currentIcon.element!=null)
        iconColor.element= Constants.Icons.KEY_COLOR_ORANGE
        updatePartitionIconColor.invoke(icon4)
    }
}
