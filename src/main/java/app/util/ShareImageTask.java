/*
 * Lets a five-argument bitmap callback be queued on any thread or handler that accepts a Runnable.
 */
package app.util;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function5;

/**
 * Runs EmojiManager3.notifyBitmapError with the arguments captured at construction, passed
 * unchanged.
 */
public final class ShareImageTask implements Runnable {
    /**
     * Each field is set once by the constructor and only read by run.
     */
    public final Function5 callback;

    public final int width;

    public final int height;

    public final String title;

    public final String text;

    public final Bitmap bitmap;

    /**
     * No argument is checked; null values reach notifyBitmapError as they are.
     */
    public ShareImageTask(Function5 callback, int width, int height, String title, String text, Bitmap bitmap) {
        
        super();
        this.callback = callback;
        this.width = width;
        this.height = height;
        this.title = title;
        this.text = text;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        EmojiManager3.notifyBitmapError(callback, width, height, title, text, bitmap);
    }
}
