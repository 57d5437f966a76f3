/*
 * Runs app startup work through three entry points the caller invokes separately. The first hands
 * SDK init tasks to TaskDispatcher in a fixed order. The second sets up the application object,
 * checks the token, fetches app config and wealth-level info, and starts IM. The third resolves
 * the channel into AppGlobals.channel. All three read AppGlobals.application, so it must be set
 * before any of them is called.
 */
package app.banner

import android.content.pm.PackageManager
import android.text.TextUtils
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.util.AppInitHelper
import com.ixvavel.sixninexiu.common.util.WealthLevelManager
import com.ixvavel.sixninexiu.extension.OaidInitTask
import com.tencent.qcloud.tim.uikit.TUIKitImpl
import app.core.AppGlobals
import app.im.ImManager
import app.init.CrashReportInitTask
import app.init.DeferredSdkInitTask
import app.init.PatronusInitTask
import app.init.PushInitTask
import app.init.QuickLoginInitTask
import app.init.ServiceInitTask
import app.init.ShareSdkInitTask
import app.init.TaskDispatcher
import app.init.TrackerInitTask
import app.login2.TokenChecker
import app.util.ChannelHelper

/**
 * 应用初始化工具，管理各种初始化任务
 */
object AppInitializer {

    /**
     * 初始化任务链
     */
    @JvmStatic
    fun initTaskChain() {
        // Any Exception from building or running the chain is printed and not rethrown, so startup
        // continues past a failing task.
        try {
            TaskDispatcher(AppGlobals.application)
                .addTask(OaidInitTask())
                .addTask(PatronusInitTask())
                .addTask(ServiceInitTask())
                .addTask(PushInitTask())
                .addTask(QuickLoginInitTask())
                .addTask(DeferredSdkInitTask())
                .addTask(ShareSdkInitTask())
                .addTask(CrashReportInitTask())
                .addTask(TrackerInitTask())
                .run()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化应用组件
     */
    @JvmStatic
    fun initAppComponents() {
        // 初始化应用
        ZalvoTiaApplication.getInstance().initWithApplication(AppGlobals.application)
        // This runs after initWithApplication, so the application object is set up before the
        // token is checked.
        TokenChecker().checkToken()

        // 获取应用配置
        AppInitHelper.getLazyInstance().fetchAppConfig(null)

        // 获取财富等级配置信息
        WealthLevelManager.fetchInitInfo()

        // 初始化IM
        if (!TUIKitImpl.isInitTimSDK) {
            // The isInitTimSDK guard keeps the IM kit from being initialized a second time when
            // this method runs more than once.
            ImManager.getInstance().initTuiKit()
        }
    }
    /**
     * 初始化渠道
     */
    @JvmStatic
    fun initChannel() {
        AppGlobals.channel = ChannelHelper.getChannel(AppGlobals.application)
        try {
            val appInfo = AppGlobals.application.packageManager
                .getApplicationInfo(AppGlobals.application.packageName, PackageManager.GET_META_DATA)
            // The value from ChannelHelper wins; the manifest meta-data entry UMENG_CHANNEL is
            // used only when that value is null or empty.
            if (TextUtils.isEmpty(AppGlobals.channel)) {
                AppGlobals.channel = appInfo.metaData.getString("UMENG_CHANNEL")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
}
