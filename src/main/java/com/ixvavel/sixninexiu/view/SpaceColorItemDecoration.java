/*
 * getItemOffsets reserves the gap below each item, and onDraw fills the same gap with the paint
 * colour, between the list's left and right padding.
 */
package com.ixvavel.sixninexiu.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A coloured gap of {@code space} pixels under every item of a vertical list but the last. */
public class SpaceColorItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint = new Paint();

    public SpaceColorItemDecoration(int space, int color) {
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A position of -1 (a child without an adapter position) is skipped, and the last item
        // gets no gap. Example: with 5 items, positions 0 to 3 get one and 4 does not.
        if (position >= 0 && position < state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < state.getItemCount() - 1) {
                // Drawn from the child's bottom down to space pixels below it, the area reserved
                // in getItemOffsets.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + space, paint);
            }
        }
    }
}
