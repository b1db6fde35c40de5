/*
 * Shows a fixed list of five premium benefit strings in a RecyclerView, each row holding the text
 * and a check icon. The strings are read from resources once, when the adapter is built, so they
 * follow the locale of the Context passed in. getItemCount reports those entries, and
 * onBindViewHolder hands the string at each position to PremiumViewHolder.bind.
 */
package com.renritro.ladyfly.ui.premium

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renritro.ladyfly.R
import com.renritro.ladyfly.utils.extensions.string

class PremiumAdapter(
    context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is filled only at construction and is private, so nothing in this class changes it
     * later and no notify calls are needed.
     */
    private var list = arrayListOf(
        context.string(R.string.premium_benefits_1),
        context.string(R.string.premium_benefits_2),
        context.string(R.string.premium_benefits_3),
        context.string(R.string.premium_benefits_4),
        context.string(R.string.premium_benefits_5))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PremiumViewHolder.create(parent)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns PremiumViewHolder and there
        // is a single view type.
        val viewHolder = (holder as PremiumViewHolder)
        viewHolder.bind(list[position])
    }

    class PremiumViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        companion object {
            fun create(parent: ViewGroup?): PremiumViewHolder {
                val v = LayoutInflater.from(parent?.context).inflate(R.layout.item_premium, parent, false)
                return PremiumViewHolder(v)
            }
        }

        fun bind(title: String) {
            itemView.findViewById<TextView>(R.id.tvTitle)
                .text = title
            itemView.findViewById<ImageView>(R.id.icon)
                .setImageResource(R.drawable.ic_check)
        }
    }
}
