/*
 * Puts network, file and resource images into ImageViews or bitmap targets through Glide, with
 * each loader fixing its own placeholder, error image, crop or blur, and disk cache policy. Most
 * entry points first give up when the context is null or is a finishing or destroyed Activity, and
 * many show a fallback drawable at once for an empty url instead of issuing a request. Many
 * loaders pass their url to reportGifLoad, which logs it and, throttled by one shared static
 * timestamp, posts GIF loads to the crash reporter. The synchronous bitmap getters run Glide on a
 * shared cached thread pool and block the caller on the result. The two retry listeners hand a
 * failed url to AppInitEmojiListHelper together with an action that reissues the request, and the
 * block at the end maps the names callers use onto these loaders.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.ixvavel.sixninexiu.tools.AppInitEmojiListHelper;
import com.zalvotia.common.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core.AppGlobals;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Every loader is static; an instance, reached through getInstance, is only needed for
 * pauseRequests, resumeRequests and clearCache.
 */
public class GlideImageLoader {
    /**
     * Time in milliseconds of the last GIF report sent to the crash reporter; reportGifLoad sends
     * another only once more than 5000 ms have passed since it. Starting at 0 lets the first
     * qualifying GIF through at once.
     */
    private static long lastGifReportTime = 0;

    private static GlideImageLoader instance;

    private GlideImageLoader() {
    }

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards; the
     * second null check inside the lock stops two threads that both saw null outside it from each
     * creating an instance.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * True means no request may start: a null context, or an Activity that is finishing or already
     * destroyed. Glide.with rejects a destroyed Activity by throwing, and a finishing one would
     * receive an image for a screen that is going away. Any other Context, such as the application
     * context, passes this check.
     */
    private static boolean isContextInvalid(Context context) {
        if (context == null) return true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()
                    || activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs every call, then posts a caught-exception report only when three conditions hold
     * together: more than 5000 ms since the last report, a url ending in ".gif" in any letter
     * case, and AppGlobals.channel equal to one fixed channel name. For example, with a report at
     * t=6000 ms, a GIF at t=10000 ms is skipped and one at t=11001 ms is sent and moves the
     * timestamp. The timestamp moves only when a report is actually sent.
     */
    private static void reportGifLoad(String tag, String url) {
        LogUtil.logDebugTagged("GlideUtils", "tag = " + tag + " url = " + url + "   channel =  " + AppGlobals.channel);
        // Any exception raised while checking or posting is printed and dropped here, so a
        // reporting failure does not propagate into the loader that called this.
        try {
            if (System.currentTimeMillis() - lastGifReportTime > 5000) {
                // The null check matters because several loaders, such as loadCacheImg and
                // loadImageView, call this without checking url first. The suffix test sees the
                // whole string, so "x.gif?v=2" is not counted as a GIF.
                if (url != null && url.toLowerCase().endsWith(".gif") && TextUtils.equals(AppGlobals.channel, "69xiuMobile")) {
                    CrashReport.postCatchedException(new Exception("GIF加载统计__tag=" + tag + " url=" + url));
                    lastGifReportTime = System.currentTimeMillis();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载gif或图片.
     */
    public static void loadGifOrPic(@NonNull Context context, @Nullable String url,
            @NonNull ImageView imageView) {
        // Unlike most loaders, this one has no null check on the view because the parameter is
        // marked non-null.
        if (isContextInvalid(context)) return;
        // An empty or null url replaces the view's image with the default item drawable and starts
        // no Glide request.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.anthor_moren_item);
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.anthor_moren_item)
                .error(R.drawable.anthor_moren_item)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The request type is chosen from the lowercased suffix: "pic.GIF" decodes as an animated
        // GIF through asGif, while "pic.gif?v=1" does not match and goes through the normal
        // drawable request.
        if (url.toLowerCase().endsWith(".gif")) {
            Glide.with(context).asGif().load(url).apply(options).into(imageView);
        } else {
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }


    /**
     * 加载普通图.
     */
    public static void loadNormalPic(Context context, String url, ImageView imageView) {
        // Center-crops the url into the view, with the default item drawable as both placeholder
        // and error image; for an empty url that drawable is set directly. AUTOMATIC lets Glide
        // choose, per source, whether to keep the original data or the transformed result on disk.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            reportGifLoad("loadNormalPic  1", url);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.anthor_moren_item)
                    .error(R.drawable.anthor_moren_item)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.anthor_moren_item);
        }
    }

    /**
     * 加载banner图.
     */
    public static void loadBannerPic(Context context, String url, ImageView imageView) {
        // Same shape as loadNormalPic but with the banner default drawable, and
        // DiskCacheStrategy.NONE, so every load goes back to the source instead of the disk cache;
        // Glide's memory cache is still used.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            reportGifLoad("loadBannerPic  3", url);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.advertise_banner_moren)
                    .error(R.drawable.advertise_banner_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.advertise_banner_moren);
        }
    }


    /**
     * 加载banner图.
     */
    public static void loadBannerRoundPic(Context context, String url, int radio, ImageView imageView) {
        // CenterCrop runs first inside the MultiTransformation, so the corners are cut on the
        // cropped image that already has the view's shape; in the other order the crop could cut
        // the rounded corners off again. radio is the corner radius in pixels handed to
        // RoundedCornersTransformation, and the second argument 0 is its margin.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            reportGifLoad("loadBannerRoundPic  4", url);
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radio, 0)))
                    .placeholder(R.drawable.advertise_banner_moren)
                    .error(R.drawable.advertise_banner_moren)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.advertise_banner_moren);
        }
    }

    /**
     * 加载banner图.
     */
    public static void loadBannerRoundPicFold(Context context, String url, int radio, ImageView imageView) {
        // Rounds the corners without a CenterCrop step before them, and keeps nothing on disk; the
        // banner default covers loading, failure and an empty url.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;

        if (!TextUtils.isEmpty(url)) {
            reportGifLoad("loadBannerRoundPicFold  6", url);
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCornersTransformation(radio, 0))
                    .placeholder(R.drawable.advertise_banner_moren)
                    .error(R.drawable.advertise_banner_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.advertise_banner_moren);
        }
    }

    /**
     * 加载圆角图形.
     */
    public static void loadRoundPic(Context context, String url, int radio, ImageView imageView) {
        // Crops and rounds like loadBannerRoundPic but sets no placeholder or error image, and
        // keeps nothing on disk; the banner default appears only for an empty url.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            reportGifLoad("loadRoundPic  5", url);
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radio, 0)))
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.advertise_banner_moren);
        }
    }


    /**
     * 加载圆形图.
     */
    public static void loadCircleImg(Context context, String url, ImageView imageView) {
        // circleCropTransform crops the decoded image to a circle; the default head drawable is
        // placeholder, error image and the empty-url image.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.icon_head_default)
                    .error(R.drawable.icon_head_default)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            RequestManager manager = Glide.with(context);
            if (url != null && url.toLowerCase().contains(".gif")) {
                manager.asGif();
            }
            manager.load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.icon_head_default);
        }
    }

    /**
     * 加载图片到自定义Target.
     */
    public static void loadCirclePicToBitmap(Context context, String url, CustomTarget customTarget) {
        // Delivers a circle-cropped bitmap to customTarget. An empty url sends nothing to the
        // target, not even the placeholder, and any exception raised while building or starting
        // the request is swallowed, so the caller hears about the load only through the target's
        // own callbacks.
        try {
            if (isContextInvalid(context)) return;
            if (!TextUtils.isEmpty(url)) {
                reportGifLoad("loadCirclePicToBitMap  14", url);
                RequestOptions options = RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.icon_head_default)
                        .error(R.drawable.icon_head_default)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Glide.with(context).asBitmap().load(url).apply(options).into(customTarget);
            }
        } catch (Exception e) {
            // 加载失败时忽略
        }
    }

    /**
     * 加载固定尺寸的图片.
     */
    public static void loadSizedImg(Context context, String url, int width, int
            height, ImageView imageView) {
        // override(width, height) makes Glide decode to that pixel size instead of waiting for the
        // view to be measured, so the request can start before layout and the result does not
        // depend on the view's size.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.anthor_moren_item)
                    .error(R.drawable.anthor_moren_item)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            RequestManager manager = Glide.with(context);
            if (url != null && url.toLowerCase().contains(".gif")) {
                manager.asGif();
            }
            manager.load(url).apply(options).override(width, height).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.anthor_moren_item);
        }
    }

    /**
     * 加载普通图片.
     */
    public static void loadCacheImg(Context context, String url, ImageView imageView) {
        // There is no empty-url check here: a null or empty url goes to reportGifLoad and Glide as
        // it is. ALL keeps both the original data and the decoded, transformed result on disk.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        reportGifLoad("loadNormalCacheImg  22", url);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载普通图片.
     */
    public static void loadNormalImg(Context context, String url, ImageView imageView) {
        // An empty url returns without touching the view, so, unlike loadNormalPic, the image the
        // view already shows stays in place. Many of the forwarders at the end of the class route
        // here.
        if (isContextInvalid(context)) return;
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        reportGifLoad("loadNormalImg  20", url);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        RequestManager manager = Glide.with(context);
        if (url != null && url.toLowerCase().contains(".gif")) {
            manager.asGif();
        }
        manager.load(url).apply(options).into(imageView);
    }

    /**
     * 加载普通图片.
     */
    public static void loadCacheImgPlaceholder(Context context, String url, ImageView imageView, int
            locIconRes) {
        // The caller's locIconRes serves as placeholder, error image and empty-url image; ALL
        // keeps both original and transformed data on disk.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            reportGifLoad("loadNormalCacheImg  23", url);
            RequestOptions options = new RequestOptions()
                    .placeholder(locIconRes)
                    .error(locIconRes)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(locIconRes);
        }

    }


    /**
     * 加载图片
     */
    public static void loadCropPic(Context context, String url, ImageView imageView, int
            iconRes) {
        // Center-crops with the caller's iconRes for loading, failure and an empty url.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(iconRes)
                    .error(iconRes)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            RequestManager manager = Glide.with(context);
            if (url != null && url.toLowerCase().contains(".gif")) {
                manager.asGif();
            }
            manager.load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(iconRes);
        }
    }

    /**
     * 加载图片，失败时重试
     */
    public static void loadCropPicWithRetry(Context context, String url, ImageView imageView, int
            iconRes) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(iconRes)
                    .error(iconRes)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            RequestManager manager = Glide.with(context);
            if (url != null && url.toLowerCase().contains(".gif")) {
                manager.asGif();
            }
            // Integer.MIN_VALUE for both sides is Glide's SIZE_ORIGINAL, so the bitmap is decoded
            // at its own size rather than the view's. FallbackListener receives the same url,
            // manager, options and view so that, on failure, it can rebuild an identical request;
            // it returns false, so iconRes is shown as the error image meanwhile.
            manager.load(url).apply(options).override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .listener(new FallbackListener(url, manager, options, imageView)).into(imageView);
        } else {
            imageView.setImageResource(iconRes);
        }
    }

    /**
     * 加载图片
     */
    public static void loadPlaceholderPic(Context context, String url, ImageView imageView, int
            iconRes) {
        // No crop or other transformation is set, so Glide picks one from the ImageView's
        // scaleType; iconRes covers loading, failure and an empty url. The displayImage(url,
        // iconRes) and several WithPlaceholder forwarders end here.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(iconRes)
                    .error(iconRes)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            RequestManager manager = Glide.with(context);
            if (url != null && url.toLowerCase().contains(".gif")) {
                manager.asGif();
            }
            manager.load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(iconRes);
        }
    }

    /**
     * 加载居中图片
     */
    public static void loadCenterPic(Context context, String url, ImageView imageView, int iconRes) {
        // Only an error image is set, so iconRes appears on failure or for an empty url but not
        // while loading; nothing is kept on disk.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            reportGifLoad("loadCenterPic  8", url);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(iconRes)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(iconRes);
        }
    }

    /**
     * 加载居中图片
     */
    public static void loadCenterPic(Context context, String url, ImageView imageView, int width, int height,
            int iconRes) {
        // override fixes the decoded size to width by height, and no disk strategy is given, so
        // Glide's default policy applies; like the other overload, there is no placeholder.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            reportGifLoad("loadCenterPic  7", url);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .override(width, height)
                    .error(iconRes);
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(iconRes);
        }
    }

    /**
     * 加载bitmap的图形
     */
    public static void loadBitmapTransform(Context context, String url, ImageView imageView) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        // Blurs with radius 4 at original size and keeps original and transformed data on disk;
        // there is no empty-url check, so a null url still goes to Glide.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new BlurTransformation(4))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The tag is cleared before the request is issued and set to url after it, so code reading
        // getTag sees the url most recently requested for this view.
        imageView.setTag(null);
        RequestManager manager = Glide.with(context);
        if (url != null && url.toLowerCase().contains(".gif")) {
            manager.asGif();
        }
        manager.load(url).apply(options).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(imageView);
        imageView.setTag(url);
    }

    /**
     * 加载bitmap的图形
     */
    public static void loadBlurTransform(Context context, String url, ImageView imageView) {
        // BlurTransformation(4, 4) is radius 4 with sampling 4, so the image is scaled down by
        // four before blurring, which is cheaper than blurring at full size. The anchor default
        // drawable covers loading and failure; an empty url returns and leaves the view as it was.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        reportGifLoad("loadBitmapTransform  25", url);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.anthor_moren)
                .error(R.drawable.anthor_moren)
                .centerCrop()
                .priority(Priority.NORMAL)
                .transform(new BlurTransformation(4, 4));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载bitmap的图形
     */
    public static void loadBlurImage(Context context, String url, ImageView imageView) {
        // Uses BlurTransformation's default radius and sampling, keeps everything on disk and
        // brackets the request with the same tag clearing and setting as loadBitmapTransform.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        reportGifLoad("loadBlurImage  34", url);
        RequestOptions options = new RequestOptions()
                .transform(new BlurTransformation())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        imageView.setTag(null);
        Glide.with(context).load(url).apply(options).into(imageView);
        imageView.setTag(url);
    }

    /**
     * 加载图片
     */
    public static void loadImageView(Context context, String url, ImageView
            imageView) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        reportGifLoad("loadImageView  24", url);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        RequestManager manager = Glide.with(context);
        if (url != null && url.toLowerCase().contains(".gif")) {
            manager.asGif();
        }
        manager.load(url).apply(options).into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadSimpleImgWithListener(Context context, String url, ImageView
            imageView, int errorRes, RequestListener<Drawable> listener) {
        // listener is attached to the request; if its callbacks return true, Glide leaves setting
        // the drawable or the errorRes image to the listener. The tag is cleared here and not set
        // afterwards.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        reportGifLoad("loadSimpleImgWithListenerPhoto  36", url);
        RequestOptions options = new RequestOptions()
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        imageView.setTag(null);
        Glide.with(context).load(url)
                .apply(options).listener(listener).into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public static void loadSimpleImgWithRoundCorner(Context context, String url, ImageView
            imageView, int errorRes, int rounded) {
        // fallback(errorRes) is what Glide shows for a null url, placeholder and error cover
        // loading and failure, and the crop-then-round order matches loadBannerRoundPic.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        reportGifLoad("loadSimpleImgWithRoundCorner  33", url);
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(rounded, 0)))
                .placeholder(errorRes)
                .error(errorRes)
                .fallback(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        imageView.setTag(null);
        Glide.with(context).load(url).apply(options).into(imageView);
        imageView.setTag(url);
    }

    /**
     * 直接加载高斯模糊图片
     */
    public static void loadGlassPic(Context context, String avatar, ImageView imageView) {
        // BlurTransformation(15, 8) is radius 15 on an image scaled down eightfold, a stronger
        // blur than the radius-4 loaders; an empty avatar leaves the view unchanged and nothing is
        // kept on disk.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(avatar)) {
            reportGifLoad("loadGlassPic  18", avatar);
            RequestOptions options = new RequestOptions()
                    .transform(new BlurTransformation(15, 8))
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context)
                    .load(avatar)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 直接加载高斯模糊图片
     */
    public static void loadGaussianCircle(Context context, String avatar, ImageView imageView) {
        // The later transform call sets blur then circle crop, applied in that order, so the
        // blurred pixels are cut to a circle; the head default drawable covers loading, failure
        // and an empty avatar.
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(avatar)) {
            reportGifLoad("loadGaussianCirclePic  16", avatar);
            RequestOptions optionsBitmap = RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.icon_head_default)
                    .error(R.drawable.icon_head_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.NORMAL)
                    .transform(new BlurTransformation(4, 4), new CircleCrop());
            Glide.with(context)
                    .load(avatar)
                    .apply(optionsBitmap).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.icon_head_default);
        }
    }

    /**
     * 暂停加载图片
     */
    public void pauseRequests(Context context) {
        // Pauses the loads of the request manager Glide maps to this context; they stay paused
        // until resumeRequests is called with a context that maps to the same manager.
        Glide.with(context).pauseRequests();
    }

    /**
     * 重新加载图片
     */
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * 清除缓存的图片
     */
    public void clearCache(final Context context) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so each branch
        // runs one clear where it is and sends the other to the right thread. Exceptions are
        // printed and dropped.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // 当前是UI线程
                Glide.get(context).clearMemory();
                // Disk clearing is handed to SvgSafeExecutor.executeSafely to keep it off the main
                // thread; it uses the application context rather than the one passed in.
                SvgSafeExecutor.executeSafely(() -> Glide.get(AppGlobals.appContext).clearDiskCache());
            } else {
                // 当前是子线程
                SvgSafeExecutor.postToMain(() -> Glide.get(AppGlobals.appContext).clearMemory());
                Glide.get(AppGlobals.appContext).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片
     */
    public static void loadDiskImg(Context context, String path, ImageView
            imageView) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        // path goes to Glide as a string, so it is treated like any other model string; the tag is
        // cleared before and set to path after the request is issued.
        imageView.setTag(null);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        reportGifLoad("loadDiskImgNoPlace  32", path);
        Glide.with(context).load(path).apply(options).into(imageView);
        imageView.setTag(path);
    }

    /**
     * 加载本地gif
     */
    public static void loadDiskGif(Context context, String path, ImageView
            imageView) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        reportGifLoad("loadDiskGif  31", path);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        imageView.setTag(null);
        // asGif is chained into this request, so the file decodes as an animated GIF at its
        // original size; a file that is not a GIF fails the request.
        Glide.with(context).asGif().load(path).apply(options)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(imageView);
        imageView.setTag(path);
    }


    /**
     * 加载图片
     */
    public static void loadDiskImgWithError(Context context, String path, ImageView
            imageView, int errorRes) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        // errorRes covers loading, failure and, through fallback, a null path; the tag is set to
        // path after the request is issued.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(errorRes)
                .error(errorRes)
                .fallback(errorRes);
        imageView.setTag(null);
        RequestManager manager = Glide.with(context);
        if (path != null && path.toLowerCase().contains(".gif")) {
            manager.asGif();
        }
        manager.load(path).apply(options).into(imageView);
        imageView.setTag(path);
    }

    /**
     * 加载图片
     */
    public static void loadDontTransform(Context context, String path, ImageView
            imageView, int errorRes) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        reportGifLoad("loadDontTransform  29", path);
        // dontTransform stops Glide from adding the transformation it would otherwise choose from
        // the ImageView's scaleType, and dontAnimate makes it decode a static image even from an
        // animated source.
        RequestOptions options = new RequestOptions()
                .placeholder(errorRes)
                .error(errorRes)
                .dontTransform()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    /**
     * 加载图片，失败时重试
     */
    public static void loadGengPic(Context context, String url, ImageView imageView, int iconRes) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            reportGifLoad("loadGengPic  13", url);
            RequestOptions options = new RequestOptions()
                    .placeholder(iconRes)
                    .error(iconRes)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            RequestManager manager = Glide.with(context);
            if (url != null && url.toLowerCase().contains(".gif")) {
                manager.asGif();
            }
            // On failure PlaceholderFallbackListener passes the url to AppInitEmojiListHelper with
            // an action that reloads it with iconRes as the error image; until then iconRes is
            // shown.
            manager.load(url).apply(options).listener(new PlaceholderFallbackListener(url, manager, iconRes, imageView)).into(imageView);
        } else {
            imageView.setImageResource(iconRes);
        }
    }

    /**
     * 加载资源图，从内存缓存加载时播放淡入动画
     */
    public static void loadWithFadeIn(final Context context, @DrawableRes int bgId, final ImageView imageView) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        // Glide applies no transition to a resource served from its memory cache, so the listener
        // starts the fade-in animation by hand in that case, while GenericTransitionOptions fades
        // in loads from any other source. Both callbacks return false so Glide still sets the
        // drawable itself.
        Glide.with(context).asDrawable().load(bgId).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (dataSource == DataSource.MEMORY_CACHE) {
                    imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
                }
                return false;
            }
        }).transition(GenericTransitionOptions.with(R.anim.fade_in)).into(imageView);
    }

    /**
     * 加载本地文件
     */
    public static void loadLocalFile(Context context, File file, ImageView
            imageView) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        // A null file shows the default item drawable; otherwise the file is center-cropped and
        // nothing is kept on disk, so each load reads the file again.
        if (file != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(file).apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.anthor_moren_item);
        }

    }

    /**
     * 加载图片
     */
    public static void loadPicWithPlaceholder(Context context, String url, ImageView imageView, int
            iconRes) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            // Crops to a circle, with iconRes for loading, failure and an empty url.
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(iconRes)
                    .error(iconRes)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            RequestManager manager = Glide.with(context);
            if (url != null && url.toLowerCase().contains(".gif")) {
                manager.asGif();
            }
            manager.load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(iconRes);
        }
    }

    /**
     * 加载图片
     */
    public static void loadResIdNormal(Context context, int iconRes, ImageView imageView) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        // Loads a drawable resource id, center-cropped, at NORMAL priority; the loadDrawable,
        // loadDrawableRes, loadResource and loadResPic forwarders end here.
        RequestOptions options = new RequestOptions().priority(Priority.NORMAL).centerCrop();
        Glide.with(context).load(iconRes).apply(options).into(imageView);

    }


    /**
     * 加载图片
     */
    public static void loadResIdCache(Context context, int iconRes, ImageView imageView) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        // Loads a resource id with no crop and AUTOMATIC disk policy, so Glide picks a
        // transformation from the view's scaleType.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context).load(iconRes).apply(options).into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadResIdPlace(Context context, int iconRes, int place, ImageView imageView) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        // Crops the resource image to a circle, with place as placeholder and error image.
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(place)
                .error(place)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context).load(iconRes).apply(options).into(imageView);
    }


    /**
     * 加载带背景底的图片
     */
    public static void loadPlaceholderDrawable(Context context, String avatar, ImageView imageView, Drawable
            iconDraw) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        // An empty avatar returns without touching the view. The request loads at original size,
        // keeps original and transformed data on disk, and shows iconDraw, a ready Drawable rather
        // than a resource id, while loading.
        if (TextUtils.isEmpty(avatar)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(iconDraw)
                .dontAnimate();
        Glide.with(context)
                .load(avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .apply(options)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(imageView);
    }

    /**
     * 加载带背景底的图片
     */
    public static void loadBackgroundPic(Context context, String avatar, ImageView imageView, int iconRes) {
        // Any exception from building or starting the request is caught and posted to the crash
        // reporter with the exception text and the avatar path, instead of reaching the caller.
        try {
            if (isContextInvalid(context)) return;
            if (imageView == null) return;
            if (TextUtils.isEmpty(avatar)) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .error(iconRes)
                    .dontAnimate();
            Glide.with(context)
                    .load(avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade(150))
                    .apply(options)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .into(imageView);
        } catch (Exception e) {
            CrashReport.postCatchedException(new Exception("直播间背景图异常捕获__e=" + e + " path=" + avatar));
        }
    }

    /**
     * 加载大图
     */
    public static void loadBigImgTop(Context context, String url, ImageView imageView) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        // FitTopTransformation shapes the result and nothing is kept on disk; a null url is passed
        // to Glide as it is.
        reportGifLoad("loadBigImgTop  21", url);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .transform(new FitTopTransformation())
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片，带监听
     */
    public static void loadImageWithListener(Context context, String url, ImageView
            imageView,
            RequestListener listener) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        reportGifLoad("loadImageWithListener  35", url);
        // The anchor default drawable covers loading and failure, listener observes the request,
        // and the tag is set to url after the request is issued.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.anthor_moren)
                .error(R.drawable.anthor_moren)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        imageView.setTag(null);
        Glide.with(context).load(url).apply(options).listener(listener).into(imageView);
        imageView.setTag(url);
    }

    /**
     * 获取一个Bitmap 同步操作
     */
    public static Bitmap getBitmapSync(Context context, final String uri, final int size) {
        // Runs a BorderBitmapTask with size on the shared pool and blocks until it finishes.
        // Passing size 0 selects the task's border branch with border width 0, colour 0 and no
        // default icon. A failed task or an interrupted wait returns null.
        if (isContextInvalid(context)) return null;
        ExecutorService executor = ExecutorHolder.getExecutor();
        Future<Bitmap> future = executor.submit(new BorderBitmapTask(context, uri, size));
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取一个Bitmap 同步操作
     */
    public static Bitmap getRoundBitmap(Context context, final String uri, Boolean isRound) {
        if (isContextInvalid(context)) return null;
        // Blocks the calling thread on Glide's future, whose get refuses to wait on the main
        // thread for an unfinished load, so call this from a worker thread. submit() with no size
        // loads at original size.
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(context)
                .asBitmap()
                .load(uri);
        // With isRound false the request has no crop, placeholder or error image, so a failure
        // gives null instead of the default head bitmap.
        if (isRound) {
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.icon_head_default)
                    .error(R.drawable.icon_head_default)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            bitmapRequest.apply(options);
        }
        Future<Bitmap> future = bitmapRequest.submit();
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 在线程池中获取Bitmap，并等待结果
     *
     * @param context context
     * @param uri     uri
     */
    public static Bitmap getBitmap(Context context, final String uri) {
        // Has no context check; the task calls Glide.with on a pool thread, where Glide uses its
        // application-wide request manager, so the load does not follow any Activity's lifecycle.
        // Running Glide's blocking get on the pool also keeps Glide's own main-thread check from
        // firing.
        ExecutorService executor = ExecutorHolder.getExecutor();
        Future<Bitmap> future = executor.submit(new UriBitmapTask(context, uri));
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 在线程池中解码文件，并等待结果
     *
     * @param context context
     * @param file    file
     * @return Bitmap
     */
    public static Bitmap getBitmapFromFile(Context context, final File file) {
        // Only a null context is rejected here; a finishing Activity is accepted because the task
        // decodes the file directly and does not go through Glide.
        if (context == null) return null;

        ExecutorService executor = ExecutorHolder.getExecutor();
        Future<Bitmap> future = executor.submit(new FileBitmapTask(context, file));
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取同步Bitmap
     */
    public static Bitmap decodeFile(File file) {
        // Decodes on the calling thread. Returns null when the file is missing or cannot be
        // opened, and BitmapFactory.decodeStream returns null for data it cannot decode; the
        // finally block closes the stream on every path that opened it.
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                return bitmap;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取一个Bitmap 加载圆形图片(带边框）
     */
    public static Bitmap getBitmapWithBorder(Context context, final String uri, final int
            borderSize, final int borderColor, final int defaultIconRes) {

        if (isContextInvalid(context)) return null;
        ExecutorService executor = ExecutorHolder.getExecutor();
        Future<Bitmap> future = executor.submit(new BorderBitmapTask(context, uri, borderSize,
                borderColor, defaultIconRes));
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One process-wide pool shared by every synchronous getter; a cached pool starts new threads
     * on demand and reuses idle ones, so concurrent blocking waits do not queue behind each other.
     */
    public static class ExecutorHolder {
        private static final ExecutorService executor = Executors.newCachedThreadPool();

        public static ExecutorService getExecutor() {
            return executor;
        }
    }

    public static class FileBitmapTask implements Callable<Bitmap> {
        public final Context context;
        public final File file;

        public FileBitmapTask(Context context, File file) {
            this.context = context;
            this.file = file;
        }

        @Override
        public Bitmap call() throws Exception {
            // A FileNotFoundException from opening the stream escapes call and reaches
            // getBitmapFromFile as an ExecutionException, which it turns into null; a decode error
            // inside the try is printed and falls through to null.
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                try {
                    return BitmapFactory.decodeStream(fis);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        fis.close();
                    } catch (Exception ignore) {
                    }
                }
            }
            return null;
        }
    }

    public static class UriBitmapTask implements Callable<Bitmap> {
        public final Context context;
        public final String uri;

        public UriBitmapTask(Context context, String uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public Bitmap call() throws Exception {
            // Loads the bitmap at original size and blocks the pool thread until Glide delivers
            // it; a failure surfaces as an exception from get and so as an ExecutionException in
            // the caller.
            return Glide.with(context).asBitmap().load(uri).submit().get();
        }
    }

    public static class BorderBitmapTask implements Callable<Bitmap> {
        public final Context context;
        public final String uri;
        /**
         * borderSize, colorSize and defaultIconRes are only set by the five-argument constructor,
         * and size only by the three-argument one; the rest keep 0.
         */
        public int borderSize = 0;
        /**
         * Holds the colour passed in as borderColor, not a size.
         */
        public int colorSize = 0;
        public int defaultIconRes = 0;
        public int size = 0;

        public BorderBitmapTask(Context context, String uri, int size) {
            super();
            this.context = context;
            this.uri = uri;
            this.size = size;

        }

        public BorderBitmapTask(Context context, String uri, int borderSize, int colorSize, int
                defaultIconRes) {
            this.context = context;
            this.uri = uri;
            this.borderSize = borderSize;
            this.colorSize = colorSize;
            this.defaultIconRes = defaultIconRes;
        }

        @Override
        public Bitmap call() throws Exception {
            // size 0 means the five-argument constructor was used, so the border width, colour and
            // default icon apply. Any other size decodes to a size by size square with border
            // width 0 and R.color.white_bg as the colour, and sets no placeholder or error image.
            if (size == 0) {
                return Glide.with(context)
                        .asBitmap()
                        .load(uri)
                        .placeholder(defaultIconRes)
                        .error(defaultIconRes)
                        .transform(new BorderCircleTransform(context, borderSize, colorSize))
                        .submit()
                        .get();
            } else {
                return Glide.with(context)
                        .asBitmap()
                        .load(uri)
                        .override(size)
                        .transform(new BorderCircleTransform(context, 0.0F, R.color.white_bg))
                        .submit()
                        .get();
            }
        }
    }

    /**
     * 带边框的圆形图片
     */
    public static void loadCircleWithBorder(Context context, String url, int
            borderSize, ImageView imageView) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        reportGifLoad("loadCircleWithBorderImage  37", url);
        // The border width comes from the caller with R.color.white_bg as colour; the head default
        // drawable is shown only on failure, as no placeholder is set.
        Glide.with(context).load(url).transform(new
                BorderCircleTransform(context, borderSize, R.color.white_bg)).
                error(R.drawable.icon_head_default).into(imageView);
    }

    /**
     * 获取同步Bitmap
     *
     * @param context Context
     * @param uri     图片Uri
     * @param width   目标宽度
     * @param height  目标高度
     * @return Bitmap对象
     */
    public static Bitmap getBitmapSized(Context context, final String uri, final int width, final
    int height) {
        // Blocks until SizedBitmapTask finishes; a failure or interruption returns null.
        if (isContextInvalid(context)) return null;
        ExecutorService executor = ExecutorHolder.getExecutor();
        Future<Bitmap> future = executor.submit(new SizedBitmapTask(context, uri, width, height));
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class SizedBitmapTask implements Callable<Bitmap> {
        public Context context;
        public String uri;
        public int width;
        public int height;

        public SizedBitmapTask(Context context, String uri, int width, int height) {
            this.context = context;
            this.uri = uri;
            this.width = width;
            this.height = height;
        }

        @Override
        public Bitmap call() throws Exception {
            // centerCrop together with submit(width, height) yields a bitmap of exactly width by
            // height, with the excess cropped from the middle, e.g. a 400x200 source and 100x100
            // target keeps the central 200x200 square scaled to 100x100.
            return Glide.with(context)
                    .asBitmap()
                    .centerCrop()
                    .load(uri)
                    .submit(width, height)
                    .get();
        }
    }

    /**
     * Implemented as a Kotlin Function0 so it can be passed to AppInitEmojiListHelper's
     * loadWithRetry. invoke rebuilds the request from the listener's fields with the same options
     * and original size into the same view, but attaches no listener, so a failure of this retry
     * does not go back through FallbackListener.
     */
    public static class FallbackRetryAction implements Function0<Unit> {
        public final FallbackListener listener;
        public FallbackRetryAction(final FallbackListener listener) {
            this.listener = listener;
        }
        @Override
        public Unit invoke() {
            listener.manager.load(listener.url)
                    .apply(listener.options)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .into(listener.imageView);
            return null;
        }
    }
    /**
     * Keeps everything needed to reissue the request from loadCropPicWithRetry: the url, the
     * request manager it was made with, its options and its target view.
     */
    public static class FallbackListener implements RequestListener<Drawable> {

        public final String url;
        public final RequestManager manager;
        public final RequestOptions options;
        public final ImageView imageView;

        public FallbackListener(final String url, final RequestManager manager, final RequestOptions options, final ImageView imageView) {
            this.url = url;
            this.manager = manager;
            this.options = options;
            this.imageView = imageView;

        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
            // Hands the url and a retry action to AppInitEmojiListHelper; returning false lets
            // Glide show the error image as usual.
            AppInitEmojiListHelper.Companion.getInstance().loadWithRetry(url, new FallbackRetryAction(this));
            return false;
        }

        @Override
        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
            // Returning false lets Glide set the drawable on the target as usual.
            return false;
        }
    }

    public static class PlaceholderRetryAction implements Function0<Unit> {
        public final PlaceholderFallbackListener listener;
        public PlaceholderRetryAction(final PlaceholderFallbackListener listener) {
            this.listener = listener;
        }
        @Override
        public Unit invoke() {
            // The retry sets only placeholderPic as error image, without the placeholder, disk
            // policy or listener of the first request, so a second failure does not go back
            // through PlaceholderFallbackListener.
            listener.manager.load(listener.url)
                                    .error(listener.placeholderPic)
                                    .into(listener.imageView);
            return null;
        }
    }
    /**
     * Keeps the url, request manager, fallback drawable and view of a loadGengPic request so the
     * retry action can rebuild it.
     */
    public static class PlaceholderFallbackListener implements RequestListener<Drawable> {

        public final String url;
        public final RequestManager manager;
        public final int placeholderPic;
        public final ImageView imageView;

        public PlaceholderFallbackListener(final String url, final RequestManager manager, final int placeholderPic, final ImageView imageView) {
            this.url = url;
            this.manager = manager;
            this.placeholderPic = placeholderPic;
            this.imageView = imageView;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
            AppInitEmojiListHelper.Companion.getInstance().loadWithRetry(url, new PlaceholderRetryAction(this));
            return false;
        }

        @Override
        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }

    /**
     * 同步获取 Drawable
     */
    public static Drawable getDrawableSync(Context context, File file) {
        // Blocks on Glide's future, so call it from a worker thread; HIGH priority moves the
        // request ahead of queued normal loads. Returns null for a missing file, a failed load or
        // an interrupted wait.
        if (isContextInvalid(context)) return null;
        if (file != null && file.exists()) {
            try {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .priority(Priority.HIGH);
                Future<Drawable> futureTarget = Glide.with(context)
                        .load(Uri.fromFile(file))
                        .apply(options)
                        .submit();
                return futureTarget.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 加载图片
     */
    public static void loadFile(Context context, File file, ImageView imageView) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        // The view is made visible only after the file is known to exist; a null or missing file
        // returns with the view's visibility and image unchanged.
        if (imageView.getVisibility() != View.VISIBLE) {
            imageView.setVisibility(View.VISIBLE);
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .priority(Priority.HIGH);
        Glide.with(context).load(Uri.fromFile(file)).apply(options).into(imageView);
    }

    public static void loadFileSkipCache(Context context, String url, final ImageView iconView) {
        // Loads the url string, center-cropped, and keeps nothing on disk; an empty url shows the
        // default item drawable.
        if (isContextInvalid(context)) return;
        if (iconView == null) return;
        if (!TextUtils.isEmpty(url)) {
            reportGifLoad("loadFileSkipNormalCache  19", url);
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.anthor_moren_item)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(url).apply(options).into(iconView);
        } else
            iconView.setImageResource(R.drawable.anthor_moren_item);
    }

    /*
     * The names the callers use for the loaders above.
     */

    /** A picture with iconRes while loading, on failure and for an empty url. */
    public static void displayImage(Context context, String url, ImageView imageView, int iconRes) {
        loadPlaceholderPic(context, url, imageView, iconRes);
    }

    /** Any model Glide takes (url, Uri, File) as it is. */
    public static void displayImage(Context context, Object model, ImageView imageView) {
        // No options at all: Glide's defaults apply, and a null model returns without touching the
        // view.
        if (isContextInvalid(context)) return;
        if (imageView == null || model == null) return;
        Glide.with(context).load(model).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        // load, loadImage, loadImg, loadIcon, loadCardImage and loadEffectImage forward unchanged
        // to loadNormalImg, so for them an empty url leaves the view as it was.
        loadNormalImg(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadNormalImg(context, url, imageView);
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        loadNormalImg(context, url, imageView);
    }

    public static void loadIcon(Context context, String url, ImageView imageView) {
        loadNormalImg(context, url, imageView);
    }

    public static void loadCardImage(Context context, String url, ImageView imageView) {
        loadNormalImg(context, url, imageView);
    }

    public static void loadEffectImage(Context context, String url, ImageView imageView) {
        loadNormalImg(context, url, imageView);
    }

    public static void loadPreviewPic(Context context, String url, ImageView imageView) {
        // Unlike the loadNormalImg forwarders, this center-crops and shows the default item
        // drawable for an empty url.
        loadNormalPic(context, url, imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // Circle crop with the default head drawable, through loadCircleImg.
        loadCircleImg(context, url, imageView);
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        loadCircleImg(context, url, imageView);
    }

    /** A round head picture with iconRes while loading, on failure and for an empty url. */
    public static void loadHeadPic(Context context, String url, ImageView imageView, int iconRes) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        if (!TextUtils.isEmpty(url)) {
            // Same request as loadCircleImg but with the caller's iconRes in place of the head
            // default.
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(iconRes)
                    .error(iconRes)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(iconRes);
        }
    }

    /** type 1 loads a round picture, any other type the picture as it is. */
    public static void loadImageWithType(Context context, String url, int type, ImageView imageView) {
        // For example type 1 gives a circle crop with the head default, while 0, 2 or any other
        // value goes through loadNormalImg.
        if (type == 1) {
            loadCircleImg(context, url, imageView);
        } else {
            loadNormalImg(context, url, imageView);
        }
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int iconRes) {
        loadPlaceholderPic(context, url, imageView, iconRes);
    }

    public static void loadImgWithPlaceholder(Context context, String url, ImageView imageView, int iconRes) {
        loadPlaceholderPic(context, url, imageView, iconRes);
    }

    public static void loadGifWithPlaceholder(Context context, String url, ImageView imageView, int iconRes) {
        // Takes the same path as displayImage with iconRes.
        loadPlaceholderPic(context, url, imageView, iconRes);
    }

    public static void loadCenterPicSized(Context context, String url, ImageView imageView, int width, int height, int iconRes) {
        // Forwards to the sized loadCenterPic, so width and height fix the decoded size.
        loadCenterPic(context, url, imageView, width, height, iconRes);
    }

    public static void loadDrawable(Context context, int iconRes, ImageView imageView) {
        loadResIdNormal(context, iconRes, imageView);
    }

    public static void loadDrawableRes(Context context, int iconRes, ImageView imageView) {
        loadResIdNormal(context, iconRes, imageView);
    }

    public static void loadResource(Context context, int iconRes, ImageView imageView) {
        loadResIdNormal(context, iconRes, imageView);
    }

    public static void loadResPic(Context context, int iconRes, ImageView imageView) {
        loadResIdNormal(context, iconRes, imageView);
    }

    /** The picture as a bitmap, handed to target. */
    public static void loadBitmap(Context context, String url, com.bumptech.glide.request.target.CustomTarget<Bitmap> target) {
        if (isContextInvalid(context)) return;
        if (TextUtils.isEmpty(url) || target == null) return;
        // No crop, placeholder or error image; an empty url or null target returns before any
        // request.
        Glide.with(context).asBitmap().load(url).into(target);
    }

    /** A round picture, handed to target as a bitmap. */
    public static void loadCircleIntoTarget(Context context, String url, com.bumptech.glide.request.target.CustomTarget<Bitmap> target) {
        // Inherits loadCirclePicToBitmap's swallowed exceptions and the nothing-delivered case for
        // an empty url.
        loadCirclePicToBitmap(context, url, target);
    }

    /** A cropped picture with corners of radius px; iconRes (0 for none) while loading and on failure. */
    public static void loadRoundCornerImg(Context context, String url, ImageView imageView, int iconRes, int radius) {
        if (isContextInvalid(context)) return;
        if (imageView == null) return;
        // With iconRes 0 an empty url leaves the view as it was; any other value sets iconRes
        // right away.
        if (TextUtils.isEmpty(url)) {
            if (iconRes != 0) imageView.setImageResource(iconRes);
            return;
        }
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius, 0)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (iconRes != 0) {
            // Resource id 0 is never a valid resource, so it is taken to mean no placeholder and
            // no error image; reassigning options keeps the chain's result.
            options = options.placeholder(iconRes).error(iconRes);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** A round picture. */
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        // Circle crop through loadCircleImg, not the rounded-corner path.
        loadCircleImg(context, url, imageView);
    }

    /** A cropped picture with corners of radius px. */
    public static void loadRoundImage(Context context, String url, int radius, ImageView imageView) {
        // No placeholder or error image, and the banner default for an empty url, as loadRoundPic
        // does.
        loadRoundPic(context, url, radius, imageView);
    }

    /** A picture with corners of radius px, scaled as the view says instead of cropped. */
    public static void loadRoundImageKeepScale(Context context, String url, int radius, ImageView imageView) {
        // Rounds through loadBannerRoundPicFold, so the banner default covers loading, failure and
        // an empty url.
        loadBannerRoundPicFold(context, url, radius, imageView);
    }
}
