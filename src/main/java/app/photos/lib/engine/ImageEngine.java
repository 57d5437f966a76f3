package app.photos.lib.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * How the photo picker loads images: the app supplies one (GlideEngine) when it opens the picker.
 */
public interface ImageEngine {

    /** Loads a still image into the view, center-cropped or fitted. */
    void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView, boolean isCenterCrop);

    /** Shows only the first frame of a GIF. */
    void loadGifAsBitmap(@NonNull Context context, @NonNull Uri gifUri, @NonNull ImageView imageView);

    /** Plays a GIF in the view. */
    void loadGif(@NonNull Context context, @NonNull Uri gifUri, @NonNull ImageView imageView);

    /** The image decoded at the given size, for the puzzle and crop screens; runs off the main thread. */
    Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception;
}
