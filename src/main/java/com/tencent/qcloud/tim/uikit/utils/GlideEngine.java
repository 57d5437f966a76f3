/*
 * Implements the photo library's ImageEngine with Glide: a lazily created singleton whose methods
 * build a new Glide request on each call. The three view-loading methods turn off disk caching, so
 * each load decodes from the source Uri again.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.photos.lib.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    private GlideEngine() {
    }

    private static GlideEngine instance;

    /**
     * Double-checked creation: the synchronized block is entered only while no instance exists.
     */
    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri url, int width, int height) throws Exception {
        // submit(...).get() blocks the calling thread until the bitmap is decoded at the requested
        // size and rethrows load failures; Glide rejects this call on the main thread.
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .submit(width, height).get();
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri url, @NonNull ImageView imageView) {
        RequestOptions mCommonOption = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Loads as an animated GIF with a cross-fade and high priority.
        Glide.with(context)
                .asGif()
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .priority(Priority.HIGH)
                .apply(mCommonOption)
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri gifUri, @NonNull ImageView imageView) {
        RequestOptions mCommonOption = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop();
        // Decoding as a bitmap shows a single still frame of the GIF, center-cropped.
        Glide.with(context)
                .asBitmap()
                .load(gifUri)
                .apply(mCommonOption)
                .into(imageView);
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri url, @NonNull ImageView imageView, boolean isCenterCrop) {
        // isCenterCrop only adds center cropping; disk caching is off either way.
        RequestOptions options = isCenterCrop ? new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop() : new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);
    }

}
