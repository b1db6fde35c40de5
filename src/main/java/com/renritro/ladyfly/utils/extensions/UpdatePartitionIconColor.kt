/*
 * Applies a newly chosen colour: it moves the check mark to the selected swatch, pushes the colour
 * from the shared iconColor reference into the adapter, and publishes a recoloured copy of the
 * adapter's current icon on the event bus. The event class depends on the type passed in. No event
 * is sent when the adapter has no current icon or when the type matches none of the three
 * constants.
 */
package com.renritro.ladyfly.utils.extensions

import android.widget.ImageView
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.events.SetListIconEvent
import com.renritro.ladyfly.events.SetPartitionIconEvent
import com.renritro.ladyfly.events.SetZoneIconEvent
import com.renritro.ladyfly.ui.partition.IconsRecyclerAdapter
import kotlin.jvm.internal.Ref

internal class UpdatePartitionIconColor(
        private val icon1: ImageView,
        private val icon2: ImageView,
        private val icon3: ImageView,
        private val icon4: ImageView,
        private val icon5: ImageView,
        private val icon6: ImageView,
        private val icon7: ImageView,
        private val icon8: ImageView,
        private val adapter: Ref.ObjectRef<IconsRecyclerAdapter>,
        private val iconColor: Ref.IntRef,
        private val type: Int,
        private val rxEventBus: RxEventBus
) : (ImageView) -> Unit {
    override fun invoke(selected: ImageView) {
        icon1.hide()
        icon2.hide()
        icon3.hide()
        icon4.hide()
        icon5.hide()
        icon6.hide()
        icon7.hide()
        icon8.hide()
        selected.show()
        // iconColor must already hold the new colour, as the Icon click listeners arrange, and the
        // adapter reference must be non-null or !! throws.
        adapter.element!!.updateColor(iconColor.element)

        // The posted event carries the copy built here with color replaced by the value in
        // iconColor.
        adapter.element!!.currentIcon?.copy(
                color = iconColor.element
        )?.let {
            // 801 partition, 802 zone, 803 list
            when (type) {
                Constants.TYPE_PARTITION ->
                    rxEventBus.post(SetPartitionIconEvent(it))
                Constants.TYPE_ZONE ->
                    rxEventBus.post(SetZoneIconEvent(it))
                Constants.TYPE_LIST ->
                    rxEventBus.post(SetListIconEvent(it))
            }
        }
    }
}
