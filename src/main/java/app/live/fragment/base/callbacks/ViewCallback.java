/*
 * Forwards the Android View given to this one-argument Kotlin function to the fragment's
 * onInitViewClick.
 */
package app.live.fragment.base.callbacks;

import android.view.View;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class ViewCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public ViewCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-View argument throws ClassCastException.
        fragment.onInitViewClick((View) o);
        return null;
    }
}
