package com.ixvavel.sixninexiu.view.marqueetextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import app.modules.core.widget.marquee.MarqueeFactory;

/**
 * A flipping marquee: the views of its MarqueeFactory show one after another, each sliding in
 * from the side every few seconds.
 */
public class MarqueeView extends ViewFlipper {
    private static final int FLIP_INTERVAL_MS = 3000;
    private MarqueeFactory<? extends View, ?> factory;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL_MS);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right));
    }

    /** Shows the factory's current views; the factory calls this again when its data changes. */
    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        this.factory = factory;
        factory.attachedToMarqueeView(this);
        removeAllViews();
        for (View view : factory.getMarqueeViews()) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }

    public MarqueeFactory<? extends View, ?> getMarqueeFactory() {
        return factory;
    }
}
