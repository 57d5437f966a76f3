/*
 * Declares a callback that returns a yes-or-no answer through check().
 */
package app.video.callback;

public interface BooleanCallback {
    boolean check();
}
