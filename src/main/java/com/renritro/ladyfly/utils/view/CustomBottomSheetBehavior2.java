/*
 * Provides a bottom sheet behavior that can be set to ignore user drag gestures while keeping the
 * rest of BottomSheetBehavior unchanged. setAllowUserDragging sets a flag that
 * onInterceptTouchEvent checks first. Dragging is allowed by default.
 */
package com.renritro.ladyfly.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CustomBottomSheetBehavior2<V extends View> extends BottomSheetBehavior<V> {
    private boolean mAllowUserDragging = true;

    public CustomBottomSheetBehavior2() {super();}

    /**
     * CoordinatorLayout uses this constructor when the behavior is declared in an XML layout.
     */
    public CustomBottomSheetBehavior2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowUserDragging(boolean allowUserDragging) {
        mAllowUserDragging = allowUserDragging;
    }
    
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // When dragging is off, the behavior never intercepts the touch event, and super's
        // intercept logic is skipped entirely.
        if(!mAllowUserDragging){
            return false;
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }

}
