package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The animated (SVGA) background of a danmaku item, laid under its content. Once the animation has
 * loaded it replaces the item's own background pieces, which are hidden while it plays and shown
 * again by revealTemplateBackgrounds() when the layer is taken away. If it cannot load, the item
 * keeps its own background.
 */
public class DanmuSvgaBackgroundView extends SVGAImageView {

    private final List<View> templateBackgrounds = new ArrayList<>();
    private final List<Integer> templateVisibility = new ArrayList<>();
    private boolean released;

    public DanmuSvgaBackgroundView(Context context, List<View> templateBackgrounds) {
        super(context);
        if (templateBackgrounds != null) {
            this.templateBackgrounds.addAll(templateBackgrounds);
        }
        setScaleType(ImageView.ScaleType.FIT_XY);
        setLoops(0);
        setClearsAfterStop(false);
    }

    public void loadUrl(String url) {
        try {
            SVGAParser.shareParser().decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (released) return;
                    hideTemplateBackgrounds();
                    setVideoItem(videoItem);
                    startAnimation();
                }

                @Override
                public void onError() {
                    // The item keeps its own background.
                }
            });
        } catch (Exception ignored) {
            // A malformed url leaves the item's own background.
        }
    }

    private void hideTemplateBackgrounds() {
        templateVisibility.clear();
        for (View bg : templateBackgrounds) {
            templateVisibility.add(bg.getVisibility());
            bg.setVisibility(INVISIBLE);
        }
    }

    /** Stops the animation and shows the item's own background pieces again as they were. */
    public void revealTemplateBackgrounds() {
        released = true;
        stopAnimation(true);
        for (int i = 0; i < templateBackgrounds.size() && i < templateVisibility.size(); i++) {
            templateBackgrounds.get(i).setVisibility(templateVisibility.get(i));
        }
        templateVisibility.clear();
    }
}
