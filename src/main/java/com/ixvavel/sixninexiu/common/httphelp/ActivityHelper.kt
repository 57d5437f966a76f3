package com.ixvavel.sixninexiu.common.httphelp

import app.topic.api.CallManager

class ActivityHelper : CallManager() {
    companion object {
        const val TAG = "ActivityHelper"
        val INSTANCE by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityHelper()
        }
    }

}
