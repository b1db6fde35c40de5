// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), written from the app's calls: the type of
// the adapters' mItemManger field (bindView, closeItem, closeAllItems, removeShownLayouts).
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps which adapter positions are open, so a recycled row shows the state of the position it is
 * bound to. In Single mode, a row that opens closes every other row.
 */
public class SwipeItemMangerImpl {

    private final SwipeAdapterInterface adapter;
    private final Set<Integer> openPositions = new HashSet<>();
    /** Position each bound SwipeLayout shows now. */
    private final Map<SwipeLayout, Integer> boundPositions = new HashMap<>();
    /** Layouts that closeAllItems closes. */
    private final Set<SwipeLayout> shownLayouts = new LinkedHashSet<>();

    private final SwipeLayout.SwipeListener stateListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onOpen(SwipeLayout layout) {
            Integer position = boundPositions.get(layout);
            if (position == null) return;
            if (adapter.getMode() == Attributes.Mode.Single) {
                openPositions.clear();
                for (SwipeLayout other : new ArrayList<>(boundPositions.keySet())) {
                    if (other != layout) other.close();
                }
            }
            openPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            Integer position = boundPositions.get(layout);
            if (position != null) openPositions.remove(position);
        }
    };

    public SwipeItemMangerImpl(SwipeAdapterInterface adapter) {
        this.adapter = adapter;
    }

    /** Ties the row's SwipeLayout to this position and opens or closes it to match. */
    public void bindView(View target, int position) {
        SwipeLayout layout = target.findViewById(adapter.getSwipeLayoutResourceId(position));
        boundPositions.put(layout, position);
        shownLayouts.add(layout);
        layout.addSwipeListener(stateListener);
        if (openPositions.contains(position)) layout.open();
        else layout.close();
    }

    public void closeItem(int position) {
        openPositions.remove(position);
        for (Map.Entry<SwipeLayout, Integer> entry : new ArrayList<>(boundPositions.entrySet())) {
            if (entry.getValue() == position) entry.getKey().close();
        }
    }

    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout layout : new ArrayList<>(shownLayouts)) layout.close();
    }

    /** The layout is left out of closeAllItems until it is bound again. */
    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }
}
