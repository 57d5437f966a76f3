/*
 * Draws outlined text by drawing the text layout twice on each draw: first here as a stroke, then
 * by the superclass as a fill on top. The stroke colour and width are read once from styled
 * attributes in the constructor. onDraw switches the shared TextPaint to stroke and restores it
 * before the superclass draws.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvavel.sixninexiu.R;

/**
 * TextView whose text has an outline: the text is first drawn as a stroke in the stroke colour,
 * then filled in the text colour on top (the level number on true-love badges).
 */
public class TrueLoveStrokeTextView extends AppCompatTextView {

    private int strokeColor;
    private float strokeWidth;

    public TrueLoveStrokeTextView(Context context) {
        this(context, null);
    }

    public TrueLoveStrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TrueLoveStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TrueLoveStrokeTextView);
        // An absent attribute gives opaque white.
        strokeColor = a.getColor(R.styleable.TrueLoveStrokeTextView_strokeTextColor, 0xFFFFFFFF);
        // Default width is 2 dp: density 3 gives 6 px.
        strokeWidth = a.getDimension(R.styleable.TrueLoveStrokeTextView_strokeTextWidth,
                getResources().getDisplayMetrics().density * 2);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // No outline is drawn before the text has a layout, or when the width is zero or less.
        if (layout != null && strokeWidth > 0) {
            TextPaint paint = getPaint();
            int savedColor = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            int verticalOffset = 0;
            // Centres the layout vertically in the padded box: a box of 60 and a layout of 40 give
            // an offset of 10; a taller layout keeps 0.
            int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
            if (box > layout.getHeight()) {
                verticalOffset = (box - layout.getHeight()) / 2;
            }
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + verticalOffset);
            layout.draw(canvas);
            canvas.restore();
            // super.onDraw draws with this same paint, so without this reset the fill would be a
            // second outline in the stroke colour.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(savedColor);
        }
        super.onDraw(canvas);
    }
}
