/*
 * Binds DailyNewsLetter items to rows inflated from item_newsletter, showing each item's title and
 * content. Each holder gets one click subscription when it is created, and that subscription
 * forwards the view, the position and the item to clickListener. submitList swaps the list and
 * redraws every row. Position 0 reports a different view type from the other rows, but
 * onCreateViewHolder ignores the type, so every row uses the same layout and holder.
 */
package com.renritro.ladyfly.ui.dailyMailing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.DailyNewsLetter
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener
import com.renritro.ladyfly.utils.rx.RxViewClick

import kotlinx.android.synthetic.main.item_newsletter.view.*

private const val TYPE_DATE = 1
private const val TYPE_LETTER = 2

class DailyMailingAdapter(
    var list: List<DailyNewsLetter> = mutableListOf(),
    var clickListener: ItemClickListener<DailyNewsLetter>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The subscription is made once per holder, not on each bind, so recycled rows do not collect
     * extra listeners; errors are only printed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = DailyMailingViewHolder.create(parent)
        RxViewClick.create(holder.itemView)
            .subscribe({
                // adapterPosition is read at tap time, so it follows moves; it is NO_POSITION (-1)
                // while a row is pending, and such a tap is dropped.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) clickListener?.onItemClick(
                    it,
                    holder.adapterPosition,
                    list[holder.adapterPosition]
                )
            }, { it.printStackTrace() })
        return holder
    }

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount() = list.size

    /**
     * The cast holds because onCreateViewHolder only creates DailyMailingViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DailyMailingViewHolder).bind(list[position])
    }

    fun submitList(list: List<DailyNewsLetter>) {
        this.list = list
        // Redraws every row, so rows are added or removed when the size changes.
        notifyDataSetChanged()
    }

    /**
     * For example, position 0 gives 1 and position 3 gives 2; RecyclerView recycles holders
     * separately for each type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_DATE
            else -> TYPE_LETTER
        }
    }

    class DailyMailingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /**
             * Passing attachToRoot false lets the RecyclerView attach the row itself while still
             * using the parent's layout params.
             */
            fun create(parent: ViewGroup?): DailyMailingViewHolder {
                return DailyMailingViewHolder(
                    LayoutInflater.from(parent?.context)
                        .inflate(R.layout.item_newsletter, parent, false)
                )
            }
        }

        fun bind(item: DailyNewsLetter) {
            itemView.tvTitle.text = item.title
            itemView.tvText.text = item.content
        }
    }
}
