/*
 * Fills one page of an icon-picker grid from one of eight shared icon lists, tinting each cell by
 * its colour code and marking the current icon with a background. Selection is held in two places:
 * the `selected` flags on the shared list items and the `currentIcon` field. A click clears every
 * flag across all eight pages, flags the tapped icon, makes it current, redraws the grid and posts
 * an event chosen by `type`. updateColor rewrites the colour of every icon on every page and
 * reposts the current icon. Because the lists are shared, a change made through one page's adapter
 * shows in other pages' adapters when they next draw.
 */
package com.renritro.ladyfly.ui.partition

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.events.SetListIconEvent
import com.renritro.ladyfly.events.SetPartitionIconEvent
import com.renritro.ladyfly.events.SetZoneIconEvent
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener
import com.renritro.ladyfly.ui.partition.PartitionIconsPac.iconsPage1
import com.renritro.ladyfly.ui.partition.PartitionIconsPac.iconsPage2
import com.renritro.ladyfly.ui.partition.PartitionIconsPac.iconsPage3
import com.renritro.ladyfly.ui.partition.PartitionIconsPac.iconsPage4
import com.renritro.ladyfly.ui.partition.PartitionIconsPac.iconsPage5
import com.renritro.ladyfly.ui.partition.PartitionIconsPac.iconsPage6
import com.renritro.ladyfly.ui.partition.PartitionIconsPac.iconsPage7
import com.renritro.ladyfly.ui.partition.PartitionIconsPac.iconsPage8
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.show

import timber.log.Timber

/**
 * `page` picks the list through getIcons, and `currentIcon` may start null. The cell whose icon
 * name matches `currentIcon` is the one drawn with its background shown.
 */
class PartitionGridAdapter(
    val context: Context,
    private val page: Int,
    private var currentIcon: IconPartition?,
    private val itemClickListener: ItemClickListener<IconPartition>,
    private val rxEventBus: RxEventBus,
    private val type: Int
) : BaseAdapter() {

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Every call inflates a fresh cell and ignores `convertView`, so each cell starts from the
        // layout defaults before the steps below change it.
        @Suppress("NAME_SHADOWING") val inflater =
            parent?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val cView = inflater.inflate(R.layout.item_partition_icon, null)

        val icon: ImageView = cView.findViewById(R.id.icon)
        val iconLayout: ConstraintLayout = cView.findViewById(R.id.iconLayout)
        val iconSelected: ImageView = cView.findViewById(R.id.iconSelected)
        val iconBackground: ImageView = cView.findViewById(R.id.iconBackground)

        // Tints whatever drawable the view holds at that moment, with the colour resolved against
        // the adapter's context. The glyph image must therefore be set before `icon.tint` runs,
        // which is why the image is set first.
        fun ImageView.tint(tintColor: Int) {
            DrawableCompat.setTint(
                drawable,
                ContextCompat.getColor(this@PartitionGridAdapter.context, tintColor)
            )
        }

        // An icon value of -1 marks an empty slot. Its whole cell layout is hidden, and the click
        // handler below ignores it.
        if (getIcons(page)[position].icon != -1) {
            icon.setImageResource(getIcons(page)[position].icon)
        } else {
            iconLayout.hide()
        }

        // Each colour code from 1 to 8 gives the glyph a strong shade and gives both the selection
        // and background images the matching paler Bg shade. For example, code 6 gives a blue
        // glyph on blue Bg. Any other code leaves all three drawables untinted.
        when (getIcons(page)[position].color) {
            1 -> {
                icon.tint(R.color.colorPartitionPink)
                iconSelected.tint(R.color.colorPartitionPinkBg)
                iconBackground.tint(R.color.colorPartitionPinkBg)
            }
            2 -> {
                icon.tint(R.color.colorPartitionRed)
                iconSelected.tint(R.color.colorPartitionRedBg)
                iconBackground.tint(R.color.colorPartitionRedBg)
            }
            3 -> {
                icon.tint(R.color.colorPartitionYellow)
                iconSelected.tint(R.color.colorPartitionYellowBg)
                iconBackground.tint(R.color.colorPartitionYellowBg)
            }
            4 -> {
                icon.tint(R.color.colorPartitionOrange)
                iconSelected.tint(R.color.colorPartitionOrangeBg)
                iconBackground.tint(R.color.colorPartitionOrangeBg)
            }
            5 -> {
                icon.tint(R.color.colorPartitionPurple)
                iconSelected.tint(R.color.colorPartitionPurpleBg)
                iconBackground.tint(R.color.colorPartitionPurpleBg)
            }
            6 -> {
                icon.tint(R.color.colorPartitionBlue)
                iconSelected.tint(R.color.colorPartitionBlueBg)
                iconBackground.tint(R.color.colorPartitionBlueBg)
            }
            7 -> {
                icon.tint(R.color.colorPartitionGreenLight)
                iconSelected.tint(R.color.colorPartitionGreenLightBg)
                iconBackground.tint(R.color.colorPartitionGreenLightBg)
            }
            8 -> {
                icon.tint(R.color.colorPartitionGreen)
                iconSelected.tint(R.color.colorPartitionGreenBg)
                iconBackground.tint(R.color.colorPartitionGreenBg)

            }
        }

        iconLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (getIcons(page)[position].icon != -1) {
                    // The order matters here. Clearing all eight pages first leaves the tapped
                    // icon as the only flagged item. changeCurrentItem then points `currentIcon`
                    // at that same object, so the name check at the end of getView shows its
                    // background once notifyDataSetChanged redraws the grid.
                    unselectedAll()
                    getIcons(page)[position].selected = true
                    val partition = changeCurrentItem(position)
                    notifyDataSetChanged()
                    // The listener receives the cell inflated by this getView call, along with the
                    // tapped icon object.
                    itemClickListener.onItemClick(cView, position, getIcons(page)[position])
                    // 801: partition icon, 802: zone icon, 803: list icon
                    when (type) {
                        Constants.TYPE_PARTITION -> rxEventBus.post(SetPartitionIconEvent(partition))
                        Constants.TYPE_ZONE -> rxEventBus.post(SetZoneIconEvent(partition))
                        Constants.TYPE_LIST -> rxEventBus.post(SetListIconEvent(partition))
                    }
                }
            }
        })

        // Every redraw clears the flags on all pages and then scans them with checkCurrent. Which
        // cell shows the background is decided below by name, against `currentIcon`, not by the
        // flag.
        unselectedAll()
        checkCurrent()

        Timber.d("Name => ${currentIcon?.name}, Icon => ${currentIcon?.icon}")

        // The match is by name, not by object. An icon passed in from outside therefore still
        // highlights the list entry with the same name, and every entry sharing that name would be
        // highlighted.
        if (getIcons(page)[position].name == currentIcon?.name) {
            Timber.e(
                "selected = $page, $position, ${getIcons(page)[position].color}, ${getIcons(
                    page
                )[position].selected}"
            )
            iconBackground.show()
        } else {
            iconBackground.hide()
        }
        return cView
    }

    /**
     * Stores and returns the list object itself, so later changes to its colour or flag are seen
     * through `currentIcon`.
     */
    private fun changeCurrentItem(position: Int): IconPartition {
        currentIcon = getIcons(page)[position]
        return currentIcon!!
    }

    /**
     * Sets the current icon's colour, then the colour of every icon on all eight pages. For
     * example, iconColor 3 makes every cell yellow on the next redraw. Only this adapter is
     * notified here; adapters for other pages pick up the new colour on their own next getView.
     */
    fun updateColor(iconColor: Int) {
        currentIcon?.color = iconColor
        when (type) {
            // Nothing is posted while no icon was ever given or picked. Any other type posts
            // nothing either.
            Constants.TYPE_PARTITION -> currentIcon?.let { rxEventBus.post(SetPartitionIconEvent(it)) }
            Constants.TYPE_ZONE -> currentIcon?.let { rxEventBus.post(SetZoneIconEvent(it)) }
            Constants.TYPE_LIST -> currentIcon?.let { rxEventBus.post(SetListIconEvent(it)) }
        }

        for (item in iconsPage1) {
            item.color = iconColor
        }
        for (item in iconsPage2) {
            item.color = iconColor
        }
        for (item in iconsPage3) {
            item.color = iconColor
        }
        for (item in iconsPage4) {
            item.color = iconColor
        }
        for (item in iconsPage5) {
            item.color = iconColor
        }
        for (item in iconsPage6) {
            item.color = iconColor
        }
        for (item in iconsPage7) {
            item.color = iconColor
        }
        for (item in iconsPage8) {
            item.color = iconColor
        }

        Timber.d("Name => ${currentIcon?.name}")
        notifyDataSetChanged()
    }

    /**
     * Scans the pages from 1 to 8. If several items are flagged, the last one found becomes
     * current. If none are flagged, `currentIcon` keeps its value.
     */
    private fun checkCurrent() {
        for (item in iconsPage1) {
            if (item.selected) {
                currentIcon = item
            }
        }
        for (item in iconsPage2) {
            if (item.selected) {
                currentIcon = item
            }
        }
        for (item in iconsPage3) {
            if (item.selected) {
                currentIcon = item
            }
        }
        for (item in iconsPage4) {
            if (item.selected) {
                currentIcon = item
            }
        }
        for (item in iconsPage5) {
            if (item.selected) {
                currentIcon = item
            }
        }
        for (item in iconsPage6) {
            if (item.selected) {
                currentIcon = item
            }
        }
        for (item in iconsPage7) {
            if (item.selected) {
                currentIcon = item
            }
        }
        for (item in iconsPage8) {
            if (item.selected) {
                currentIcon = item
            }
        }
    }

    /**
     * Clears the flags on every page, not just this adapter's page, so at most one icon across the
     * whole picker is flagged after a click.
     */
    private fun unselectedAll() {
        for (item in iconsPage1) {
            item.selected = false
        }
        for (item in iconsPage2) {
            item.selected = false
        }
        for (item in iconsPage3) {
            item.selected = false
        }
        for (item in iconsPage4) {
            item.selected = false
        }
        for (item in iconsPage5) {
            item.selected = false
        }
        for (item in iconsPage6) {
            item.selected = false
        }
        for (item in iconsPage7) {
            item.selected = false
        }
        for (item in iconsPage8) {
            item.selected = false
        }
    }

    /**
     * The count includes empty -1 slots, which are laid out as hidden cells.
     */
    override fun getCount(): Int {
        return getIcons(page).size
    }

    /**
     * The id is simply the position, so it is stable only while the page list keeps its order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItem(position: Int): Any {
        return ""
    }

    /**
     * Page 0 to 6 map to the first seven lists, and any other value, including a negative one,
     * falls through to the eighth.
     */
    private fun getIcons(page: Int): java.util.ArrayList<IconPartition> {
        return when (page) {
            0 -> iconsPage1
            1 -> iconsPage2
            2 -> iconsPage3
            3 -> iconsPage4
            4 -> iconsPage5
            5 -> iconsPage6
            6 -> iconsPage7
            else -> iconsPage8
        }
    }
}
