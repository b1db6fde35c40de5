/*
 * Shows routine entities in a swipeable list and can narrow them to the routines that are
 * scheduled for today. updateList only stores the full set in origin. The visible list changes
 * only when filter runs: it copies either all of origin, or the entities whose selected months and
 * days include the current month and weekday, and then redraws. Callers therefore call updateList
 * and then filter. Moving an item renumbers each entity's position field to its new index.
 */
package com.renritro.ladyfly.ui.routines

import android.content.Context
import android.util.Pair
import androidx.annotation.LayoutRes
import com.renritro.ladyfly.R
import com.renritro.ladyfly.db.routine.RoutineEntity
import com.renritro.ladyfly.utils.extensions.SRSAdapter
import com.renritro.ladyfly.utils.extensions.SRSAdapter.SRViewHolder
import com.renritro.ladyfly.utils.extensions.SRSListener
import java.util.ArrayList
import java.util.Calendar

class RoutineAdapter(
                context: Context,
                @LayoutRes val layoutResId: Int,
                private val holderClass: Class<out SRViewHolder<RoutineEntity>>,
                items: MutableList<RoutineEntity> = mutableListOf(),
                private val ignoreExtraHolders: Boolean = false,
                listener: SRSListener<RoutineEntity>
) : SRSAdapter<RoutineEntity>(
                context, items, listener
) {

        /**
         * Pairs an entry's index with its selected flag, so the filter can collect the indexes of
         * the selected months or days.
         */
        class IndexedSelection(val position: Int, val selected: Boolean)

        private val origin = mutableListOf<RoutineEntity>()

        /**
         * Reused by every filter call; its time is reset at the start of each call.
         */
        private val calendar = Calendar.getInstance()

        override fun getHolderType(item: RoutineEntity): Pair<Class<out SRViewHolder<RoutineEntity>>, Int> =
                        Pair(holderClass, layoutResId)

        override fun addPreholder(preHolder: Pair<Class<out SRViewHolder<RoutineEntity>>, Int>) {
                /**
                 * When true, extra holder types are dropped, so every row uses holderClass with
                 * layoutResId.
                 */
                if (ignoreExtraHolders) return
                super.addPreholder(preHolder)
        }

        override fun getSwipeLayoutResourceId(position: Int): Int {
                return R.id.swipe
        }

        /**
         * Replaces only the master copy; rows on screen keep their old content until filter is
         * called.
         */
        override fun updateList(list: MutableList<RoutineEntity>) {
                origin.clear()
                origin.addAll(list)
        }

        fun filter(filtered: Boolean) {
                // Today is taken anew on each run, so a screen left open past midnight filters by
                // the new day and month.
                calendar.timeInMillis = System.currentTimeMillis()
                // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so Wednesday (4) gives a
                // dayIndex of 4 - 2 = 2.
                val day = calendar.get(Calendar.DAY_OF_WEEK)
                // MONTH is zero-based (January = 0), so it can be matched directly against indexes
                // in item.months.
                val month = calendar.get(Calendar.MONTH)

                // Monday-based day index: Monday = 0 ... Sunday = 6
                val dayIndex = if (day == Calendar.SUNDAY) 6 else day - 2

                // When filtered is false, a fresh copy of all of origin is shown.
                val finalList =
                                if (filtered)
                                                // An entity stays only if the entry at the current
                                                // month's index and the entry at dayIndex are both
                                                // selected. For example, in March (2) on a Wednesday
                                                // (2), months[2] and days[2] must both be selected.
                                                // An entity with nothing selected is always dropped.
                                                origin.filter { item ->
                                                        val months = item.months.asSequence()
                                                                .mapIndexed { index, routinesMonths -> IndexedSelection(index, routinesMonths.selected) }
                                                                .filter { it.selected }
                                                                .map { it.position }

                                                        val days = item.days.asSequence()
                                                                .mapIndexed { index, routinesDays -> IndexedSelection(index, routinesDays.selected) }
                                                                .filter { it.selected }
                                                                .map { it.position }

                                                        month in months && dayIndex in days
                                                }
                                else ArrayList(origin)

                // list is the base adapter's backing list; it is refilled in place rather than
                // replaced.
                list.clear()
                list.addAll(finalList)
                notifyDataSetChanged()
        }

        override fun onItemMoved(oldPosition: Int, newPosition: Int) {
                closeAllItems()
                super.onItemMoved(oldPosition, newPosition)
                // After the base move, each entity's position matches its row index, so the list
                // can be saved as the new order.
                list.forEachIndexed { index, routineEntity ->
                        routineEntity.position = index
                }
        }
}
