/*
 * An image button that wraps itself in a MaterialRippleLayout with fixed ripple settings when a
 * click listener is set, and then registers the listener as usual.
 */
package com.ixvavel.sixninexiu.lib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.balysv.materialripple.MaterialRippleLayout;

public class RippleImageButton extends ImageButton {

    public RippleImageButton(Context context) {
        super(context);
    }

    public RippleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RippleImageButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    @Override
    public void setOnClickListener(View.OnClickListener listener) {

        ViewGroup viewParent = (ViewGroup) getParent();
        // The instanceof check prevents a second wrap when setOnClickListener is called again on a
        // button that already sits inside a ripple layout.
        if (viewParent == null || !(viewParent instanceof MaterialRippleLayout)) {
            MaterialRippleLayout.on(this).rippleOverlay(true)
                    .rippleAlpha(0.2f).rippleColor(167772160)
                    .rippleHover(false)
                    .rippleRoundedCorners(25).create();
        }

        super.setOnClickListener(listener);
    }
}
