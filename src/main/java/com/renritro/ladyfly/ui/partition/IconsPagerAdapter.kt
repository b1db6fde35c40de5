package com.renritro.ladyfly.ui.partition

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.renritro.ladyfly.R
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener
import timber.log.Timber

class IconsPagerAdapter(
    private val context: Context,
    private val rxEventBus: RxEventBus,
    private val type: Int,
    var currentIcon: IconPartition?,
    private val onClick: ItemClickListener<IconPartition>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class IconPageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(page: Int) {

        }

        companion object {
            fun create(parent: ViewGroup?): IconPageViewHolder {
                // A null parent gives a null context here, which LayoutInflater.from does not
                // accept.
                val inflater = LayoutInflater.from(parent?.context)
                val adapterLayout = inflater.inflate(R.layout.layout_partition_icon, parent, false)

                return IconPageViewHolder(adapterLayout)
            }
        }
    }

    /**
     * Eight pages, indexed 0 to 7, one per icon page.
     */
    private val pages: ArrayList<Int> = arrayListOf(0, 1, 2, 3, 4, 5, 6, 7)
    private var adapter: PartitionGridAdapter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconPageViewHolder = IconPageViewHolder.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentPosition = pages[position]
        (holder as IconPageViewHolder).bind(currentPosition)

        // A fresh grid adapter is built on every bind and only the newest one is kept, so earlier
        // pages keep their own adapters. An icon picked on any page becomes the current icon and
        // every page is bound again, so each grid, the newest too, holds the picked icon.
        val adapter = PartitionGridAdapter(context, position, currentIcon, object : ItemClickListener<IconPartition> {
            override fun onItemClick(view: View, pos: Int, item: IconPartition) {
                currentIcon = item
                notifyDataSetChanged()
                onClick.onItemClick(view, pos, item)
            }
        }, rxEventBus, type)
        this.adapter = adapter
        holder.itemView.findViewById<GridView>(R.id.gridviewIcons).adapter = adapter
    }

    override fun getItemCount(): Int = pages.size

    fun updateColor(iconColor: Int) {
        Timber.e("updateColor 1, adapter = $adapter")
        // Only the most recently bound page's grid gets the new color; the other pages rebind
        // through notifyDataSetChanged.
        adapter?.updateColor(iconColor)
        notifyDataSetChanged()
    }
}
