package com.ixvavel.sixninexiu.fragment

/**
 * Whether one of the treasure-hunt dialogs is on screen: each sets it when it shows and clears it
 * when it goes, so other room popups can hold back meanwhile.
 */
class DialogStateHolder {
    companion object {
        @Volatile
        @JvmStatic
        var isShowing: Boolean = false

        @JvmStatic
        fun setDialogShowing(showing: Boolean) {
            isShowing = showing
        }
    }
}
