package com.welretia.picture.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that shrinks slightly while it is pressed, as touch feedback for picture grids.
 */
public class PressedImageView extends AppCompatImageView {

    private float pressedScale = 0.97f;

    public PressedImageView(Context context) {
        super(context);
    }

    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The scale the image takes while pressed (1 for none). */
    public void setPressedScale(float pressedScale) {
        this.pressedScale = pressedScale;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? pressedScale : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
