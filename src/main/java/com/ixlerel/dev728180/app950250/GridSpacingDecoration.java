/*
 * Gives every grid cell the same gap on all four sides, converted once from dp to pixels, so
 * neighbouring cells sit twice that gap apart.
 */
package com.ixlerel.dev728180.app950250;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/** Spacing around each cell of the grid. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridSpacingDecoration(Context context, float dp) {
        // The cast truncates: 4 dp at density 2.625 is 10.5 px, stored as 10.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
