/*
 * Queues SVGA effect names and plays them on two SVGAImageViews from the layout. enqueueEffect
 * starts the oldest pending name on the main view when that view is idle. When more than five
 * names wait, it gives the newest to the second view if that one is idle. A view counts as busy
 * while it animates or while its tag_svg_loading tag is true; loadEffect sets that tag and the
 * load callback clears it. When a view finishes or a load fails, enqueueEffect(null) pulls the
 * next name, so the queue drains without further calls.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

public class NSEffectView extends FrameLayout {
    private SVGAImageView giftEffectView;
    private SVGAParser svgaParser;
    private Context context;
    private SVGAImageView secondGiftEffectView;
    /**
     * Names waiting to play: the main view takes from the head, the second view from the tail.
     */
    LinkedList<String> pendingFiles = new LinkedList<>();

    public NSEffectView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        svgaParser = new SVGAParser(this.context);
        setupParser(svgaParser);
        inflate(context, R.layout.ns_effect_palyer_layout, this);
        giftEffectView = findViewById(R.id.il_gift_effect);
        setSvgaImageView(giftEffectView);

        secondGiftEffectView = findViewById(R.id.il_gift_second_effect);
        setSvgaImageView(secondGiftEffectView);
    }

    private void setSvgaImageView(SVGAImageView secondGiftEffectView) {
        // Each view clears its last frame on stop and gets its own finish callback, so the end of
        // either view's effect drains the queue.
        secondGiftEffectView.setClearsAfterStop(true);
        secondGiftEffectView.setCallback(new SvgaCallback(this, secondGiftEffectView));
    }

    public void playSecondEffect(String filename) {
        loadEffect(filename, secondGiftEffectView);
    }

    /**
     * A null name adds nothing and only tries to start waiting effects. Example: if the main view
     * is idle and 6 names wait after the add, the main view takes the first and 5 remain, so the
     * second view stays unused. If 7 wait and the main view is busy, the second view takes the
     * newest.
     */
    public void enqueueEffect(String filename) {
        if (filename != null) {
            pendingFiles.add(filename);
        }
        if (!giftEffectView.isAnimating() && !isLoading(giftEffectView)) {
            String filename1 = pendingFiles.pollFirst();
            if (filename1 != null) {
                Log.e("ns", "filename  1111  = " + filename1);
                playEffect(filename1);
            }
        }
        // The size is checked after the main view has taken its name.
        if (pendingFiles.size() > 5) {
            if (!secondGiftEffectView.isAnimating() && !isLoading(secondGiftEffectView)) {
                String filename1 = pendingFiles.pollLast();
                if (filename1 != null) {
                    Log.e("ns", "filename 2222" + " = " + filename1);
                    playSecondEffect(filename1);
                }
            }
        }
    }

    /**
     * Only the animations stop; names in pendingFiles stay queued.
     */
    public void stopAll() {
        if (giftEffectView != null) {
            giftEffectView.stopAnimation();

        }
        if (secondGiftEffectView != null) {
            secondGiftEffectView.stopAnimation();
        }
    }

    public NSEffectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public NSEffectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private boolean isLoading(SVGAImageView view) {
        // A view that was never loaded has no tag and counts as not loading.
        Object tag = view.getTag(R.id.tag_svg_loading);
        if (tag != null) {
            return (boolean) tag;
        }
        return false;
    }

    public void playEffect(String filename) {
        loadEffect(filename, giftEffectView);
    }

    private void loadEffect(String filename, SVGAImageView view) {
        long s = System.currentTimeMillis();
        // Marked busy before the parse starts, so an enqueueEffect during decoding does not start
        // a second load on the same view.
        view.setTag(R.id.tag_svg_loading, true);
        SvgaLoadCallback loadCallback = new SvgaLoadCallback(this, s, view);
        // Names starting with "http", which includes "https", are parsed as URLs; any other name
        // goes to the parser's by-name parse. A malformed URL goes to onError, which clears the
        // busy mark and moves to the next name.
        if (filename.startsWith("http") || filename.startsWith("https")) {
            try {
                svgaParser.parse(new URL(filename), loadCallback);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                loadCallback.onError();
            }
        } else {
            svgaParser.parse(filename, loadCallback);
        }
    }

    private void setupParser(SVGAParser svgaParser) {
        svgaParser.setFileDownloader(new ParserListener(this));
    }

    /**
     * Bound to one of the two views: when its effect has played out, the next pending effect is
     * started.
     */
    static class SvgaCallback implements SVGACallback {
        private final NSEffectView owner;
        private final SVGAImageView view;

        SvgaCallback(NSEffectView owner, SVGAImageView view) {
            this.owner = owner;
            this.view = view;
        }

        @Override
        public void onFinished() {
            owner.enqueueEffect(null);
        }
    }

    /**
     * Decode result for one view: the view leaves the loading state and plays the decoded effect;
     * a failed decode moves on to the next pending effect.
     */
    static class SvgaLoadCallback implements SVGAParser.ParseCompletion {
        private final NSEffectView owner;
        private final long startMillis;
        private final SVGAImageView view;

        SvgaLoadCallback(NSEffectView owner, long startMillis, SVGAImageView view) {
            this.owner = owner;
            this.startMillis = startMillis;
            this.view = view;
        }

        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
            view.setTag(R.id.tag_svg_loading, false);
            Log.e("ns", "load time = " + (System.currentTimeMillis() - startMillis));
            view.setVideoItem(videoItem);
            view.startAnimation();
        }

        @Override
        public void onError() {
            view.setTag(R.id.tag_svg_loading, false);
            owner.enqueueEffect(null);
        }
    }

    /**
     * The parser's downloader for this view's effect URLs (the library's default download).
     */
    static class ParserListener extends SVGAParser.FileDownloader {
        private final NSEffectView owner;

        ParserListener(NSEffectView owner) {
            this.owner = owner;
        }
    }

}
