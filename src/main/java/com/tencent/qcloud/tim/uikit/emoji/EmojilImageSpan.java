/*
 * Image span that draws its drawable vertically centred on the surrounding glyphs and can resize
 * it to the text size. getSize reports the span's width and rewrites the line's font metrics to
 * the image's centred extent. draw recomputes the same centre before painting. Both methods work
 * on the single drawable captured at construction. When limitImageSize is set, each first resets
 * that drawable's bounds from the paint's text size.
 */
package com.tencent.qcloud.tim.uikit.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

public class EmojilImageSpan extends ImageSpan {
    /**
     * Captured once while field initializers run, after the superclass constructor has set the
     * image. getSize and draw therefore share this one Drawable, and the bounds one of them
     * assigns are the bounds the other reads.
     */
    private Drawable drawable = getDrawable();
    private String spanSource;
    /**
     * Read by getSize and draw. When false, the bounds the superclass gave the drawable are left
     * untouched.
     */
    private boolean limitImageSize = false;


    public EmojilImageSpan(Drawable b) {
        super(b);
    }

    public EmojilImageSpan(Drawable b, String source) {
        super(b, source);
    }

    public EmojilImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public EmojilImageSpan(Drawable b, String source, int verticalAlignment) {
        super(b, source, verticalAlignment);
    }
    public EmojilImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);

    }

    /**
     * Only this constructor fills spanSource. The source is kept here rather than passed to the
     * superclass, so getSpanSource returns null for every other constructor.
     */
    public EmojilImageSpan(Context context, int resourceId, String source, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
        this.spanSource = source;
    }

    public EmojilImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public EmojilImageSpan(Context context, Bitmap b, boolean limitImageSize) {
        super(context, b);
        //默认limitImageSize为false，为true时表情按文字大小缩放
        this.limitImageSize = limitImageSize;
    }

    public EmojilImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public EmojilImageSpan(Context context, int resourceId, int verticalAlignment, boolean limitImageSize) {
        super(context, resourceId, verticalAlignment);
        //默认limitImageSize为false，为true时表情按文字大小缩放
        this.limitImageSize = limitImageSize;
    }

    public EmojilImageSpan(Context context, Bitmap b, int verticalAlignment, boolean limitImageSize) {
        super(context, b, verticalAlignment);
        //默认limitImageSize为false，为true时表情按文字大小缩放
        this.limitImageSize = limitImageSize;
    }

    public EmojilImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public EmojilImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public EmojilImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Any exception while drawing is caught, and the span then paints nothing.
        try {
            Drawable b = drawable;
            if (b != null) {
                if (limitImageSize && paint != null) {
                    // Height becomes the text size and width keeps the minimum-size aspect ratio.
                    // For example, text size 40 with a 64x32 drawable gives bounds of 80x40.
                    b.setBounds(0, 0, (int) ((paint.getTextSize() * drawable.getMinimumWidth()) / drawable.getMinimumHeight()), (int) paint.getTextSize());
                }
                canvas.save();
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                // Centres the image on y + (ascent + descent) / 2; ascent is negative. For
                // example, y = 100, ascent = -30 and descent = 8 give a centre of 89, and a bounds
                // bottom of 40 moves the image top to 69.
                int transY= (y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2;
                canvas.translate(x, transY);
                b.draw(canvas);
                canvas.restore();
            }
        }catch (Exception e){
        }
    }

    @Override
    public Drawable getDrawable() {
        return super.getDrawable();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        try {
            Drawable d = drawable;
            if (d != null) {
                if (limitImageSize && paint != null) {
                    // Repeats the resize from draw, so whichever method runs first leaves the same
                    // bounds for the other.
                    d.setBounds(0, 0, (int) ((paint.getTextSize() * drawable.getMinimumWidth()) / drawable.getMinimumHeight()), (int) paint.getTextSize());
                }
                Rect rect = d.getBounds();
                if (fm != null) {
                    float textHeight = rect.height();
                    Paint.FontMetrics fmPaint = paint.getFontMetrics();
                    float fontHeight = fmPaint.descent + fmPaint.ascent;
                    // Centres the line's metrics on the glyph middle, relative to the baseline.
                    // For example, ascent -30 and descent 8 give a fontHeight of -22, and a
                    // 40-pixel-high image then yields top -31 and bottom 9.
                    int top = (int) (fontHeight / 2f - textHeight / 2f);
                    fm.top = top;
                    fm.ascent = top;
                    fm.bottom = (int) (top + textHeight);
                    fm.descent = (int) (top + textHeight);

                }
                // The advance width is the right edge of the bounds. A null fm only skips the
                // metrics update.
                return rect.right;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the drawable is null or an exception was caught, so the span takes zero
        // width.
        return 0;
    }

    public String getSpanSource() {
        return spanSource;
    }
}
