/*
 * Binds one RoutineEntity into a list row: it sets the title, the icon with its tint and
 * background, and a completed/total counter. It then routes the delete, copy, more and card clicks
 * back to the adapter with a type constant. Routines whose icon is 0 get a default drawable tinted
 * white. The adapter's item manager is bound to the row's position before the listeners are
 * attached, and a long press on the card closes all open items.
 */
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

    /**
     * A null routine leaves every view untouched, so the row keeps whatever an earlier binding
     * set.
     */
    override fun bindHolder(routine: RoutineEntity?, holder: SRSAdapter.SRViewHolder<RoutineEntity>) {
        with(view) {
            if (routine != null) {
                Timber.d("${routine.icon} and ${routine.color}")
                findViewById<TextView>(R.id.tvTitle).text = routine.name

                // Icon 0 selects the fallback drawable, and white replaces routine.color for both
                // the tint and the background.
                if (routine.icon == 0) {
                    findViewById<AppCompatImageView>(R.id.icon).setImageResource(R.drawable.routines00000)
                    context.updateIconTintColor(findViewById<AppCompatImageView>(R.id.icon), Color.WHITE)
                    findViewById<AppCompatImageView>(R.id.iconBg).updateIconBg(Color.WHITE)
                } else {
                    findViewById<AppCompatImageView>(R.id.icon).setImageResource(routine.icon.getIconRes())
                    context.updateIconTintColor(findViewById<AppCompatImageView>(R.id.icon), routine.color)
                    findViewById<AppCompatImageView>(R.id.iconBg).updateIconBg(routine.color)
                }

                // For example, 3 completed of 5 tasks shows 3/5.
                findViewById<TextView>(R.id.tvNumber).text = "${routine.completedTasksCount}/${routine.tasksCount}"

                adapter.mItemManger.bindView(holder.itemView, adapterPosition)
                itemView.findViewById<ImageView>(R.id.delete).setOnClickListener {
                    adapter.onItemClick(routine, Constants.Routines.TYPE_DELETE)
                }
                itemView.findViewById<ImageView>(R.id.copy).setOnClickListener {
                    adapter.onItemClick(routine, Constants.Routines.TYPE_COPY)
                }
                itemView.findViewById<ImageView>(R.id.more).setOnClickListener {
                    adapter.onItemClick(routine, Constants.Routines.TYPE_MORE)
                }
                findViewById<ConstraintLayout>(R.id.card).setOnClickListener {
                    adapter.onItemClick(routine, Constants.Routines.TYPE_CARD)
                }
                // Returning false leaves the long press unconsumed, so other handlers can still
                // act on it after the open items close.
                findViewById<ConstraintLayout>(R.id.card).setOnLongClickListener {
                    adapter.closeAllItems()
                    false
                }
            }
        }
    }
}
