/*
 * LinearLayout whose isScrolling reports true whenever it is visible, so a parent that checks
 * ScrollingChild treats a showing layout as busy.
 */
package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.view.liveroom.ScrollingChild;

public class LinearLayoutScrollImpl extends LinearLayout implements ScrollingChild {
    public LinearLayoutScrollImpl(@NonNull Context context) {
        super(context);
    }

    public LinearLayoutScrollImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutScrollImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isScrolling() {
        // Visibility alone decides: INVISIBLE and GONE both count as not scrolling.
        return getVisibility() == View.VISIBLE;
    }
}
