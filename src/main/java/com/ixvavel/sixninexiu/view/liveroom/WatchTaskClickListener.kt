/*
 * Opens the page of the watch task that the head view shows. The task is read from the watch task
 * view's tag at tap time, not from the task field.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.view.View
import app.data.Analytics
import app.util.AppNavigator
import com.ixvavel.sixninexiu.bean.WatchTask

class WatchTaskClickListener(private val headView: LiveRoomHeadThirdView, private val task: WatchTask) : View.OnClickListener{

    override fun onClick(view: View?) {
        val currentTaskView = headView.watchTaskView
        val finalCurrentTask = currentTaskView?.tag as WatchTask

        headView.dispatchViewClick(1, null) {
            // Without an act_url nothing happens. Otherwise, a global analytics event is logged
            // before the page opens.
            finalCurrentTask.act_url?.let { url ->
                val roomInfo = headView.roomInfo
                Analytics.onEventGlobal("999313")
                AppNavigator.openGameWebView(headView.context, roomInfo, url, "观看任务", 1)
            }
        }
    }
}
