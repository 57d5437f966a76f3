/*
 * Two-argument Kotlin function that joins state captured up front with values supplied later: the
 * constructor stores a fragment, a string, a layout, a download source and an activity, and each
 * invoke hands all four of the latter to onActivityViewInit together with the two runtime
 * arguments. The captured values come first in that call and the runtime ones last, so a change to
 * the constructor or to the target's parameter order must be made in step.
 */
package app.live.fragment.base.callbacks;

import android.app.Activity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.bean.DownloadSource;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.functions.Function2;

import com.opensource.svgaplayer.SVGADynamicEntity;

public final class SvgaAnimationCallback implements Function2 {
    public final BaseLiveCommonFragment baseLiveCommonFragment;
    public final String text;
    public final ConstraintLayout constraintLayout;
    public final DownloadSource downloadSource;
    public final Activity activity;

    public SvgaAnimationCallback(BaseLiveCommonFragment baseLiveCommonFragment, String text, ConstraintLayout constraintLayout, DownloadSource downloadSource, Activity activity) {
        this.baseLiveCommonFragment = baseLiveCommonFragment;
        this.text = text;
        this.constraintLayout = constraintLayout;
        this.downloadSource = downloadSource;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object videoEntity, Object dynamicItem) {
        // Argument order matters: the SVGAVideoEntity comes first and the SVGADynamicEntity second.
        // Other types throw ClassCastException, while nulls pass through unchanged.
        this.baseLiveCommonFragment.onActivityViewInit(this.text, this.constraintLayout, this.downloadSource, this.activity, (SVGAVideoEntity) videoEntity, (SVGADynamicEntity) dynamicItem);
        return null;
    }
}
