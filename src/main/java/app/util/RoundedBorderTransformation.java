/*
 * Glide bitmap transformation that redraws the source into a pooled bitmap of the same size,
 * filled only inside a rounded rectangle of cornerRadius. When borderWidth is positive, it then
 * strokes a rounded border of borderColor along the edge. The requested outWidth and outHeight are
 * not used, and the disk cache key is built from the class name followed by the three parameters.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 设置图片圆角以及边框
 */
public class RoundedBorderTransformation extends BitmapTransformation {


    private final int borderWidth;

    private final int borderColor;

    private final int cornerRadius;

    public RoundedBorderTransformation(int borderWidth, int borderColor, int cornerRadius) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, toTransform.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The clamp shader paints source pixels through the path, so only the rounded shape is
        // filled.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(path, paint);
        if (borderWidth > 0) {
            paint.setShader(null);
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so the rect is inset by half the width to keep the
            // stroke inside: width 4 on a 100x100 bitmap gives a rect from 2 to 98 and a stroke
            // covering 0 to 100.
            RectF rect = new RectF(borderWidth / 2f, borderWidth / 2f, width - borderWidth / 2f, height - borderWidth / 2f);
            path.reset();
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + borderWidth + borderColor + cornerRadius).getBytes(Key.CHARSET));
    }

}
