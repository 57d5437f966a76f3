/*
 * Fires off the loads the app needs once it is running: home tags, the push token upload, gift
 * lists, two download services, activity resources, the dynamic menu and emoji resources. The
 * calls in init run in source order. The first call that throws ends init early, and TaskRunner
 * only prints that error.
 */
package app.init

import android.app.Application
import android.content.Intent
import app.util.FontUtil
import com.ixvavel.sixninexiu.common.util.AppInitHelper
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.ixvavel.sixninexiu.tools.AppInitEmojiListHelper
import app.live.callback.ServerApi
import app.push.ThirdPushTokenManager
import com.ixvavel.sixninexiu.service.DownLoadService
import com.ixvavel.sixninexiu.service.DownLoadSpecialService

class AppInitTask : BaseInitTask() {
    public override fun init(application: Application) {
        FontUtil.loadHomeTags(null, null)
        ThirdPushTokenManager.getInstance().uploadPushTokenToTim()
        AppInitHelper.Companion.getLazyInstance().getGiftListBySvg()
        application.startService(Intent(application, DownLoadService::class.java).setAction(DownLoadService.GET_GIFT_LIST))
        application.startService(Intent(application, DownLoadSpecialService::class.java))
        BigResourcesDownManage.getInstance().preloadActivityResources()
        ServerApi.getInstance().getDynamicMenu()
        AppInitEmojiListHelper.instance.loadEmojiResources()
        AppInitEmojiListHelper.instance.preloadEmojiZip()
    }

    /**
     * True here means TaskDispatcher drops this task outside the main process; because sync()
     * stays false, the task runs in a TaskRunner.
     */
    override fun runsOnMainThread(): Boolean {
        return true
    }

    override fun level(): Int {
        return 0
    }
}
