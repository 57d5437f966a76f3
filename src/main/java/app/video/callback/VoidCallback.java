/*
 * Declares a callback with no arguments and no result, called through run().
 */
package app.video.callback;

public interface VoidCallback {
    void run();
}
