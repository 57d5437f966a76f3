package com.tencent.qcloud.tim.uikit.utils.keyboard;

/**
 * Handle used to detach a registered keyboard visibility listener.
 */
public interface Unregistrar {

    /**
     * Removes the associated <code>KeyboardVisibilityEventListener</code>.
     */
    void unregister();

}
