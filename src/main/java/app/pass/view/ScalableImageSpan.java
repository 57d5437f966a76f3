/*
 * Draws an image inline with text, centered on the text's vertical middle, and optionally scales
 * it so its height equals the text size while keeping its aspect ratio. getSize reports the image
 * width and rewrites the line's font metrics so the line makes room around the centered image;
 * draw applies the same sizing and shifts the canvas to match. Both methods swallow exceptions:
 * getSize then returns 0 and draw paints nothing.
 */
package app.pass.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

// 图片适应调整显示span
public class ScalableImageSpan extends ImageSpan {
    /**
     * Field initializers run after the superclass constructor, so the drawable is already
     * available; getSize and draw share this one object, so bounds set in one are seen by the
     * other.
     */
    private Drawable drawable = getDrawable();
    private boolean limitImageSize = false;
    /**
     * Only the constructor taking a resource id and a source string sets this; the other
     * constructors leave it null.
     */
    private String source;

    public String getSource() {
        return source;
    }

    public ScalableImageSpan(Drawable drawable) {
        super(drawable);
    }

    public ScalableImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public ScalableImageSpan(Context context, int resourceId,String source,int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
        this.source = source;
    }

    public ScalableImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public ScalableImageSpan(Context context, Bitmap b, boolean limitImageSize) {
        super(context, b);
        this.limitImageSize = limitImageSize;
    }

    public ScalableImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public ScalableImageSpan(Context context, int resourceId, int verticalAlignment, boolean limitImageSize) {
        super(context, resourceId, verticalAlignment);
        this.limitImageSize = limitImageSize;
    }

    public ScalableImageSpan(Context context, Bitmap b, int verticalAlignment, boolean limitImageSize) {
        super(context, b, verticalAlignment);
        this.limitImageSize = limitImageSize;
    }

    public ScalableImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public ScalableImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public ScalableImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public ScalableImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public ScalableImageSpan(Drawable b, String source, int verticalAlignment) {
        super(b, source, verticalAlignment);
    }

    public ScalableImageSpan(Drawable b, String source) {
        super(b, source);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        try {
            if (drawable != null) {
                if (limitImageSize && paint != null) {
                    //keep the image size fit with the text
                    drawable.setBounds(0, 0, (int) (paint.getTextSize() * drawable.getMinimumWidth() / drawable.getMinimumHeight()), (int) (paint.getTextSize()));
                }
                // save and restore keep the translation from affecting later drawing on the
                // canvas.
                canvas.save();
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                // Example: baseline 100, ascent -28, descent 7, image height 30 give (107 + 72) /
                // 2 - 15 = 74, using integer division.
                int transY = (y + fmPaint.descent + y + fmPaint.ascent) / 2 - drawable.getBounds().bottom / 2;       //计算y方向的位移
                //根据Drawable定义的位置来画
                canvas.translate(x, transY);
                drawable.draw(canvas);
                canvas.restore();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public Drawable getDrawable() {
        return super.getDrawable();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        try {
            Drawable d = drawable;
            if (d != null) {
                //keep the image size fit with the text
                if (limitImageSize && paint != null) {
                    d.setBounds(0, 0, (int) (paint.getTextSize() * d.getMinimumWidth() / d.getMinimumHeight()), (int) (paint.getTextSize()));
                }
                Rect rect = d.getBounds();
                if (fm != null) {
                    float h = rect.height();
                    Paint.FontMetrics fmPaint = paint.getFontMetrics();
                    // Ascent is negative, so half of descent plus ascent is the text's middle
                    // relative to the baseline.
                    float fontHeight = fmPaint.descent + fmPaint.ascent;
                    // Example: ascent -28, descent 7 and height 30 give y = -25 and newH = 5, so
                    // the line spans the whole image, centered on the text.
                    int y = (int) ((fontHeight / 2) - h / 2);
                    fm.top = y;
                    fm.ascent = y;
                    int newH = (int) (y + h);
                    fm.descent = newH;
                    fm.bottom = newH;
                }
               // Bounds start at x 0, so the right edge is the width the span takes up.
               return rect.right;
            }
        }catch (Exception e){}
        return 0;
    }
}
