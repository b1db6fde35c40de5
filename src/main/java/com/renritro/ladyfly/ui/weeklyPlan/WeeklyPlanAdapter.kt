/*
 * Shows WeeklyPlan entries in a RecyclerView, one row each, with a day label picked by row
 * position and an editable text field. The adapter holds the list, and submitList swaps it and
 * redraws the rows. Tapping a row's field makes it editable. The keyboard's done action with
 * non-empty text locks the field again, stores the trimmed text in the item and reports it to the
 * listener.
 */
package com.renritro.ladyfly.ui.weeklyPlan

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.WeeklyPlan
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.postApply
import com.renritro.ladyfly.utils.extensions.setReadOnly
import com.renritro.ladyfly.utils.extensions.setupEmptySpaceFilter
import com.renritro.ladyfly.utils.extensions.showKeyboard
import com.renritro.ladyfly.utils.extensions.string
import kotlinx.android.synthetic.main.item_weekly_plan.view.*

class WeeklyPlanAdapter(
    var list: List<WeeklyPlan> = mutableListOf(),
    var listener: ItemClickListener<WeeklyPlan>? = null
) : RecyclerView.Adapter<WeeklyPlanAdapter.WeeklyPlanViewHolder>() {

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WeeklyPlanViewHolder.create(parent)

    override fun onBindViewHolder(holder: WeeklyPlanViewHolder, position: Int) {
        holder.bind(list[position], listener)
    }

    fun submitList(list: List<WeeklyPlan>) {
        this.list = list
        // itemCount is read after the swap, so the range covers the new list's size.
        notifyItemRangeChanged(0, itemCount)
    }

    class WeeklyPlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            fun create(parent: ViewGroup?): WeeklyPlanViewHolder {
                val view =
                    LayoutInflater.from(parent?.context).inflate(R.layout.item_weekly_plan, parent, false)
                return WeeklyPlanViewHolder(view)
            }
        }

        /**
         * apply makes itemView the receiver, so `this` in the listeners below is the row view.
         */
        fun bind(item: WeeklyPlan, listener: ItemClickListener<WeeklyPlan>?) = itemView.apply {
            tvDay.text = getShortName(this)
            etText.postApply { setupEmptySpaceFilter() }
            etText.setText(item.content)

            etText.setOnClickListener {
                etText.setReadOnly(false, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                etText.requestFocus()
                etText.setSelection(etText.string().length)
                etText.showKeyboard()
            }
            // Returns true only when done is pressed with non-empty text, marking the action
            // handled. Otherwise false leaves it to default handling.
            etText.setOnEditorActionListener { view, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The emptiness check uses the untrimmed text. Trimming happens only when
                    // storing.
                    if (etText.string().isNotEmpty()) {
                        etText.hideKeyboard()
                        etText.setReadOnly(true, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)

                        // item is the same object held in the adapter's list, so this edit changes
                        // the list's entry in place.
                        item.content = etText.string().trim()
                        listener?.onItemClick(this, adapterPosition, item)

                        return@setOnEditorActionListener true
                    }
                }
                false
            }
        }

        private fun getShortName(view: View): String {
            // Positions 0 to 5 map to days 1 to 6. Any other value, including 6, falls to day 7.
            return when (adapterPosition) {
                0 -> view.context.string(R.string.weekly_plan_day_1)
                1 -> view.context.string(R.string.weekly_plan_day_2)
                2 -> view.context.string(R.string.weekly_plan_day_3)
                3 -> view.context.string(R.string.weekly_plan_day_4)
                4 -> view.context.string(R.string.weekly_plan_day_5)
                5 -> view.context.string(R.string.weekly_plan_day_6)
                else -> view.context.string(R.string.weekly_plan_day_7)
            }
        }
    }
}
