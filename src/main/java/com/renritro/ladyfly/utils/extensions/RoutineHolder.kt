package com.renritro.ladyfly.utils.extensions

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.db.routine.RoutineEntity

import timber.log.Timber

class RoutineHolder(
    val view: View,
    adapter: SRSAdapter<RoutineEntity>
) : SRSAdapter.SRViewHolder<RoutineEntity>(view, adapter) {

    override fun bindHolder(note: RoutineEntity?, holder: SRSAdapter.SRViewHolder<RoutineEntity>) {
        with(view) {
            // A null entity leaves the row views and listeners unchanged from their previous
            // binding.
            if (note != null) {
                Timber.d("${note.icon} and ${note.color}")
                findViewById<TextView>(R.id.tvTitle).text = note.name

                // Icon value zero means no icon chosen; a default drawable with white tint and
                // white background is used instead of the entity color.
                if (note.icon == 0) {
                    findViewById<AppCompatImageView>(R.id.icon).setImageResource(R.drawable.routines00000)
                    context.updateIconTintColor(findViewById<AppCompatImageView>(R.id.icon), Color.WHITE)
                    findViewById<AppCompatImageView>(R.id.iconBg).updateIconBg(Color.WHITE)
                } else {
                    findViewById<AppCompatImageView>(R.id.icon).setImageResource(note.icon.getIconRes())
                    context.updateIconTintColor(findViewById<AppCompatImageView>(R.id.icon), note.color)
                    findViewById<AppCompatImageView>(R.id.iconBg).updateIconBg(note.color)
                }

                // Shows progress as completed over total, e.g. 3 of 5 tasks gives "3/5".
                findViewById<TextView>(R.id.tvNumber).text = "${note.completedTasksCount}/${note.tasksCount}"

                // Lets the item manager restore this row's swipe state for its current position
                // when the holder is recycled.
                adapter.mItemManger.bindView(holder.itemView, adapterPosition)
                itemView.findViewById<ImageView>(R.id.delete).setOnClickListener {
                    // Action codes passed to the adapter: 0 card, 1 copy, 2 delete, 3 more.
                    adapter.onItemClick(note, Constants.Routines.TYPE_DELETE)
                }
                itemView.findViewById<ImageView>(R.id.copy).setOnClickListener {
                    adapter.onItemClick(note, Constants.Routines.TYPE_COPY)
                }
                itemView.findViewById<ImageView>(R.id.more).setOnClickListener {
                    adapter.onItemClick(note, Constants.Routines.TYPE_MORE)
                }
                findViewById<ConstraintLayout>(R.id.card).setOnClickListener {
                    adapter.onItemClick(note, Constants.Routines.TYPE_CARD)
                }
                findViewById<ConstraintLayout>(R.id.card).setOnLongClickListener {
                    adapter.closeAllItems()
                    // Returning false leaves the long press unconsumed, so other handling of the
                    // gesture still runs after closing open items.
                    false
                }
            }
        }
    }
}
