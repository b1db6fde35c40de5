/*
 * Page-indicator painter: every dot is reset to the disabled drawable, then the selected one gets
 * the current-position drawable, so exactly one dot looks active when selected is one of the six.
 */
package com.renritro.ladyfly.utils.extensions

import android.widget.ImageView
import com.renritro.ladyfly.R

internal class UpdateDotsImage(
        private val firstDot: ImageView,
        private val secondDot: ImageView,
        private val thirdDot: ImageView,
        private val fourDot: ImageView,
        private val fiveDot: ImageView,
        private val sixDot: ImageView
) : (ImageView) -> Unit {
    override fun invoke(selected: ImageView) {
        firstDot.setImageResource(R.drawable.bg_circle_disable_position)
        secondDot.setImageResource(R.drawable.bg_circle_disable_position)
        thirdDot.setImageResource(R.drawable.bg_circle_disable_position)
        fourDot.setImageResource(R.drawable.bg_circle_disable_position)
        fiveDot.setImageResource(R.drawable.bg_circle_disable_position)
        sixDot.setImageResource(R.drawable.bg_circle_disable_position)
        // Setting the selected dot last is required, because the reset calls above would otherwise
        // overwrite it.
        selected.setImageResource(R.drawable.bg_circle_current_position)
    }
}
