/*
 * Draws outlined text: when an outline width is set, onDraw first strokes the text layout in the
 * outline colour, then the normal TextView draw fills the same glyphs over it, leaving the
 * stroke's outer part as the outline.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Outlined text for the gift combo counts ("x10"): the text is drawn as a stroke in the stroke
 * colour, then filled in the text colour, with a glow (shadow) in the shadow colour.
 */
public class NSTextView extends AppCompatTextView {

    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidth;

    public NSTextView(Context context) {
        super(context);
    }

    public NSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Text colour, outline colour and glow colour ("#rrggbb"), outline width and glow radius in dp.
     */
    public void setStrokeStyle(String textColor, String strokeColor, String shadowColor, int strokeWidthDp, int shadowRadiusDp) {
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.parseColor(textColor));
        this.strokeColor = Color.parseColor(strokeColor);
        // dp values are scaled by density: 2 dp at density 3 gives a 6 px outline.
        this.strokeWidth = strokeWidthDp * density;
        setShadowLayer(shadowRadiusDp * density, 0, 0, Color.parseColor(shadowColor));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // The default width 0 skips the outline pass and draws plain text.
        if (layout != null && strokeWidth > 0) {
            TextPaint paint = getPaint();
            // Colour and FILL style are restored before super.onDraw, which otherwise would paint
            // the glyphs as outlines.
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // Moves to where TextView draws its layout, so the outline lines up with the fill.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + strokeVerticalOffset(layout));
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }

    /**
     * Repeats TextView's vertical gravity shift: measured height 60, paddings 10 and 10, and text
     * 30 high give a box of 40, so centre shifts 5 and bottom shifts 10.
     */
    private int strokeVerticalOffset(Layout layout) {
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.TOP) {
            return 0;
        }
        int boxHeight = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        if (textHeight >= boxHeight) {
            return 0;
        }
        return gravity == Gravity.BOTTOM ? boxHeight - textHeight : (boxHeight - textHeight) >> 1;
    }
}
