/*
 * Shows progress without taking any touch input.
 */
package com.ixvavel.sixninexiu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/** SeekBar that only shows playback progress: the user cannot drag it. */
public class NoDragSeekBar extends AppCompatSeekBar {

    public NoDragSeekBar(Context context) {
        super(context);
    }

    public NoDragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false handles no touch, so neither dragging nor tapping moves the thumb;
        // progress changes only through code.
        return false;
    }
}
