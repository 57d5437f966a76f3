/*
 * Declares a callback that receives one int value through accept().
 */
package app.video.callback;

public interface IntCallback {
    void accept(int i);
}
