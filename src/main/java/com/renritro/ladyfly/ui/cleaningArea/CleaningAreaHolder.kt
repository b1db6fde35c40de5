/*
 * Fills one swipeable zone row from a Zone and sends every tap back to the adapter with an action
 * code: 0 for the card, 1 for copy, 2 for delete, 3 for more. A zone whose icon is 0 gets a fixed
 * drawable with a white tint and background; any other zone uses its own icon and colour.
 */
package com.renritro.ladyfly.ui.cleaningArea

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.utils.extensions.SRSAdapter
import com.renritro.ladyfly.utils.extensions.getIconRes
import com.renritro.ladyfly.utils.extensions.updateIconBg
import com.renritro.ladyfly.utils.extensions.updateIconTintColor

import timber.log.Timber

class CleaningAreaHolder(
    val view: View,
    adapter: SRSAdapter<Zone>
) : SRSAdapter.SRViewHolder<Zone>(view, adapter) {

    override fun bindHolder(item: Zone?, holder: SRSAdapter.SRViewHolder<Zone>) {
        view.run {
            // A null item leaves the row's views and listeners exactly as an earlier bind set
            // them.
            item?.let {
                findViewById<TextView>(R.id.tvTitle).setText(item.name)
                Timber.d("${item.icon} and ${item.color}")
                // When icon is 0 the zone's colour is not used either; both the tint and the
                // background become white.
                if(item.icon == 0) {
                    findViewById<AppCompatImageView>(R.id.icon).setImageResource(R.drawable.routines00000)
                    context.updateIconTintColor(findViewById<AppCompatImageView>(R.id.icon), Color.WHITE)
                    findViewById<AppCompatImageView>(R.id.iconBg).updateIconBg(Color.WHITE)
                } else {
                    findViewById<AppCompatImageView>(R.id.icon).setImageResource(item.icon.getIconRes())
                    context.updateIconTintColor(findViewById<AppCompatImageView>(R.id.icon), item.color)
                    findViewById<AppCompatImageView>(R.id.iconBg).updateIconBg(item.color)
                }
                // Done count over total, so 3 completed of 5 tasks reads 3/5.
                findViewById<TextView>(R.id.tvNumber).text = "${item.completedTasksCount}/${item.tasksCount}"

                // Runs on every bind because a recycled row view can sit at a new adapter
                // position.
                adapter.mItemManger.bindView(holder.itemView, adapterPosition)
                // Listeners are set again on each bind so a click reports the zone now shown, not
                // one bound earlier.
                itemView.findViewById<ImageView>(R.id.delete).setOnClickListener {
                    adapter.onItemClick(item, 2)
                }
                itemView.findViewById<ImageView>(R.id.copy).setOnClickListener {
                    adapter.onItemClick(item, 1)
                }
                itemView.findViewById<ImageView>(R.id.more).setOnClickListener {
                    adapter.onItemClick(item, 3)
                }
                findViewById<ConstraintLayout>(R.id.card).setOnClickListener { adapter.onItemClick(item, 0) }
            }
        }
    }
}
