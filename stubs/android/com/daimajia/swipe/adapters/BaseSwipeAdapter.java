// Stand-in for AndroidSwipeLayout (com.daimajia.swipe.adapters.BaseSwipeAdapter), written from the
// app's calls: a BaseAdapter whose subclass implements generateView, fillValues and
// getSwipeLayoutResourceId.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.util.Attributes;

public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeAdapterInterface {

    public SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);

    /** Makes a new row view; called only when there is no view to reuse. */
    public abstract View generateView(int position, ViewGroup parent);

    /** Shows the item at this position in a new or reused row view. */
    public abstract void fillValues(int position, View convertView);

    @Override
    public Attributes.Mode getMode() {
        // Fixed at Single here; the library's adapter also offers setMode.
        return Attributes.Mode.Single;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? generateView(position, parent) : convertView;
        mItemManger.bindView(view, position);
        fillValues(position, view);
        return view;
    }
}
