package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Plays a head-frame gif in a view. A frame is named by its box name; the gif is the box name's
 * file in the head-frame folder of the image host. Usage: getInstance().with(context, view).load(name).
 */
public final class GifLoader {

    private static final String HEADFRAME_URL = "http://img1.img.stream-host.example/public/img/headframe/";

    private static final GifLoader INSTANCE = new GifLoader();

    private GifLoader() {
    }

    public static GifLoader getInstance() {
        return INSTANCE;
    }

    /** The target of one load: the context to load with and the view that shows the gif. */
    public Request with(Context context, ImageView imageView) {
        return new Request(context, imageView);
    }

    public static final class Request {
        private final Context context;
        private final ImageView imageView;

        Request(Context context, ImageView imageView) {
            this.context = context;
            this.imageView = imageView;
        }

        /** Loads the head frame of the given box name as a gif into the view. */
        public void load(String boxName) {
            Glide.with(context).asGif().load(HEADFRAME_URL + boxName + ".gif").into(imageView);
        }
    }
}
