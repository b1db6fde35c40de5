// Stand-in for blackbox_vision wheelview (io.blackbox_vision.wheelview), written from the app's
// calls: callers implement onItemSelect(index) or pass a lambda to WheelView.setLoopListener.
package io.blackbox_vision.wheelview;

public interface LoopScrollListener {

    /** The wheel stopped on a new item; item is its index in the list given to setItems. */
    void onItemSelect(int item);
}
