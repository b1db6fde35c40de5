package com.renritro.ladyfly.ui.routines

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.BaseSwipeAdapter
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Routine
import com.renritro.ladyfly.ui.base.recycler.ItemRoutineClickListener
import com.renritro.ladyfly.utils.extensions.getIconRes
import timber.log.Timber

@Deprecated("Use @link{RoutineAdapter} instead")
class RoutinesGridSwipeAdapter(private val context: Context, private val list: MutableList<Routine>, private val itemRoutineClickListener: ItemRoutineClickListener<Routine>) : BaseSwipeAdapter() {

    /**
     * Listeners capture the position given at creation, so a row reused for another position still
     * reports the old index.
     */
    override fun generateView(position: Int, parent: ViewGroup): View {
        val v: View = LayoutInflater.from(context).inflate(R.layout.item_grid_swipe_routine, null)
        // Action codes: 0 = surface click, 1..3 = swipe menu buttons
        v.findViewById<View>(R.id.trash).setOnClickListener { itemRoutineClickListener.onItemClick(1, position, list[position]) }
        v.findViewById<View>(R.id.copy).setOnClickListener {
            Timber.e("sizeee = " + list.size + ", index = " + position)
            itemRoutineClickListener.onItemClick(2, position, list[position])
        }
        v.findViewById<View>(R.id.share).setOnClickListener { itemRoutineClickListener.onItemClick(3, position, list[position]) }
        (v as SwipeLayout).getSurfaceView().setOnClickListener { itemRoutineClickListener.onItemClick(0, position, list[position]) }
        return v
    }

    /**
     * convertView is cast without a null check, so a null view throws here.
     */
    override fun fillValues(position: Int, convertView: View?) {
        val name = convertView?.findViewById<View>(R.id.name) as TextView
        name.text = list[position].name
        val date = convertView.findViewById<View>(R.id.date) as TextView
        date.text = "3/8"
        val icon = convertView.findViewById<View>(R.id.icon) as ImageView
        icon.setImageResource(list[position].icon.getIconRes())
        val first = list[position].icon.toString()
        // Throws StringIndexOutOfBoundsException when the icon's text is shorter than 5
        // characters.
        val color = first.substring(3, 5)
        Timber.e("colorrr = $color")
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Returns an empty string, never the routine; callers must read list directly.
     */
    override fun getItem(position: Int): Any {
        return ""
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
