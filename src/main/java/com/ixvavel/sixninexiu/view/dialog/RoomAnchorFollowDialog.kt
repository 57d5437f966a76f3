/*
 * Bottom popup inviting the user to follow an anchor. showDialog stores the room, shows the dialog
 * if needed and fills in the avatar, name and slogan. Tapping the follow icon passes that stored
 * room to onFollowInterface.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import app.data.Analytics
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.view.CircleImageFrameView

/**
 * 关注主播弹窗
 */
class RoomAnchorFollowDialog(val context: Activity): BaseDialog(context) {
    override fun getContentView(): Int {
        return R.layout.pop_follow_tips
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.iv_follow_anchor)?.setOnClickListener {
            onFollowInterface?.onFollow(roomInfo)
        }
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    /**
     * Only showDialog sets this, so a follow click before any showDialog call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var roomInfo : RoomInfo
    var onFollowInterface: FollowListener? = null
    interface FollowListener {
        fun onFollow(roomInfo: RoomInfo)
    }

    fun showDialog(roomInfo: RoomInfo) {
        this.roomInfo = roomInfo
        // The analytics event fires only when the dialog goes from hidden to shown; calling again
        // while it is showing just refreshes the views.
        if (!isShowing) {
            Analytics.onEventGlobal("8804")
            show()
        }
        GlideImageLoader.loadCircleImg(context, roomInfo.headimage, findViewById<CircleImageFrameView>(R.id.iv_anchor_avatar))
        findViewById<TextView>(R.id.tv_anchor_name)?.text =  roomInfo.nickname
        findViewById<TextView>(R.id.tv_anchor_slogn)?.text = "关注主播，不错过任何一次直播"
    }
}
