/*
 * Declares a callback with no arguments and no result, called through invoke().
 */
package app.video.callback;

public interface ActionCallback {
    void invoke();
}
