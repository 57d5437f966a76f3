package app.init

import android.app.Application
import app.config.WechatSdkConfig
import app.core.AppGlobals
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

/**
 * Starts the Umeng SDK that sharing and third-party login go through, with the app's channel, and
 * gives it the WeChat app id.
 */
class ShareSdkInitTask : BaseInitTask2() {
    public override fun init(application: Application) {
        UMConfigure.init(application, UMENG_APP_KEY, AppGlobals.channel, UMConfigure.DEVICE_TYPE_PHONE, "")
        PlatformConfig.setWeixin(WechatSdkConfig.wechatAppId, WECHAT_APP_SECRET)
    }

    override fun level(): Int {
        return 2
    }

    companion object {
        private const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
        private const val WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET"
    }
}
