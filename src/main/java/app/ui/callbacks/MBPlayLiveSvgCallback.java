package app.ui.callbacks;

import android.app.Activity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.bean.DownloadSource;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.functions.Function2;

import com.opensource.svgaplayer.SVGADynamicEntity;

/**
 * Lambda（MB_Play_Live onActivitySvgaReady 回调）
 * 绑定：name / container / source / activity
 */
public final class MBPlayLiveSvgCallback implements Function2 {
    public final MBPlayLiveFragment fragment;
    public final String name;
    public final ConstraintLayout container;
    public final DownloadSource source;
    /**
     * All five values are bound at construction and stay fixed for the callback's lifetime.
     */
    public final Activity activity;

    public MBPlayLiveSvgCallback(MBPlayLiveFragment fragment, String name,
            ConstraintLayout container, DownloadSource source, Activity activity) {
        this.fragment = fragment;
        this.name = name;
        this.container = container;
        this.source = source;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object videoEntity, Object dynamicEntity) {
        // The bound values come first in the call. videoEntity must be an SVGAVideoEntity and
        // dynamicEntity an SVGADynamicEntity, else the cast throws.
        fragment.activitySvgaCallback(name, container, source, activity,
                (SVGAVideoEntity) videoEntity, (SVGADynamicEntity) dynamicEntity);
        return null;
    }
}
