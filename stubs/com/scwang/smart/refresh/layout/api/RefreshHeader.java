// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel), which Maven Central
// serves only built against the old android.support library.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * A header that a SmartRefreshLayout shows above its content while it is pulled down or
 * refreshing. A child view of the layout that implements it becomes its header.
 */
public interface RefreshHeader {
    /** The header's view, the layout's child. */
    @NonNull
    View getView();

    /** Colours from {@link RefreshLayout#setPrimaryColors}: background first, then accent. */
    void setPrimaryColors(@ColorInt int... colors);

    /** Told of every state change of the layout. */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState);

    /**
     * The refresh ended.
     *
     * @return milliseconds the header stays open (to show its result) before it closes
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
