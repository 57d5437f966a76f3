/*
 * Glide transformation that crops a bitmap to a centred square and draws it as a filled circle,
 * with an optional stroked ring as a border. transform hands off to circleCrop, which reuses a
 * pooled bitmap of the right size when the pool has one. equals, hashCode and the disk cache key
 * all come from the class name alone, so Glide treats every instance as the same transformation.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BorderCircleTransform extends BitmapTransformation {

	private   Paint borderPaint;
	private   float borderWidth;
	private final String className = getClass().getName();

	/**
	 * No border paint is made, so circleCrop draws only the filled circle and borderWidth stays 0.
	 */
	public BorderCircleTransform(Context mContext) {
	}

	public BorderCircleTransform(Context context, float borderWidth, int borderColor) {
		this.borderWidth = borderWidth;
		borderPaint = new Paint();
		borderPaint.setDither(true);
		borderPaint.setAntiAlias(true);
		// borderColor is a colour resource id, resolved through the context.
		borderPaint.setColor(ContextCompat.getColor(context, borderColor));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
		if (source == null) return null;

		// Side of the square is the shorter edge less half the border, truncated. For example, a
		// 200x300 source with a 4px border gives 198, cropped from x=1, y=51.
		int size = (int) ((Math.min(source.getWidth(), source.getHeight())) - borderWidth / 2);
		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;

		Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

		Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(squared, Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT));
		paint.setAntiAlias(true);
		// The image fills a circle of radius size/2. The ring's radius is smaller by half its
		// stroke, so the whole stroke stays inside the bitmap.
		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);
		if (borderPaint != null) {
			canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
		}
		return result;
	}

	/**
	 * outWidth and outHeight are not used; the output size comes only from the source.
	 */
	@Override public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return circleCrop(pool, toTransform);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BorderCircleTransform;
	}

	@Override
	public int hashCode() {
		return className.hashCode();
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(className.getBytes(Key.CHARSET));
	}
}
