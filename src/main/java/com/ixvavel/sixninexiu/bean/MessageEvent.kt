package com.ixvavel.sixninexiu.bean

/**
 * An event posted on the RxBus: its kind (one of the constants) and the value that goes with it.
 */
class MessageEvent(val data: Any?, val type: Int) {

    companion object {
        /** The activity web page must reload. */
        const val ISVASION_REFRESH_WEBVIEW = 1

        /** The auction deposit was paid. */
        const val DepoitSucCess = 2
    }
}
