/*
 * Delivers an entered string, or signals that input was cancelled.
 */
package app.fragment;

public interface InputCallback {
    void onInput(String s);
    void onCancel();
}
