/*
 * Shows one flat list of icons built from all eight icon pages, leaving out entries marked -1.
 * Each row is tinted by its item's colour code, and its highlight is shown only when the item's
 * name matches the name of currentIcon. A click calls the supplied listener first, then posts an
 * icon event chosen by type on the RxEventBus. Setting currentIcon or calling updateColor redraws
 * every row.
 */
package com.renritro.ladyfly.ui.partition

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.events.SetListIconEvent
import com.renritro.ladyfly.events.SetPartitionIconEvent
import com.renritro.ladyfly.events.SetZoneIconEvent
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.show
import kotlinx.android.synthetic.main.item_partition_icon.view.*

class IconsRecyclerAdapter(
        context: Activity,
        private val rxEventBus: RxEventBus,

        private val type: Int,
        selectedIcon: IconPartition?,
        private val itemClickListener: ItemClickListener<IconPartition>
) : RecyclerView.Adapter<IconsRecyclerAdapter.IconItemViewHolder>() {

    // Holds type and the bus itself, so a click can post its event without going back to the
    // adapter.
    class IconItemViewHolder(
            private val type: Int,
            private val rxEventBus: RxEventBus,
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Used by updateIconTintColor to turn colour resource ids into colour values.
         */
        private val context = itemView.context

        fun bind(
                iconPartition: IconPartition,
                isCurrent: Boolean,
                itemClickListener: ItemClickListener<IconPartition>
        ) = with(itemView) {

            icon.setImageResource(iconPartition.icon)

            val color = iconPartition.color

            // The icon and icon_background get the full colour and iconBackground gets the lighter
            // Bg colour, so the arguments must stay in this order.
            updateIconColor(
                    color,
                    itemView.icon,
                    itemView.iconBackground,
                    itemView.icon_background
            )

            // Visibility is set in both branches because recycled holders still show whatever the
            // previous item left behind.
            if (isCurrent) {
                itemView.icon_background.show()
            } else {
                itemView.icon_background.hide()
            }

            // A new listener replaces the old one on each bind and captures this bind's item,
            // while adapterPosition is read only at click time.
            setOnClickListener {
                itemClickListener.onItemClick(itemView, adapterPosition, iconPartition)

                // 801 = partition, 802 = zone, 803 = list
                when (type) {
                    Constants.TYPE_PARTITION -> rxEventBus.post(SetPartitionIconEvent(iconPartition))
                    Constants.TYPE_ZONE -> rxEventBus.post(SetZoneIconEvent(iconPartition))
                    Constants.TYPE_LIST -> rxEventBus.post(SetListIconEvent(iconPartition))
                    else -> {
                    }
                }
            }
        }

        /**
         * The colour code picks a colour family. For example, 3 gives yellow to the icon and
         * icon_background and yellowBg to iconBackground, and 1, the IconPartition default, gives
         * pink. Any code outside 1 to 8 applies no tint.
         */
        private fun updateIconColor(color: Int, icon: ImageView, iconBg: ImageView, iconBackground: ImageView) = when (color) {
            1 -> {
                updateIconTintColor(icon, R.color.colorPartitionPink)
                updateIconTintColor(iconBg, R.color.colorPartitionPinkBg)
                updateIconTintColor(iconBackground, R.color.colorPartitionPink)
            }
            2 -> {
                updateIconTintColor(icon, R.color.colorPartitionRed)
                updateIconTintColor(iconBg, R.color.colorPartitionRedBg)
                updateIconTintColor(iconBackground, R.color.colorPartitionRed)
            }
            3 -> {
                updateIconTintColor(icon, R.color.colorPartitionYellow)
                updateIconTintColor(iconBg, R.color.colorPartitionYellowBg)
                updateIconTintColor(iconBackground, R.color.colorPartitionYellow)
            }
            4 -> {
                updateIconTintColor(icon, R.color.colorPartitionOrange)
                updateIconTintColor(iconBg, R.color.colorPartitionOrangeBg)
                updateIconTintColor(iconBackground, R.color.colorPartitionOrange)
            }
            5 -> {
                updateIconTintColor(icon, R.color.colorPartitionPurple)
                updateIconTintColor(iconBg, R.color.colorPartitionPurpleBg)
                updateIconTintColor(iconBackground, R.color.colorPartitionPurple)
            }
            6 -> {
                updateIconTintColor(icon, R.color.colorPartitionBlue)
                updateIconTintColor(iconBg, R.color.colorPartitionBlueBg)
                updateIconTintColor(iconBackground, R.color.colorPartitionBlue)
            }
            7 -> {
                updateIconTintColor(icon, R.color.colorPartitionGreenLight)
                updateIconTintColor(iconBg, R.color.colorPartitionGreenLightBg)
                updateIconTintColor(iconBackground, R.color.colorPartitionGreenLight)
            }
            8 -> {
                updateIconTintColor(icon, R.color.colorPartitionGreen)
                updateIconTintColor(iconBg, R.color.colorPartitionGreenBg)
                updateIconTintColor(iconBackground, R.color.colorPartitionGreen)
            }
            else -> {
            }
        }

        /**
         * Tints whatever drawable the view holds right now, so setImageResource must run before
         * this for the new image to be tinted.
         */
        private fun updateIconTintColor(icon: ImageView, color: Int) {
            DrawableCompat.setTint(icon.drawable, ContextCompat.getColor(context, color))
        }
    }

    // Joins pages 1 through 8 in order, so adapter positions run across the pages in sequence. The
    // elements are the same objects the pages hold, not copies.
    val icons = listOf(
            *PartitionIconsPac.iconsPage1.toTypedArray(),
            *PartitionIconsPac.iconsPage2.toTypedArray(),
            *PartitionIconsPac.iconsPage3.toTypedArray(),
            *PartitionIconsPac.iconsPage4.toTypedArray(),
            *PartitionIconsPac.iconsPage5.toTypedArray(),
            *PartitionIconsPac.iconsPage6.toTypedArray(),
            *PartitionIconsPac.iconsPage7.toTypedArray(),
            *PartitionIconsPac.iconsPage8.toTypedArray()
    ).filter {
        // An entry with -1 as its icon or its name is dropped, so positions count only the kept
        // entries.
        it.icon != -1 && it.name != -1
    }

    // Every change redraws all rows, because both the old and the new highlighted rows have to
    // update.
    var currentIcon: IconPartition? = selectedIcon
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconItemViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context).inflate(R.layout.item_partition_icon, parent, false)
        return IconItemViewHolder(type, rxEventBus, adapterLayout)
    }

    override fun getItemCount() = icons.size

    override fun onBindViewHolder(holder: IconItemViewHolder, position: Int) {
        val item = icons[position]
        // Matching by name ignores colour and selected, so a recoloured icon still matches. A null
        // currentIcon gives null, which never equals an Int, so no row is highlighted. Two items
        // with the same name would both be highlighted.
        holder.bind(item, item.name == currentIcon?.name, itemClickListener)
    }

    // Changes the colour of the shared page objects in place. The new colour therefore also shows
    // anywhere else those PartitionIconsPac entries are displayed.
    fun updateColor(color: Int) {
        icons.forEach { it.color = color }
        notifyDataSetChanged()
    }
}
