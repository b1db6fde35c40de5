// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), written from the app's calls:
// what the item manager needs from RecyclerSwipeAdapter and BaseSwipeAdapter.
package com.daimajia.swipe.interfaces;

import com.daimajia.swipe.util.Attributes;

public interface SwipeAdapterInterface {

    /** Id of the SwipeLayout inside the row view at this position. */
    int getSwipeLayoutResourceId(int position);

    Attributes.Mode getMode();
}
