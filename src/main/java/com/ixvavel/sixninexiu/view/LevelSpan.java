package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * A level icon inside a line of text (comments, guard names): the drawable scaled to the text
 * height and centred on the line, {@code margin} pixels after it.
 */
public class LevelSpan extends ImageSpan {

    private final int margin;
    private Drawable cached;

    public LevelSpan(Context context, int resourceId, int margin) {
        super(context, resourceId);
        this.margin = margin;
    }

    /** The icon, loaded once so the bounds set when measuring are kept for drawing. */
    private Drawable drawable() {
        if (cached == null) {
            cached = getDrawable();
        }
        return cached;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = drawable();
        Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
        int height = textMetrics.descent - textMetrics.ascent;
        int width = d.getIntrinsicHeight() > 0 ? d.getIntrinsicWidth() * height / d.getIntrinsicHeight() : height;
        d.setBounds(0, 0, width, height);
        if (fm != null) {
            fm.ascent = textMetrics.ascent;
            fm.descent = textMetrics.descent;
            fm.top = textMetrics.top;
            fm.bottom = textMetrics.bottom;
        }
        return width + margin;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = drawable();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int lineCenter = y + (metrics.descent + metrics.ascent) / 2;
        canvas.save();
        canvas.translate(x, lineCenter - d.getBounds().height() / 2f);
        d.draw(canvas);
        canvas.restore();
    }
}
