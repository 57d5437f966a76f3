/*
 * Renders an anchor's "live started" reminder as a custom chat message and handles taps on it.
 * onDraw parses the message JSON into an AnchorNotification, inflates the card and starts an
 * asynchronous user-info request that fills in the avatar and poster images. It sets the title,
 * adjusts the background once the title has been laid out, and adds the card to the parent. Clicks
 * go to a separate handler instance that keeps that message's notification and view. Depending on
 * the view tapped, the handler opens the anchor's profile, enters the live room, or turns the
 * reminder off and removes the anchor's messages.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.AnchorNotification
import com.ixvavel.sixninexiu.bean.UserPageInfoBean
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.truncateName
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import app.json.parseJson
import app.util.AppNavigator
import app.util.ForegroundActivityTracker
import app.util.GlideImageLoader
import app.banner.BroadcastReminderHelper
import app.chat.custom.draw.MessageCleaner
import app.effect.view.ViewEffect

/**
 * 开播提醒聊天消息
 */
class CustomBroadcastReminderChatMsgDraw : View.OnClickListener {

    /**
     * Parsed payload of the drawn message; null if parsing yields nothing, so every later read is
     * null-safe.
     */
    var notification: AnchorNotification? = null
    /**
     * Inflated card for this message; the ignore action animates it out.
     */
    var rootView: View? = null
    var context: Context? = null

    companion object {

        /**
         * One shared instance draws every reminder message, so the fields above hold whatever the
         * most recent onDraw call set; clicks go to a per-message instance holding that message's values.
         */
        val INSTANCE:CustomBroadcastReminderChatMsgDraw by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CustomBroadcastReminderChatMsgDraw()
        }

    }

    /**
     * Every call inflates a new card, so a message drawn twice produces two separate views.
     */
    fun onDraw(context: Context, parent: ICustomMessageViewGroup, json: String, info: MessageInfo) {
        // An empty payload adds no view to the parent at all.
        if(TextUtils.isEmpty(json)) return
        this.context = context
        notification = parseJson(json, AnchorNotification::class.java)
        rootView = LayoutInflater.from(context).inflate(R.layout.custom_broadcast_reminder_chat_msg_draw, null, false)
        val msgView = rootView
        // A fresh handler copies this message's values, so a later onDraw on the shared instance
        // cannot redirect clicks on this card.
        val clickHandler = CustomBroadcastReminderChatMsgDraw().also {
            it.context = context
            it.notification = notification
            it.rootView = msgView
        }
        // The response may arrive after other messages are drawn, so the callback writes into the
        // captured msgView rather than the shared rootView field; a null bean leaves both images
        // unset.
        HttpHelper.getInstance().getUserAllInfo(CustomBroadcastReminderChatMsgDraw::class.java,
            notification?.uid) { bean: UserPageInfoBean?, message: String? ->
            if (bean != null) {
                val userInfo = bean.data
                GlideImageLoader.loadCircleImg(context,
                    userInfo?.portrait,msgView?.findViewById<ImageView>(R.id.ivUserHead))
                GlideImageLoader.loadNormalImg(context,
                    userInfo?.phonehallposter,msgView?.findViewById<ImageView>(R.id.ivHead))
            }
        }

        // Only the background, avatar and ignore views get the click handler here.
        rootView?.let { vr ->
            vr.findViewById<ImageView>(R.id.ivBg).setOnClickListener(clickHandler)
            vr.findViewById<ImageView>(R.id.ivUserHead).setOnClickListener(clickHandler)
            vr.findViewById<ImageView>(R.id.ivIgnore).setOnClickListener(clickHandler)
            vr.findViewById<TextView>(R.id.tvTitle).text = truncateName(notification?.body?:"",16)
            // lineCount is only valid after layout, so the line check waits for a posted run on
            // the title view.
            vr.findViewById<TextView>(R.id.tvTitle).post {
                // When the title wraps past one line, it uses the taller background and sets
                // larger bottom margins: 15dp under the avatar card and 13dp under tvChuo.
                if (vr.findViewById<TextView>(R.id.tvTitle).lineCount > 1) {
                    vr.findViewById<ImageView>(R.id.ivBg).setImageResource(R.drawable.ic_im_live_stream_reminder_bg2)
                    val rfHead = vr.findViewById<CardView>(R.id.rfHead)
                    val param1 = rfHead.layoutParams as ConstraintLayout.LayoutParams
                    val tvChuo = vr.findViewById<TextView>(R.id.tvChuo)
                    val param2 = tvChuo.layoutParams as ConstraintLayout.LayoutParams
                    param1.bottomMargin = dpIntToPx(context, 15)
                    param2.bottomMargin = dpIntToPx(context, 13)
                } else {
                    vr.findViewById<ImageView>(R.id.ivBg).setImageResource(R.drawable.ic_im_live_stream_reminder_bg)
                }
            }
        }
        // The card is attached right away, before the user-info request returns.
        parent.addMessageItemView(rootView)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivUserHead -> {
                // When the notification or its uid is null, 0 is passed as the profile id.
                PersonalInforActivity.start(context, notification?.uid?.toLong() ?: 0)
            }
            // The room is opened with an AnchorInfo that carries only the notification's roomid.
            R.id.ivBg,R.id.ivHead,R.id.ivJump -> {
                val anchorInfo = AnchorInfo()
                anchorInfo.rid = notification?.roomid
                AppNavigator.startLiveRoom(context,anchorInfo)
            }
            R.id.ivIgnore -> {
                context?.let {
                    // Without a context the ignore tap does nothing.
                    val liveCommonDialog = LiveCommonDialog(it)
                    liveCommonDialog.show()
                    liveCommonDialog.setCommonStyle2("是否关闭开播提醒？", "确定关闭","取消")
                    // Only callback type 2 turns the reminder off; any other type just ends the
                    // dialog interaction.
                    liveCommonDialog.setOnClickCallback { type ->
                        if (type == 2){
                            // The lambda passed here runs the exit animation on this card and then
                            // clears the anchor's messages.
                            BroadcastReminderHelper.setLiveRemind(false,notification?.uid){
                                ViewEffect(ForegroundActivityTracker.getInstance().foregroundActivity)
                                    .setTarget(rootView)
                                    .setDirection(4)
                                    .setStartDelay(0)
                                    .setMode(2)
                                    .setDuration(1500)
                                    .setScaleX(2f)
                                    .setScaleY(2f)
                                    .start()
                                // Messages are cleared by the same uid whose reminder was just
                                // disabled.
                                MessageCleaner.instance.cleanAnchorMessages(notification?.uid)
                            }
                        }
                    }
                }


            }
        }
    }


}
