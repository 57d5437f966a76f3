package core.base.app.support.util;

import android.graphics.Bitmap;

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
}
