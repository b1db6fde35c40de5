// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), written from the app's calls:
// callers pass Attributes.Mode.Single to setMode / return it from getMode.
package com.daimajia.swipe.util;

public class Attributes {

    /** Single: opening one row closes the other open rows; Multiple: rows open independently. */
    public enum Mode {
        Single, Multiple
    }
}
