// Stand-in for AndroidSwipeLayout (com.daimajia.swipe.adapters.RecyclerSwipeAdapter), written from
// the app's calls: mItemManger, getSwipeLayoutResourceId, closeAllItems, setMode/getMode (callers
// override getMode and set it as the Kotlin property mode).
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.util.Attributes;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements SwipeAdapterInterface {

    /** Subclasses call mItemManger.bindView(itemView, position) from onBindViewHolder. */
    public SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);

    private Attributes.Mode mode = Attributes.Mode.Single;

    public void closeAllItems() {
        mItemManger.closeAllItems();
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    @Override
    public Attributes.Mode getMode() {
        return mode;
    }
}
