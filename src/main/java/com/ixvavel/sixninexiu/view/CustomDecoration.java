/*
 * Draws one divider after each list item and reserves room for it. getItemOffsets and onDraw make
 * the same choice through hasDivider and use the same size through thickness, so the gap left and
 * the line painted match. The orientation field picks a bottom gap across the width or a right gap
 * across the height. Margins are converted from dp to pixels once, in the constructor.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines between the items of a list, inset by margins (in dp): left and right for a
 * vertical list, top and bottom for a horizontal one; optionally also after the last item.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    private final int orientation;
    private final boolean drawLast;
    private final int marginLeft;
    private final int marginRight;
    private final int marginTop;
    private final int marginBottom;
    private Drawable divider;
    /**
     * Reused for each child in onDraw, so drawing allocates no rectangles.
     */
    private final Rect bounds = new Rect();

    public CustomDecoration(Context context, int orientation, boolean drawLast,
                            int marginLeftDp, int marginRightDp, int marginTopDp, int marginBottomDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.orientation = orientation;
        this.drawLast = drawLast;
        // The cast truncates: 1 dp at density 2.75 gives 2 px.
        this.marginLeft = (int) (marginLeftDp * density);
        this.marginRight = (int) (marginRightDp * density);
        this.marginTop = (int) (marginTopDp * density);
        this.marginBottom = (int) (marginBottomDp * density);
        // A ColorDrawable has no intrinsic size, so with this default thickness() falls back to a
        // 1 px line.
        this.divider = new ColorDrawable(0xFFDDDBDA);
    }

    /**
     * The new drawable's intrinsic height (vertical) or width (horizontal) becomes the divider
     * thickness.
     */
    public void setDrawable(@NonNull Drawable drawable) {
        this.divider = drawable;
    }

    private int thickness() {
        int size = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // Zero or negative sizes fall back to 1 px.
        return size > 0 ? size : 1;
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position (-1) gets no divider; without drawLast the last item is
        // skipped, so with 5 items only positions 0 to 3 get one.
        return position >= 0 && (drawLast || position < state.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = thickness();
        } else {
            outRect.right = thickness();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts at the child's bottom, inside the gap made by getItemOffsets,
                // and spans the padded width less the left and right margins; the top and bottom
                // margins apply only to horizontal lists.
                bounds.set(parent.getPaddingLeft() + marginLeft, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - marginRight, child.getBottom() + thickness());
            } else {
                // Same as above turned sideways: from the child's right edge, spanning the padded
                // height less the top and bottom margins.
                bounds.set(child.getRight(), parent.getPaddingTop() + marginTop,
                        child.getRight() + thickness(), parent.getHeight() - parent.getPaddingBottom() - marginBottom);
            }
            divider.setBounds(bounds);
            divider.draw(c);
        }
    }
}
