/*
 * Click listener that turns the task's extra data into JSON and sends it as the gift_tab_selected
 * string in a bundle with the action_show_gift_and_selected_tab event.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.os.Bundle
import android.view.View
import com.ixvavel.sixninexiu.bean.AnchorTask
import app.event.EventManager
import app.util.GsonUtils

/**
 * 打开礼物面板并选中任务对应的tab
 * */
class AnchorGiftClickListener(private val task: AnchorTask) : View.OnClickListener {
    override fun onClick(view: View?) {
        val bundle = Bundle()
        // The clicked view is not read, so every click sends the same payload.
        bundle.putString("gift_tab_selected", GsonUtils.toJson3(task.extraData))
        EventManager.getInstance().sendActionWithBundle("action_show_gift_and_selected_tab", bundle)
    }
}
