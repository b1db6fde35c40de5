/*
 * Binds Routine items to swipe rows in an older list adapter, which is marked deprecated in favour
 * of RoutineAdapter. generateView inflates a row and wires its three menu buttons and its surface.
 * fillValues fills the name, date and icon for a position each time the row is shown and stores
 * that position in the row's tag. Every click reads the tag at click time and passes the matching
 * list entry to itemRoutineClickListener along with an action code.
 */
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
     * Listeners read the position fillValues last stored in the view's tag, so a row reused for
     * another position reports the position it shows now.
     */
    override fun generateView(position: Int, parent: ViewGroup): View {
        val v: View = LayoutInflater.from(context).inflate(R.layout.item_grid_swipe_routine, null)
        // Action codes: 0 = surface click, 1..3 = swipe menu buttons
        v.findViewById<View>(R.id.trash).setOnClickListener { (v.tag as Int).let { itemRoutineClickListener.onItemClick(1, it, list[it]) } }
        v.findViewById<View>(R.id.copy).setOnClickListener {
            // The index is read when the click happens, not when the row is created.
            val index = v.tag as Int
            Timber.e("sizeee = " + list.size + ", index = " + index)
            itemRoutineClickListener.onItemClick(2, index, list[index])
        }
        v.findViewById<View>(R.id.share).setOnClickListener { (v.tag as Int).let { itemRoutineClickListener.onItemClick(3, it, list[it]) } }
        (v as SwipeLayout).getSurfaceView().setOnClickListener { (v.tag as Int).let { itemRoutineClickListener.onItemClick(0, it, list[it]) } }
        return v
    }

    /**
     * convertView must not be null; casting a null lookup result to TextView throws.
     */
    override fun fillValues(position: Int, convertView: View?) {
        val name = convertView?.findViewById<View>(R.id.name) as TextView
        name.text = list[position].name
        // This tag is the position that every click listener reads.
        convertView.tag = position
        val date = convertView.findViewById<View>(R.id.date) as TextView
        date.text = "3/8"
        val icon = convertView.findViewById<View>(R.id.icon) as ImageView
        icon.setImageResource(list[position].icon.getIconRes())
        val first = list[position].icon.toString()
        // Takes the characters at indexes 3 and 4 of the icon's string form and only logs them. A
        // string shorter than five characters throws.
        val color = first.substring(3, 5)
        Timber.e("colorrr = $color")
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        // The same empty string is returned for every position; listeners get the routine from
        // list directly.
        return ""
    }

    override fun getItemId(position: Int): Long {
        // The id equals the position, so ids are not stable when items move.
        return position.toLong()
    }
}
