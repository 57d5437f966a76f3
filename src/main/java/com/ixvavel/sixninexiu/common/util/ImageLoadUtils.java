package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixvavel.sixninexiu.R;

/**
 * Image loading of the older lists and dialogs, through Glide: plain, round-cornered and round
 * (head) images from URLs, and clearing Glide's caches.
 */
public class ImageLoadUtils {

    /** How an image is shown: its placeholder and corner radius (dp, 0 for square corners). */
    public static class Options {
        final int placeholderResId;
        final int radiusDp;

        public Options(int placeholderResId, int radiusDp) {
            this.placeholderResId = placeholderResId;
            this.radiusDp = radiusDp;
        }
    }

    /** Square corners, the default picture while loading and on failure. */
    public static final Options defaultOptions = new Options(R.drawable.icon_default_liveroom_bg, 0);

    private static volatile ImageLoadUtils instance;

    public static ImageLoadUtils getInstance() {
        if (instance == null) {
            synchronized (ImageLoadUtils.class) {
                if (instance == null) {
                    instance = new ImageLoadUtils();
                }
            }
        }
        return instance;
    }

    /*------------- caches -------------*/

    /** Clears Glide's memory cache; call on the main thread. */
    public void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    /** Clears Glide's disk cache; runs on a worker thread. */
    public void clearDiskCache(Context context) {
        final Context app = context.getApplicationContext();
        new Thread(() -> Glide.get(app).clearDiskCache()).start();
    }

    /*------------- loading -------------*/

    /** Options with rounded corners of radiusDp. */
    public static Options getRoundOptions(int radiusDp) {
        return new Options(R.drawable.icon_default_liveroom_bg, radiusDp);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /** A round head picture, the default head while loading and when there is none. */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.default_head)
                        .error(R.drawable.default_head))
                .into(imageView);
    }

    /** A picture with corners of radiusPx pixels, placeholderResId while loading and on failure. */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int placeholderResId, int radiusPx) {
        if (!canLoad(context, imageView)) {
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(url)
                .placeholder(placeholderResId)
                .error(placeholderResId);
        if (radiusPx > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners(radiusPx));
        }
        request.into(imageView);
    }

    /** A picture with placeholderResId while loading and on failure. */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderResId) {
        loadRoundImage(context, url, imageView, placeholderResId, 0);
    }

    /** A picture with corners of radiusPx pixels, placeholderResId (0 for none) while loading. */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderResId, int radiusPx) {
        loadRoundImage(context, url, imageView, placeholderResId, radiusPx);
    }

    /** Shows url in imageView as options say. */
    public static void displayImage(String url, ImageView imageView, Options options) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        Options opts = options == null ? defaultOptions : options;
        int radiusPx = Math.round(opts.radiusDp * context.getResources().getDisplayMetrics().density);
        loadRoundImage(context, url, imageView, opts.placeholderResId, radiusPx);
    }

    public static void display(String url, ImageView imageView, Options options) {
        displayImage(url, imageView, options);
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return false;
        }
        return true;
    }
}
