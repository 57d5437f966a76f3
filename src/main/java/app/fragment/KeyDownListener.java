/*
 * Forwards a key-down event with its key code and returns a boolean.
 */
package app.fragment;

import android.view.KeyEvent;

public interface KeyDownListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
