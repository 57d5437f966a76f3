package core.base.app.support.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Bitmap helpers of the app's base module.
 */
public class BitmapUtils {

    /**
     * The bitmap scaled (filtered) to width x height; null for a null bitmap or a size that is not
     * positive.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The bitmap scaled (filtered) down to maxWidth wide, keeping its aspect ratio; a bitmap no
     * wider than maxWidth is returned as it is. Null for a null bitmap.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth) {
        if (bitmap == null || maxWidth <= 0 || bitmap.getWidth() <= maxWidth) {
            return bitmap;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (maxWidth / (float) bitmap.getWidth())));
        return scaleBitmap(bitmap, maxWidth, height);
    }

    /** The drawable resource decoded as a bitmap; null when it cannot be decoded or memory runs out. */
    public static Bitmap decodeResource(Context context, int resId) {
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** The stream decoded as a bitmap; null when it cannot be decoded or memory runs out. */
    public static Bitmap decodeStream(Context context, InputStream inputStream) {
        try {
            return BitmapFactory.decodeStream(inputStream);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
