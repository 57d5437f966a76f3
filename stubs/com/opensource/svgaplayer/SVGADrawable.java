// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, served only by JitPack):
// draws one frame of an SVGAVideoEntity: each sprite's image (or its dynamic replacement and
// text) placed by that frame's alpha, layout and transform, fitted to the bounds by scaleType.
// Vector shapes and mattes of the format are not drawn.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.ImageView;

/**
 * Each draw fits the animation's canvas into the bounds by scaleType; a type not handled, such as
 * the default MATRIX, centres it like FIT_CENTER. Then, for every sprite that has a frame at
 * currentFrame with alpha above 0, it applies that frame's transform. It draws the dynamic bitmap
 * in place of the entity's own image and centres any dynamic text in the frame's box. clickedKey
 * maps the same box through the same matrices to hit-test taps, and nothing is drawn once cleared
 * is set.
 */
public class SVGADrawable extends Drawable {

    final SVGAVideoEntity videoItem;
    final SVGADynamicEntity dynamicItem;
    int currentFrame;
    boolean cleared;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.MATRIX;
    private int alpha = 255;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem == null ? new SVGADynamicEntity() : dynamicItem;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != null && this.scaleType != scaleType) {
            this.scaleType = scaleType;
            invalidateSelf();
        }
    }

    /** Canvas of the animation mapped into the bounds. */
    private Matrix fitMatrix() {
        Matrix m = new Matrix();
        Rect b = getBounds();
        float vw = videoItem.videoWidth, vh = videoItem.videoHeight;
        if (vw <= 0 || vh <= 0 || b.isEmpty()) return m;
        RectF src = new RectF(0, 0, vw, vh);
        RectF dst = new RectF(b);
        switch (scaleType) {
            case FIT_XY: m.setRectToRect(src, dst, Matrix.ScaleToFit.FILL); break;
            case FIT_START: m.setRectToRect(src, dst, Matrix.ScaleToFit.START); break;
            case FIT_END: m.setRectToRect(src, dst, Matrix.ScaleToFit.END); break;
            case CENTER:
                m.setTranslate(b.left + (b.width() - vw) / 2f, b.top + (b.height() - vh) / 2f);
                break;
            case CENTER_CROP: {
                float s = Math.max(b.width() / vw, b.height() / vh);
                m.setScale(s, s);
                m.postTranslate(b.left + (b.width() - vw * s) / 2f, b.top + (b.height() - vh * s) / 2f);
                break;
            }
            case CENTER_INSIDE:
                if (vw <= b.width() && vh <= b.height()) {
                    m.setTranslate(b.left + (b.width() - vw) / 2f, b.top + (b.height() - vh) / 2f);
                } else {
                    m.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                }
                break;
            default:
                m.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        return m;
    }

    private Matrix spriteMatrix(Matrix fit, SVGAVideoEntity.Frame f) {
        Matrix m = new Matrix(fit);
        Matrix t = new Matrix();
        t.setValues(new float[]{f.a, f.c, f.tx, f.b, f.d, f.ty, 0, 0, 1});
        m.preConcat(t);
        return m;
    }

    private SVGAVideoEntity.Frame frameOf(SVGAVideoEntity.Sprite sprite) {
        if (currentFrame < 0 || currentFrame >= sprite.frames.size()) return null;
        return sprite.frames.get(currentFrame);
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared || videoItem == null) return;
        Matrix fit = fitMatrix();
        for (SVGAVideoEntity.Sprite sprite : videoItem.sprites) {
            String key = sprite.imageKey;
            if (key == null || key.endsWith(".matte")) continue;
            SVGAVideoEntity.Frame f = frameOf(sprite);
            if (f == null || f.alpha <= 0f) continue;
            Matrix m = spriteMatrix(fit, f);
            int save = canvas.save();
            canvas.concat(m);
            paint.setAlpha((int) (f.alpha * alpha));
            Bitmap bitmap = dynamicItem.dynamicImage.get(key);
            if (bitmap == null) bitmap = videoItem.image(key);
            if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                canvas.drawBitmap(bitmap, null, new RectF(f.x, f.y, f.x + f.width, f.y + f.height), paint);
            }
            String text = dynamicItem.dynamicText.get(key);
            if (text != null) {
                TextPaint tp = dynamicItem.dynamicTextPaint.get(key);
                if (tp == null) tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                Paint.FontMetrics fm = tp.getFontMetrics();
                float tx = f.x + (f.width - tp.measureText(text)) / 2f;
                float ty = f.y + f.height / 2f - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(text, tx, ty, tp);
            }
            canvas.restoreToCount(save);
        }
    }

    /** The clickable key (SVGADynamicEntity.setClickArea) whose sprite is drawn under (x, y). */
    String clickedKey(float x, float y) {
        if (cleared || videoItem == null || dynamicItem.clickKeys.isEmpty()) return null;
        Matrix fit = fitMatrix();
        for (SVGAVideoEntity.Sprite sprite : videoItem.sprites) {
            if (sprite.imageKey == null || !dynamicItem.clickKeys.contains(sprite.imageKey)) continue;
            SVGAVideoEntity.Frame f = frameOf(sprite);
            if (f == null || f.alpha <= 0f) continue;
            RectF r = new RectF(f.x, f.y, f.x + f.width, f.y + f.height);
            spriteMatrix(fit, f).mapRect(r);
            if (r.contains(x, y)) return sprite.imageKey;
        }
        return null;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
