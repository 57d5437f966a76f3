/*
 * Glide bitmap transformation that crops the source to its top-left region of outWidth by
 * outHeight without scaling. Its equals, hashCode and disk cache key are fixed per class, so Glide
 * treats every instance as the same transformation when caching.
 */
package app.util;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * A {@link BitmapTransformation} that keeps the top-left region of the source image with the
 * given width and height.
 */
public class FitTopTransformation extends BitmapTransformation {

    private static final String TRANSFORMATION_ID = "com.bumptech.glide.transformations.FitTopTransformation";
    private static final byte[] ID_BYTES = TRANSFORMATION_ID.getBytes(Charset.forName("UTF-8"));

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {

        int x = (0);
        int y = (0);

        // Cropping starts at 0,0. A 200x300 source with a 100x100 target keeps pixels 0..99 on
        // both axes. A target larger than the source makes createBitmap throw
        // IllegalArgumentException.
        Bitmap result = Bitmap.createBitmap(source, x, y, outWidth, outHeight);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitTopTransformation;
    }

    @Override
    public int hashCode() {
        return -388074545;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
