/*
 * Routes a tapped push notification by reading its custom content from the intent and choosing a
 * target by what the application's activity name stack holds. setPushIntent runs from initViews
 * for the first launch and from onNewIntent for later pushes, and every branch of it ends with
 * finish, so the screen only passes the push along.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Intent
import app.util.GsonUtils
import app.util.Logger
import app.event.EventManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.ZalvoTiaCustomContentBean
import com.ixvavel.sixninexiu.push.tpns.TPNSManager
import com.tencent.android.tpush.XGPushManager

class TransparentPushRoutingActivity : BaseActivity() {


    override fun setContentView() {
        setContentView(R.layout.activity_transparent_push_routing)
    }


    override fun initViews() {
        super.initViews()
        setPushIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setPushIntent(intent)
    }

    private fun setPushIntent(intent: Intent?) { //处理信鸽推送跳转
        val customContent = XGPushManager.getCustomContentFromIntent(this, intent)
        // runCatching catches any exception from the stack lookup or the routing, and finish is
        // then not reached.
        runCatching {
            val activityNames = ZalvoTiaApplication.getInstance().activityNameStack
            Logger.logDebugTagged("activityNames:", "size" + activityNames.size)
            // An empty stack starts the main tab screen and passes the raw content as the
            // "customContent" extra without parsing it here.
            if (activityNames.size == 0) {
                val intent = Intent(this, MainTabActivity::class.java)
                intent.putExtra("customContent", customContent)
                startActivity(intent)
                finish()
            } else {
                // While MBPlayLiveRoomActivity is on the stack, the content is not parsed; only
                // the "action_push_open_message" event is sent.
                if (!activityNames.contains("MBPlayLiveRoomActivity")) {
                    initData(customContent)
                } else {
                    EventManager.getInstance().sendAction("action_push_open_message")
                }
                finish()
            }
        }

    }

    fun initData(customContent: String?) {
        Logger.logDebugTagged("Tpush", "TransparentPushRoutingActivity initData  customContent = $customContent")

        // Null or empty content is ignored; otherwise Gson turns it into the bean, which
        // TPNSManager gets with this activity as context.
        if (customContent != null && customContent.isNotEmpty()) {
            val customContentBean = GsonUtils.fromJson2(customContent, ZalvoTiaCustomContentBean::class.java)
            TPNSManager.handleCustomContent(this, customContentBean)
        }
    }
}
