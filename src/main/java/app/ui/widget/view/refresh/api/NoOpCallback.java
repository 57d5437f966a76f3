package app.ui.widget.view.refresh.api;

/**
 * What a header may ask of the refresh layout that holds it (the layout's kernel).
 */
public interface NoOpCallback {

    /** Paints the area behind the header in backgroundColor. */
    void requestDrawBackgroundFor(RefreshHeader header, int backgroundColor);

    /** Measures the header again, after its size changed (for example its text size). */
    void requestRemeasureHeightFor(RefreshHeader header);
}
