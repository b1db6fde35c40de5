/*
 * Binds a nullable image list into grid cells and keeps one chosen item. A tap forwards the item
 * to the listener, clears every chooced flag, sets the flag on the tapped position and redraws all
 * cells. When type is 255 and the id is non-negative, the cell shows a delete icon that hands the
 * item to onItemDeleteClick.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.DefaultImage
import com.renritro.ladyfly.db.gallery.GalleryDao
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener

class GalleryAdapter(
    private val images: ArrayList<DefaultImage>?,
    private val dao: GalleryDao,
    private val listener: ItemClickListener<DefaultImage>? = null,
    private val type: Int,
    private val onItemDeleteClick: (DefaultImage) -> Unit
) : RecyclerView.Adapter<GalleryVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryVH = GalleryVH.get(parent)

    /**
     * A null list yields zero cells, so the images!! in onBindViewHolder is only reached for a
     * non-null list.
     */
    override fun getItemCount(): Int = images?.size ?: 0

    override fun onBindViewHolder(holder: GalleryVH, position: Int) {
        val item = images!![position]
        holder.bind(item, dao)

        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time, both for the listener and for marking the
            // choice.
            listener?.onItemClick(holder.itemView, position, item)

            images!!.map { it.chooced = false }
            images!![position].chooced = true

            // A full refresh is needed because the previously chosen cell, anywhere in the grid,
            // must be redrawn unselected.
            notifyDataSetChanged()
        }

        // Placeholder items with id -1 never get the icon. The else branch hides it again because
        // recycled views can keep VISIBLE from an earlier binding.
        if (type == 255 && item.id >= 0) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.galleryDelete).visibility = View.VISIBLE
            holder.itemView.findViewById<AppCompatImageView>(R.id.galleryDelete)
                .setOnClickListener { onItemDeleteClick(item) }

        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.galleryDelete).visibility = View.GONE
        }
    }

}
