/*
 * A bound service whose only work is to initialize the speech SDK with the application context
 * when a client binds, and only on Lollipop or later; it returns no binder.
 */
package com.ixvavel.sixninexiu.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.iflytek.cloud.SpeechUtility

/**
 * @Description:  初始化讯飞语音SDK
 */
class WebPreloadService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        // 讯飞语音初始化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SpeechUtility.createUtility(
                applicationContext,
                "appid=YOUR_IFLYTEK_APP_ID"
            )
        }
        return null
    }

}
