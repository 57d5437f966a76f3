package com.tencent.qcloud.tim.uikit.utils.keyboard;

/**
 * Listener notified when the soft keyboard opens or closes.
 */
public interface KeyboardVisibilityEventListener {

    /**
     * Invoked when the visibility of the keyboard has changed.
     * @param isOpen True if the keyboard is visible; false otherwise.
     */
    void onVisibilityChanged(boolean isOpen);



    void onSoftKeyboardRefreshe(int h);

}
