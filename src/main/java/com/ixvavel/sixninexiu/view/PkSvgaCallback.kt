package com.ixvavel.sixninexiu.view

/**
 * Told when a PK animation of PkStartSvgManagerView starts playing; isRepeat is true when the
 * animation starts over rather than for the first time.
 */
interface PkSvgaCallback {
    fun start(isRepeat: Boolean)
}
