package com.renritro.ladyfly.utils.extensions

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.renritro.ladyfly.utils.recyclerview.DragCallback

/**
 * Swipe adapter over list whose rows are SRViewHolder subclasses, each built by reflection from the
 * (holder class, layout) pair getHolderType gives for its item. Row actions and the end of a drag
 * go to the listener.
 */
abstract class SRSAdapter<T>(
    private val context: Context,
    val list: MutableList<T>,
    private val listener: SRSListener<T>
) : RecyclerSwipeAdapter<SRSAdapter.SRViewHolder<T>>(), DragCallback {

    /**
     * Holder kinds in use; a row's view type is the index of its kind here.
     */
    private val holderTypes = mutableListOf<Pair<Class<out SRViewHolder<T>>, Int>>()

    /**
     * Equal pairs mean the same kind. android.util.Pair compares both members, so a new pair on
     * each call is fine.
     */
    abstract fun getHolderType(item: T): Pair<Class<out SRViewHolder<T>>, Int>

    /**
     * Registers a holder kind before any row of it is shown.
     */
    open fun addPreholder(preHolder: Pair<Class<out SRViewHolder<T>>, Int>) {
        if (preHolder !in holderTypes) holderTypes.add(preHolder)
    }

    override fun getItemViewType(position: Int): Int {
        val type = getHolderType(list[position])
        // Kinds are added when first seen and never removed, so a view type number keeps its
        // meaning for the adapter's lifetime.
        if (type !in holderTypes) holderTypes.add(type)
        return holderTypes.indexOf(type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SRViewHolder<T> {
        val type = holderTypes[viewType]
        val view = LayoutInflater.from(context).inflate(type.second, parent, false)
        // Every holder class needs a public constructor taking exactly (View, SRSAdapter).
        // Otherwise getConstructor throws NoSuchMethodException.
        return type.first.getConstructor(View::class.java, SRSAdapter::class.java).newInstance(view, this)
    }

    override fun onBindViewHolder(holder: SRViewHolder<T>, position: Int) {
        holder.bindHolder(list[position], holder)
    }

    override fun getItemCount() = list.size

    open fun updateList(list: MutableList<T>) {
        // The contents are replaced in place, so the list reference others hold stays the same.
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onItemMoved(oldPosition: Int, newPosition: Int) {
        moveObject(oldPosition, newPosition)
    }

    override fun movementFinished(newPosition: Int) {
        // At -1 the row had no position at the drop, and the listener is not told.
        if (newPosition >= 0) listener.onItemMoved(newPosition, list[newPosition])
    }

    open fun moveObject(from: Int, to: Int) {
        // The size is the same after the move; for example, from 0 to 2 on [a, b, c] gives [b, c,
        // a].
        list.add(to, list.removeAt(from))
        notifyItemMoved(from, to)
    }

    fun removeObject(position: Int) {
        list.removeAt(position)
        // Open rows are tracked by position, which the removal shifts.
        closeAllItems()
        notifyItemRemoved(position)
    }

    /**
     * Passes a row action (the holder's action code) to the listener with the item's position.
     */
    fun onItemClick(item: T, action: Int) {
        // indexOf gives the first equal item, or -1 when the item is no longer in the list.
        listener.onItemClick(list.indexOf(item), action, item)
    }

    abstract class SRViewHolder<T>(view: View, val adapter: SRSAdapter<T>) : RecyclerView.ViewHolder(view) {
        abstract fun bindHolder(item: T?, holder: SRViewHolder<T>)
    }
}
