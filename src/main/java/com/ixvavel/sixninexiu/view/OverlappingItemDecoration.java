package com.ixvavel.sixninexiu.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Overlaps the items of a horizontal row (a stack of avatars) by {@code overlapPx} each. */
public class OverlappingItemDecoration extends RecyclerView.ItemDecoration {
    private final int overlapPx;

    public OverlappingItemDecoration(int overlapPx) {
        this.overlapPx = overlapPx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = -overlapPx;
        }
    }
}
