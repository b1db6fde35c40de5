/*
 * Spaces the cells of a grid RecyclerView so that every column gives up the same width to gaps.
 * For each item it works out the column from the adapter position and sets left and right offsets
 * to match. Every row after the first gets a top gap, and no item gets a bottom gap.
 */
package com.renritro.ladyfly.ui.base.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationGridColumns extends RecyclerView.ItemDecoration {
    private int mSizeGridSpacingPx;
    private int mGridSize;

    /**
     * Set when a first-column item is measured and cleared by every other branch. So a middle
     * item's offsets depend on which item was measured just before it.
     */
    private boolean mNeedLeftSpacing = false;

    public ItemDecorationGridColumns(int gridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = gridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Width of one cell once the spacing between columns is taken out
        int frameWidth = (int) ((parent.getWidth() - (float) mSizeGridSpacingPx * (mGridSize - 1)) / mGridSize);
        // This is the width each cell gives up, and mGridSize must be positive because zero makes
        // this integer division throw ArithmeticException. With width 300, 3 columns and 12px
        // spacing, frameWidth is 92 and padding is 8. The columns then get left/right offsets of
        // 0/8, 4/4 and 8/0, so each gap adds up to 12.
        int padding = parent.getWidth() / mGridSize - frameWidth;
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (position < mGridSize) {
            outRect.top = 0;
        } else {
            outRect.top = mSizeGridSpacingPx;
        }
        if (position % mGridSize == 0) {
            outRect.left = 0;
            outRect.right = padding;
            mNeedLeftSpacing = true;
        } else if ((position + 1) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = padding;
        } else if (mNeedLeftSpacing) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx - padding;
            if ((position + 2) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - padding;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }
        } else if ((position + 2) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx - padding;
        } else {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx / 2;
        }

        outRect.bottom = 0;
    }
}
