/*
 * A bottom-sheet dialog shown on leaving a live room: it asks LeaveRoomManager for recommended
 * anchors and either closes the room at once or lists them in a two-column grid. The fetch
 * callback in initDatas fills the adapter, and the adapter is what the click handler and
 * doStatistics read. Tapping an anchor closes the current room and opens the chosen one, while the
 * two buttons either broadcast a close action or just dismiss. Showing the dialog records the
 * visibility of every anchor the adapter holds at that moment, and dismissing it uploads those
 * records.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.AnchorDialogAdapter
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.databinding.DialogLeaveRoomNormalBinding
import app.core.AppGlobals
import app.config.LabelConstants
import app.data.Analytics
import app.event.EventManager
import app.live.callback.LeaveRoomManager
import app.ui.callbacks.StatisticsReporter
import app.util.AppNavigator
import app.util.DensityUtil3
import app.util.VisibilityStats
import app.util.closeLiveRoom

class LeaveRoomNormalDialog(
    context: Context,
    val roomType: Int,
    val rid: String, val isToast: Boolean,
) : BaseDialog(context), View.OnClickListener, StatisticsReporter, DialogInterface.OnShowListener {
    /**
     * The first access inflates the layout and also installs it as the content view, so whichever
     * of initView or the fetch callback touches binding first sets up the dialog; NONE means no
     * locking, so access must stay on one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogLeaveRoomNormalBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Stays null until the fetch callback gets a usable list, so before that doStatistics records
     * nothing and no item clicks can occur.
     */
    private var adapter: AnchorDialogAdapter? = null

    /**
     * 退出直播间弹窗主播列表数据统计+上报id
     */
    private val LEAVE_ROOM_DIALOG_RECOMMEND_STATISTICS_ID = "152"

    override fun getContentView(): Int {
        return R.layout.dialog_leave_room_normal
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.setWindowAnimations(R.style.bottomAnimation)
    }

    override fun initDatas() {
        super.initDatas()
        // A null result or fewer than four anchors (for example three) calls
        // closeLiveRoom(isToast) and leaves the grid unset.
        LeaveRoomManager.fetchAdviseAnchorList(roomType, rid) {
            if (it == null) {
                closeLiveRoom(isToast)
                return@fetchAdviseAnchorList
            }
            if (it.data.size < 4) {
                closeLiveRoom(isToast)
                return@fetchAdviseAnchorList
            }
            adapter = AnchorDialogAdapter(it.data)
            // Two columns with vertical scrolling turned off, so four anchors fill two rows and
            // the list cannot be scrolled inside the dialog.
            val layoutManager = object : GridLayoutManager(context, 2) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            binding.recyclerAnchorInfo.layoutManager = layoutManager
            binding.recyclerAnchorInfo.adapter = adapter
            adapter?.setOnItemClickListener { _, _, position ->
                if (DensityUtil3.isFastDoubleClick()) return@setOnItemClickListener
                // The tapped entry is copied into an AnchorInfo, and room_type or status strings
                // that are not numeric become 0.
                val anchorInfo = adapter?.data?.get(position) as AdviseAnchorInfo
                val anchor = AnchorInfo().apply {
                    roomType = anchorInfo.room_type.toIntOrNull() ?: 0
                    status = anchorInfo.status.toIntOrNull() ?: 0
                    rid = anchorInfo.rid
                    phonehallposter = anchorInfo.phonehallposter
                    headimage = anchorInfo.headimage
                    headimage120 = anchorInfo.headimage120
                    fromSoucre = LabelConstants.LEAVE_ROOM_RECOMMEND_SOURCE
                    enterFrom = LabelConstants.LEAVE_ROOM_RECOMMEND_SOURCE
                    subEnterSource = LEAVE_ROOM_DIALOG_RECOMMEND_STATISTICS_ID
                }
                // The current room is closed without a toast before the chosen room opens.
                closeLiveRoom(false)
                Analytics.onEventGlobal("999141")
                AppNavigator.openRoom(context, anchor)
            }
        }
    }

    override fun initView() {
        super.initView()
        setOnShowListener(this)
        setOnDismissListener(this)
        binding.apply {
            txtLeaveRoomClose.setOnClickListener(this@LeaveRoomNormalDialog)
            txtBackRoom.setOnClickListener(this@LeaveRoomNormalDialog)
        }

        // On a large-screen layout, or on a flat display when the context is an Activity, the
        // width becomes half the short screen side (a short side of 1600 gives 800) and the height
        // wraps content.
        val dialogWindow = window
        val activity = context
        if (dialogWindow != null && activity != null) {
            val wm = dialogWindow.attributes
            if (DensityUtil3.isLargeScreenLayout(activity)) {
                wm.width = AppGlobals.screenShortSide / 2
                wm.height = WindowManager.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = wm
            } else if (activity is Activity) {
                if (DensityUtil3.isFlatDisplay(activity)) {
                    wm.width = AppGlobals.screenShortSide / 2
                    wm.height = WindowManager.LayoutParams.WRAP_CONTENT
                    dialogWindow.attributes = wm
                }
            }
        }
        // One shared listener instance, which only logs an event when the dialog is cancelled.
        setOnCancelListener(CancelListener.instance)
    }

    private class CancelListener : DialogInterface.OnCancelListener {
        companion object {
            val instance = CancelListener()
        }

        override fun onCancel(dialog: DialogInterface?) {
            Analytics.onEventGlobal("999142")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Leaving sends the close-live-room action with status 1 in its bundle, then
            // dismisses.
            R.id.txt_leave_room_close -> {
                Analytics.onEventGlobal("999143")
                val bundle = Bundle()
                bundle.putInt("status", 1)
                EventManager.getInstance().sendActionWithType(
                    "action_new_toclose_liveroom",
                    1048581,
                    bundle
                )
                dismiss()
            }
            R.id.txt_back_room -> {
                // Same event id as the cancel listener, so returning by button and cancelling are
                // logged alike.
                Analytics.onEventGlobal("999142")
                dismiss()
            }
        }
    }

    override fun doStatistics() {
        // Each listed anchor is recorded under this dialog's statistics id together with its
        // flowcard id, uid and rid.
        adapter?.data?.forEach {
            VisibilityStats.getInstance().recordVisibility(
                it?.flowcardId.toString(),
                LEAVE_ROOM_DIALOG_RECOMMEND_STATISTICS_ID,
                it?.uid, it?.rid, 0
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // 上报数据
        VisibilityStats.getInstance().upload()
        // Sent after the upload, once the dialog has closed.
        EventManager.getInstance().sendAction("action_common_show_liveroom_next_msg_tips")
    }

    override fun onShow(dialog: DialogInterface?) {
        // 统计展示的主播
        doStatistics()
        // Sent once the visibility records have been made on show.
        EventManager.getInstance().sendAction("action_remove_dialog_msg")
    }

}
