/*
 * Answers ScrollingChild's isScrolling from visibility alone, with no scroll tracking, so showing
 * or hiding this layout is what turns its scrolling state on or off.
 */
package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.view.liveroom.ScrollingChild;

/** FrameLayout counted as a scrolling child by LiveRootFrameLayout while it is visible. */
public class FrameLayoutScrollImpl extends FrameLayout implements ScrollingChild {
    public FrameLayoutScrollImpl(@NonNull Context context) {
        super(context);
    }

    public FrameLayoutScrollImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutScrollImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isScrolling() {
        // GONE and INVISIBLE both report not scrolling; the layout's own scroll position and touch
        // state play no part in the answer.
        return getVisibility() == View.VISIBLE;
    }
}
