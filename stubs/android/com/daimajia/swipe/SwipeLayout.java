// Stand-in for AndroidSwipeLayout (com.daimajia.swipe.SwipeLayout), written from the app's calls
// (getSurfaceView, setRightSwipeEnabled, the item manager's open/close and swipe listener).
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose last child is the surface and whose first child (when there are two or more) is the
 * bottom view holding the actions. The bottom view sits against the right edge, just outside the
 * row while closed; dragging the surface to the left pulls it in, by at most its own width.
 */
public class SwipeLayout extends FrameLayout {

    /** Told when the row settles fully open or fully closed, by a drag or by open()/close(). */
    public interface SwipeListener {
        /**
         * The library's listener also declares onStartOpen, onStartClose, onUpdate and
         * onHandRelease, none with a body; this stub has only these two, with empty defaults.
         */
        default void onOpen(SwipeLayout layout) {
        }

        default void onClose(SwipeLayout layout) {
        }
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private final int minFlingVelocity;

    private boolean rightSwipeEnabled = true;
    private boolean open;
    /** How far the surface is moved to the left, from 0 to the bottom view's width. */
    private int offset;

    private boolean dragging;
    private float downX;
    private float downY;
    private int downOffset;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void addSwipeListener(SwipeListener listener) {
        if (!swipeListeners.contains(listener)) swipeListeners.add(listener);
    }

    /** Turns the drag that reveals the right-hand bottom view on or off. */
    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    /** Opens at once; listeners hear onOpen if the row was closed. */
    public void open() {
        // This stub jumps straight to the open offset, unlike the library's open() with no
        // arguments, which slides the surface there.
        cancelSettle();
        moveTo(getDragDistance());
        if (!open) {
            open = true;
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) listener.onOpen(this);
        }
    }

    /** Closes at once; listeners hear onClose if the row was open. */
    public void close() {
        // As with open(), the library's close() with no arguments slides rather than jumps.
        cancelSettle();
        moveTo(0);
        if (open) {
            open = false;
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) listener.onClose(this);
        }
    }

    private void cancelSettle() {
        if (settleAnimator != null) {
            ValueAnimator animator = settleAnimator;
            settleAnimator = null;
            animator.cancel();
        }
    }

    private void moveTo(int newOffset) {
        int delta = offset - newOffset;
        offset = newOffset;
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface != null) surface.offsetLeftAndRight(delta);
        if (bottom != null) bottom.offsetLeftAndRight(delta);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!dragging && settleAnimator == null) offset = open ? getDragDistance() : 0;
        offset = Math.min(offset, getDragDistance());
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        if (surface != null) surface.offsetLeftAndRight(-offset);
        if (bottomView != null) {
            int bottomLeft = getWidth() - getPaddingRight() - offset;
            bottomView.layout(bottomLeft, bottomView.getTop(), bottomLeft + bottomView.getMeasuredWidth(), bottomView.getBottom());
        }
    }

    private boolean canDrag() {
        return rightSwipeEnabled && getDragDistance() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDrag()) return false;
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endGesture();
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDrag()) return super.onTouchEvent(ev);
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (dragging) {
                    int target = Math.round(downOffset - (ev.getX() - downX));
                    moveTo(Math.max(0, Math.min(getDragDistance(), target)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endGesture();
                break;
        }
        return true;
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
    }

    private void startGesture(MotionEvent ev) {
        cancelSettle();
        downX = ev.getX();
        downY = ev.getY();
        downOffset = offset;
        dragging = false;
    }

    private void checkDragStart(MotionEvent ev) {
        if (dragging) return;
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            // The drag starts from where the finger is now, so the row does not jump by the slop.
            downX = ev.getX();
            ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /** After a drag, or a touch that stopped a slide half way, slides to the nearer or flung-to end. */
    private void endGesture() {
        float velocityX = 0f;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocityX = velocityTracker.getXVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        boolean wasDragging = dragging;
        dragging = false;
        int distance = getDragDistance();
        if (!wasDragging && offset == (open ? distance : 0)) return;
        boolean toOpen = wasDragging && Math.abs(velocityX) >= minFlingVelocity ? velocityX < 0 : offset > distance / 2;
        settle(toOpen);
    }

    /** Slides to the open or closed end, then reports it through open() or close(). */
    private void settle(final boolean toOpen) {
        cancelSettle();
        final ValueAnimator animator = ValueAnimator.ofInt(offset, toOpen ? getDragDistance() : 0);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            if (settleAnimator != animator) return;
            moveTo((Integer) animation.getAnimatedValue());
            if (animation.getAnimatedFraction() >= 1f) {
                if (toOpen) open();
                else close();
            }
        });
        settleAnimator = animator;
        animator.start();
    }
}
