/*
 * Adapts a fragment callback to Kotlin's no-argument function type: the constructor captures a
 * fragment and a slide animator, and each invoke passes that same animator to
 * onSmartAnimLayoutClosed on the fragment.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

import app.live.controller.HorizontalSlideAnimator;

public final class ActivityListenerAction implements Function0 {
    public final BaseLiveCommonFragment baseLiveCommonFragment;
    public final HorizontalSlideAnimator horizontalSlideAnimator;

    public ActivityListenerAction(BaseLiveCommonFragment baseLiveCommonFragment, HorizontalSlideAnimator horizontalSlideAnimator) {
        this.baseLiveCommonFragment = baseLiveCommonFragment;
        this.horizontalSlideAnimator = horizontalSlideAnimator;
    }

    @Override
    public final Object invoke() {
        this.baseLiveCommonFragment.onSmartAnimLayoutClosed(this.horizontalSlideAnimator);
        // The function result carries no data; callers get null on every call.
        return null;
    }
}
