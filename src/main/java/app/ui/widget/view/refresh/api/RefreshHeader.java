package app.ui.widget.view.refresh.api;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * A refresh header of the app's own headers: a SmartRefreshLayout header that is also handed the
 * layout's kernel once it is laid out and told when its refresh animation starts.
 */
public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {

    /** The header is attached: kernel lets it ask the layout for a background or a new measure. */
    void onInitialized(@NonNull NoOpCallback kernel, int height, int maxDragHeight);

    /** The refresh started: the header starts its loading animation. */
    void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    /** Shows and starts the header's arrow/progress animation. */
    void startArrowAnimation(@NonNull RefreshLayout layout, int headerHeight, int extendHeight);
}
