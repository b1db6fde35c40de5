/*
 * Runnable that restores the highlight for the colour already held in the shared iconColor
 * reference. It maps each known colour key to its swatch view and passes that view to
 * UpdatePartitionIconColor, using the same pairing as the Icon1 to Icon8 click listeners; for
 * example, pink goes to icon1.
 */
package com.renritro.ladyfly.utils.extensions

import android.widget.ImageView
import com.renritro.ladyfly.Constants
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
    override fun run() {
        // A colour key that matches none of the eight constants leaves every swatch untouched,
        // since this when has no else branch.
        when (iconColor.element) {
            // The updater also pushes the colour into the adapter and posts an icon event, so
            // running this has those effects as well, not only the check mark.
            Constants.Icons.KEY_COLOR_PINK -> updatePartitionIconColor.invoke(icon1)
            Constants.Icons.KEY_COLOR_RED -> updatePartitionIconColor.invoke(icon2)
            Constants.Icons.KEY_COLOR_YELLOW -> updatePartitionIconColor.invoke(icon3)
            Constants.Icons.KEY_COLOR_ORANGE -> updatePartitionIconColor.invoke(icon4)
            Constants.Icons.KEY_COLOR_PURPLE -> updatePartitionIconColor.invoke(icon5)
            Constants.Icons.KEY_COLOR_BLUE -> updatePartitionIconColor.invoke(icon6)
            Constants.Icons.KEY_COLOR_GREEN_LIGHT -> updatePartitionIconColor.invoke(icon7)
            Constants.Icons.KEY_COLOR_GREEN -> updatePartitionIconColor.invoke(icon8)
        }
    }
}
