/*
 * Plays SVGA animations in one SVGAImageView, decoding them from assets or URLs with the library's
 * shared parser. initParser must run first; until then, or without a view, both load methods
 * return silently. currentUrl holds the latest requested URL and loadedUrl the URL whose animation
 * last finished decoding, so a repeat request for the shown URL is skipped. clearUrls and
 * stopAndClear reset both, forcing the next load to decode again.
 */
package app.util;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class SvgaPlayer {

    private SVGAImageView imageView;
    private String currentUrl;
    private String loadedUrl;
    private SVGAParser parser;

    public SvgaPlayer(SVGAImageView imageView) {
        this.imageView = imageView;
    }


    public void clearUrls() {
        currentUrl = null;
        loadedUrl = null;
    }

    public void initParser() {
        if (parser == null) {
            parser = SVGAParser.Companion.shareParser();
        }
    }

    public void loadFromAssets(String name) {
        if (imageView == null || parser == null)
            return;
        try {
            // ".svga" is appended to the name. On success loadedUrl is cleared, since the view no
            // longer shows a URL animation.
            parser.decodeFromAssets(name + ".svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    imageView.setVideoItem(svgaVideoEntity);
                    imageView.startAnimation();
                    loadedUrl = null;
                }

                @Override
                public void onError() {
                    LogUtil.logVerbose("onError parseSVGA ");
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadFromUrl(String url) {
        if (imageView == null || parser == null)
            return;
        try {
            currentUrl = url;
            final String requestUrl = url;
            // Skipped only for a non-empty URL without "blind_box" that equals the one already
            // shown; e.g. loading the same URL twice decodes once, while a blind_box URL decodes
            // every time. An empty or null URL falls through, and the exception from new URL is
            // caught below.
            if (!TextUtils.isEmpty(url) && !url.contains("blind_box") && TextUtils.equals(loadedUrl, currentUrl))
                return;
            parser.decodeFromURL(new URL(currentUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    imageView.setVideoItem(svgaVideoEntity);
                    imageView.startAnimation();
                    // The URL of this request is recorded, whatever later loadFromUrl calls
                    // have set currentUrl to.
                    loadedUrl = requestUrl;
                }

                @Override
                public void onError() {
                    // Errors are only logged and loadedUrl keeps its old value, so the same URL is
                    // decoded again on the next call.
                    LogUtil.logVerbose("onError parseSVGA ");
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止并清除播放器
     */
    public void stopAndClear() {
        if (imageView == null)
            return;
        currentUrl = null;
        loadedUrl = null;
        // The view is stopped and cleared only while animating; the URLs are reset either way.
        if (imageView.isAnimating()) {
            imageView.stopAnimation();
            imageView.clear();
        }
    }
}
