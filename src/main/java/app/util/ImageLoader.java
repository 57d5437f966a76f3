/*
 * Declares an image-loading contract with no implementation here. It loads a model object or URL
 * into an ImageView, as a bitmap, GIF or circle, with placeholder resource ids, corner radius,
 * border width and target size. It also covers Context-based cache clearing, disk-cache path
 * lookup, request resuming and memory trimming.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadObjectAsBitmap(Object modelObject, ImageView targetView);

    void resumeRequests(final Context context);

    void loadObjectAsGif(Object modelObject, ImageView imageView);

    void loadUrl(String url, int fallbackResId, ImageView target);

    void clearDiskCache(Context context);

    void loadObjectAsCircle(Object modelObject, ImageView target);

    void loadObjectPlaceholder(Object modelObject, int placeholderResId, ImageView imageView);

    String getDiskCachePath(Context context);

    void loadUrlPlaceholder(String url, int placeholderResId, ImageView imageView);

    void loadUrlWithContext(Context context, String url, int placeholderResId, ImageView target);

    void loadUrlInto(String url, ImageView imageView);

    void trimMemory(Context context, int level);

    void loadRoundedUrl(String url, int placeholderResId, ImageView imageView, float radius, int borderWidth);

    void loadTransformedUrl(String url, int placeholderResId, ImageView imageView, float radius, int borderWidth, int width, int height);
}
