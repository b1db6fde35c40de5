// Stand-in for blackbox_vision wheelview (io.blackbox_vision.wheelview.view.WheelView), written
// from the app's calls: setItems, setInitPosition, setCanLoop, setLoopListener, selectedItem.
package io.blackbox_vision.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import io.blackbox_vision.wheelview.LoopScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The selected item sits in the middle between two lines; a drag
 * or fling turns the wheel, which then snaps to the nearest item and reports it if it changed.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private List<String> items = new ArrayList<>();
    private boolean canLoop = true;
    private int selectedIndex;
    /** Scroll position in pixels: item i is in the middle when it equals i * itemHeight. */
    private int scrollPosition;
    private LoopScrollListener loopListener;

    private VelocityTracker velocityTracker;
    private float lastY;

    /** One frame of a fling or snap; once the scroller stops, snaps or selects. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();
            scrollPosition = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) snap();
            else postOnAnimation(this);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In this stub the text size, colors and line width are fixed, and attrs only goes to
        // View's constructor. The library's WheelView also reads its own styled attributes from
        // the layout XML.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemHeight = Math.round(textSize * 2);
        for (Paint paint : new Paint[]{itemPaint, selectedPaint}) {
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        itemPaint.setColor(0xFF9E9E9E);
        selectedPaint.setColor(0xFF212121);
        linePaint.setColor(0xFFE0E0E0);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        if (selectedIndex >= this.items.size()) {
            selectedIndex = Math.max(0, this.items.size() - 1);
            scrollPosition = selectedIndex * itemHeight;
        }
        requestLayout();
        invalidate();
    }

    /** Shows this item in the middle without telling the listener. */
    public void setInitPosition(int position) {
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        // A looping wheel shows position -1 as its last item, and selects that item
        if (canLoop && !items.isEmpty()) position = ((position % items.size()) + items.size()) % items.size();
        selectedIndex = position;
        scrollPosition = position * itemHeight;
        invalidate();
    }

    /** With false, the wheel stops at the first and last item instead of wrapping round. */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        scrollPosition = selectedIndex * itemHeight;
        invalidate();
    }

    public void setLoopListener(LoopScrollListener listener) {
        loopListener = listener;
    }

    /** Index of the item the wheel last stopped on. */
    public int getSelectedItem() {
        return selectedIndex;
    }

    private int minPosition() {
        return canLoop ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxPosition() {
        return canLoop ? Integer.MAX_VALUE / 2 : (items.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (String item : items) widest = Math.max(widest, selectedPaint.measureText(item));
        int width = (int) Math.ceil(widest) + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        if (count == 0) return;
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int first = (int) Math.floor(scrollPosition / (float) itemHeight);
        int shift = scrollPosition - first * itemHeight;
        int half = (int) Math.ceil(centerY / itemHeight) + 1;
        for (int k = -half; k <= half; k++) {
            int index = first + k;
            if (canLoop) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            float itemCenter = centerY + k * itemHeight - shift;
            float distance = Math.abs(itemCenter - centerY);
            Paint paint = distance < itemHeight / 2f ? selectedPaint : itemPaint;
            if (paint == itemPaint) itemPaint.setAlpha(Math.max(40, (int) (255 * (1f - distance / (centerY + itemHeight)))));
            canvas.drawText(items.get(index), centerX, itemCenter - (paint.descent() + paint.ascent()) / 2f, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                lastY = event.getY();
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moved = Math.round(lastY - event.getY());
                lastY -= moved;
                scrollPosition = Math.max(minPosition(), Math.min(maxPosition(), scrollPosition + moved));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = Math.round(velocityTracker.getYVelocity());
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) >= minFlingVelocity) {
                    scroller.fling(0, scrollPosition, 0, -velocity, 0, 0, minPosition(), maxPosition());
                    startScrollSteps();
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    private void startScrollSteps() {
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    /** Slides to the nearest item; once there, makes it the selected one. */
    private void snap() {
        int nearest = Math.round(scrollPosition / (float) itemHeight);
        int target = nearest * itemHeight;
        if (target != scrollPosition) {
            scroller.startScroll(0, scrollPosition, 0, target - scrollPosition, 150);
            startScrollSteps();
            return;
        }
        int count = items.size();
        int index = canLoop ? ((nearest % count) + count) % count : nearest;
        scrollPosition = index * itemHeight;
        invalidate();
        if (index != selectedIndex) {
            selectedIndex = index;
            if (loopListener != null) loopListener.onItemSelect(index);
        }
    }
}
