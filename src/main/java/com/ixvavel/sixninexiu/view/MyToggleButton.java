/*
 * Keeps a single on/off status and draws the track and the slider from it on each draw.
 * performClick is the only path that both changes the status and calls the listener. setStatus and
 * the toggleStatus attribute set the status without telling anyone. For the track and for the
 * slider separately, a drawable from the attributes takes precedence over the colours.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixvavel.sixninexiu.R;

/**
 * An on/off switch: a rounded track (on or off colour, or the on/off background drawables) with a
 * round slider at its right end when on, at its left when off. A tap flips it and tells the
 * listener; {@link #setStatus} sets it from data without telling anyone.
 */
public class MyToggleButton extends View {

    public interface OnToggleStateChangeListener {
        void onToggleStateChange(boolean status);
    }

    /**
     * Shared by the colour track and the colour slider; its colour is set just before each draw
     * call.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private Drawable onBackground;
    private Drawable offBackground;
    private Drawable slider;
    private int onColor;
    private int offColor;
    private int sliderColor;
    private boolean status;
    private OnToggleStateChangeListener listener;

    public MyToggleButton(Context context) {
        this(context, null);
    }

    public MyToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyToggleButton);
        onBackground = a.getDrawable(R.styleable.MyToggleButton_toggleOnBackground);
        offBackground = a.getDrawable(R.styleable.MyToggleButton_toggleOffBackground);
        slider = a.getDrawable(R.styleable.MyToggleButton_toggleSlider);
        // These colours are used only when no drawable is given for the track or the slider.
        onColor = a.getColor(R.styleable.MyToggleButton_toggleOnColor, 0xFFFF567B);
        offColor = a.getColor(R.styleable.MyToggleButton_toggleOffColor, 0xFFE2E2E2);
        sliderColor = a.getColor(R.styleable.MyToggleButton_toggleSliderColor, 0xFFFFFFFF);
        status = a.getBoolean(R.styleable.MyToggleButton_toggleStatus, false);
        a.recycle();
        // Lets taps reach performClick even when no click listener is set.
        setClickable(true);
    }

    public void setOnToggleStateChangeListener(OnToggleStateChangeListener listener) {
        this.listener = listener;
    }

    /** Shows {@code status} (on or off) without calling the listener. */
    public void setStatus(boolean status) {
        if (this.status != status) {
            this.status = status;
            invalidate();
        }
    }

    public boolean getStatus() {
        return status;
    }

    @Override
    public boolean performClick() {
        // The status flips before the listener runs, so the listener receives the new value.
        status = !status;
        invalidate();
        if (listener != null) {
            listener.onToggleStateChange(status);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (44 * density);
        int height = (int) (24 * density);
        // The on background sets the size when present, otherwise the off one. Without either, or
        // when its intrinsic width isn't positive, the size is 44 by 24 dp, plus padding in every
        // case.
        Drawable background = onBackground != null ? onBackground : offBackground;
        if (background != null && background.getIntrinsicWidth() > 0) {
            width = background.getIntrinsicWidth();
            height = background.getIntrinsicHeight();
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        int height = bottom - top;
        // Only the drawable for the current status is used; if it is missing, the colour track is
        // drawn even when the other drawable exists.
        Drawable background = status ? onBackground : offBackground;
        if (background != null) {
            background.setBounds(left, top, right, bottom);
            background.draw(canvas);
        } else {
            paint.setColor(status ? onColor : offColor);
            rect.set(left, top, right, bottom);
            // A corner radius of half the height makes the track's ends semicircles.
            canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
        }
        // The slider is inset by 10% of the inner height. At a height of 24px the inset is 2.4 and
        // the size 19.2, so when on, the slider's left edge is at right minus 21.6.
        float inset = height * 0.1f;
        float size = height - 2 * inset;
        float sliderLeft = status ? right - inset - size : left + inset;
        if (slider != null) {
            // The bounds are truncated to whole pixels.
            slider.setBounds((int) sliderLeft, (int) (top + inset), (int) (sliderLeft + size), (int) (top + inset + size));
            slider.draw(canvas);
        } else {
            paint.setColor(sliderColor);
            canvas.drawCircle(sliderLeft + size / 2f, top + height / 2f, size / 2f, paint);
        }
    }
}
