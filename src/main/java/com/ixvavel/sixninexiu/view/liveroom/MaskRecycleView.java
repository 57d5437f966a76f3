package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The vertical list of rooms laid over the live room. LiveRootFrameLayout finds it among its
 * children and feeds it the vertical swipes itself (through onTouchEvent), so switching rooms
 * works while the room's own views keep their taps.
 */
public class MaskRecycleView extends RecyclerView {

    public MaskRecycleView(@NonNull Context context) {
        super(context);
    }

    public MaskRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
