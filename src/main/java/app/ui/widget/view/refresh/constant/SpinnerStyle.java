package app.ui.widget.view.refresh.constant;

/**
 * How a header moves while the content is pulled.
 */
public enum SpinnerStyle {
    /** The header is pulled down together with the content, above it. */
    DEFAULT
}
