package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;

import app.util.GlideImageLoader;

/**
 * The app's short names for loading pictures into views. Each one goes to the matching
 * {@link GlideImageLoader} loader: plain pictures, avatars (circle), banners, covers and pictures
 * with a placeholder. Like those, a call with a finishing activity or a null view does nothing.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** A picture as it is (gifs play). */
    public static void loadImage(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadNormalImg(context, url, imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadNormalImg(context, url, imageView);
    }

    /** A picture whose loading is reported to the listener. */
    public static void load(Context context, String url, ImageView imageView, RequestListener listener) {
        GlideImageLoader.loadImageWithListener(context, url, imageView, listener);
    }

    public static void loadUrl(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadNormalImg(context, url, imageView);
    }

    public static void display(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadNormalImg(context, url, imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadNormalImg(context, url, imageView);
    }

    /** A picture that shows placeholderRes while loading, on failure and for an empty url. */
    public static void displayImage(Context context, String url, ImageView imageView, int placeholderRes) {
        GlideImageLoader.loadPlaceholderPic(context, url, imageView, placeholderRes);
    }

    public static void displayImageWithDefault(Context context, String url, ImageView imageView, int placeholderRes) {
        GlideImageLoader.loadPlaceholderPic(context, url, imageView, placeholderRes);
    }

    public static void loadImageWithDefault(Context context, String url, ImageView imageView, int placeholderRes) {
        GlideImageLoader.loadPlaceholderPic(context, url, imageView, placeholderRes);
    }

    public static void loadPlaceholderPic(Context context, String url, ImageView imageView, int placeholderRes) {
        GlideImageLoader.loadPlaceholderPic(context, url, imageView, placeholderRes);
    }

    /** An avatar frame drawn over the avatar; frameRes shows until it is loaded. */
    public static void loadAvatarFrame(Context context, String url, ImageView imageView, int frameRes) {
        GlideImageLoader.loadPlaceholderPic(context, url, imageView, frameRes);
    }

    /** A round avatar with the default head while loading. */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadCircleImg(context, url, imageView);
    }

    public static void loadHead(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadCircleImg(context, url, imageView);
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadCircleImg(context, url, imageView);
    }

    public static void loadCircleImg(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadCircleImg(context, url, imageView);
    }

    /** A round picture handed to target as a bitmap. */
    public static void loadCircleIntoTarget(Context context, String url, CustomTarget<Bitmap> target) {
        GlideImageLoader.loadCirclePicToBitmap(context, url, target);
    }

    /** Badges, equipment, gifts and items: small pictures shown as they are. */
    public static void loadBadgeImage(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadNormalImg(context, url, imageView);
    }

    public static void loadGameImage(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadNormalImg(context, url, imageView);
    }

    public static void loadGiftImage(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadNormalImg(context, url, imageView);
    }

    public static void loadItemImage(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadNormalImg(context, url, imageView);
    }

    /** A picture at its own size, without cropping. */
    public static void loadOriginalImage(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadNormalImg(context, url, imageView);
    }

    public static void loadNormalImg(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadNormalImg(context, url, imageView);
    }

    /** A cropped cover with the default cover while loading. */
    public static void loadCoverImage(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadNormalPic(context, url, imageView);
    }

    public static void loadNormalPic(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadNormalPic(context, url, imageView);
    }

    public static void loadBannerPic(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadBannerPic(context, url, imageView);
    }

    public static void loadBannerRoundPic(Context context, String url, int radius, ImageView imageView) {
        GlideImageLoader.loadBannerRoundPic(context, url, radius, imageView);
    }

    public static void loadCacheImg(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadCacheImg(context, url, imageView);
    }

    public static void loadCacheImgPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        GlideImageLoader.loadCacheImgPlaceholder(context, url, imageView, placeholderRes);
    }

    public static void loadDiskImgWithError(Context context, String path, ImageView imageView, int errorRes) {
        GlideImageLoader.loadDiskImgWithError(context, path, imageView, errorRes);
    }

    public static void loadImageView(Context context, String url, ImageView imageView) {
        GlideImageLoader.loadImageView(context, url, imageView);
    }

    /** A drawable of the app's resources. */
    public static void loadResource(Context context, int resId, ImageView imageView) {
        GlideImageLoader.loadResIdNormal(context, resId, imageView);
    }

    public static void loadResIdCache(Context context, int resId, ImageView imageView) {
        GlideImageLoader.loadResIdCache(context, resId, imageView);
    }

    /** A cropped picture with rounded corners of radius px; placeholderRes (0 for none) while loading. */
    public static void loadRoundCornerImg(Context context, String url, ImageView imageView, int placeholderRes, int radius) {
        GlideImageLoader.loadRoundCornerImg(context, url, imageView, placeholderRes, radius);
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView, int placeholderRes, int radius) {
        loadRoundCornerImg(context, url, imageView, placeholderRes, radius);
    }

    /** Loads the picture synchronously (off the main thread), round when isRound. */
    public static Bitmap getRoundBitmap(Context context, String url, Boolean isRound) {
        return GlideImageLoader.getRoundBitmap(context, url, isRound);
    }
}
