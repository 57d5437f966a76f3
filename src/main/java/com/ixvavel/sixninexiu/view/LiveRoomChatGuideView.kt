/*
 * Shows a live-room chat prompt banner in one of two layouts, chosen by the guide's chatType, and
 * hides it again on its own after a delay. Suggested chat text comes back asynchronously from
 * HttpHelper into contentTv. Reply actions send an "open chat input" event whose bundle carries
 * the message text and a UserBase for the anchor, then report the chatType. A single shared
 * runnable, posted on this view, handles the auto-hide; show and the refresh button cancel it and
 * post it again.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatGuideBean
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment

import app.core.AppGlobals
import app.event.EventManager
import app.pass.view.ScalableImageSpan
import app.util.GlideImageLoader

import kotlinx.android.synthetic.main.live_room_chat_guide.view.*

import kotlin.jvm.JvmOverloads

/**
 * @Description 聊天引导
 */
class LiveRoomChatGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr){

    /**
     * Inflates the layout into this view; the synthetic view references used below only resolve
     * after this has run.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.live_room_chat_guide, this)
    }

    /**
     * Hides the whole banner. It is always removed before being posted, so at most one hide is
     * pending at a time.
     */
    var runnable = Runnable {
        visibility = View.GONE
    }

    /**
     * The callback writes the fetched text into contentTv. Only when isOpenChat is true and
     * dataBean is non-null does it also send the open-input event with that text, addressed to the
     * anchor with identity "2". With false, the call only refreshes the displayed suggestion.
     */
    private fun getWord(isOpenChat: Boolean, dataBean: ChatGuideBean? = null) {
        HttpHelper.getInstance().getChatWord(BaseLiveCommonFragment::class.java) {
            contentTv.text = it
            if (isOpenChat && dataBean != null) {
                val bundle = Bundle()
                bundle.putString("chatMsgContent", it)
                bundle.putBoolean("isShowGuide", true)
                val dstUserBase = UserBase().apply {
                    uid = dataBean.anchorUid
                    nickname = dataBean.anchorName
                    identity = "2"
                    accountid = dataBean.accountid
                }
                bundle.putSerializable("dstUserBase", dstUserBase)
                EventManager.getInstance().sendActionWithBundle(
                    "action_live_room_send_chat_msg_open_input", bundle
                )
            }
        }
    }

    /**
     * Spins the refresh icon through one full turn in one second; each tap creates a new animator.
     */
    private fun startAnim(){
        val anim = ObjectAnimator.ofFloat(contentRefresh, "rotation",0F, 359f)
        anim.setDuration(1000)
        anim.start()
    }

    /**
     * isLarge sets the visible layout's width to half the screen's short side, for example 1080
     * gives 540 px; otherwise it matches the parent.
     */
    fun show(dataBean: ChatGuideBean, isLarge: Boolean) {
        // Setting a listener makes the view clickable, so taps on the banner are consumed here and
        // don't reach the views behind it.
        setOnClickListener { }
        when (dataBean.chatType) {
            1 -> {
                if (isLarge) {
                    chatGuideViewOne.apply {
                        val lp = layoutParams
                        lp.width = AppGlobals.screenShortSide / 2
                        layoutParams = lp
                    }.requestLayout()
                } else {
                    chatGuideViewOne.apply {
                        val lp = layoutParams
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams = lp
                    }.requestLayout()
                }
                chatGuideViewOne.visibility = VISIBLE
                chatGuideViewTwo.visibility = GONE
                GlideImageLoader.loadNormalImg(
                    context,
                    dataBean.anchorImg,
                    chatGuideHeadOne
                )
                chatGuideNameOne.text = "@${dataBean.userName}"
                closeOne.setOnClickListener { visibility = View.GONE }
                getWord(false)
                // A refresh restarts the hide countdown at 5 seconds from the tap, shorter than
                // the 10 seconds set by show.
                contentRefresh.setOnClickListener {
                    removeCallbacks(runnable)
                    postDelayed(runnable, 5000L)
                    startAnim()
                    getWord(false)
                }
                // Sends whatever text is currently displayed instead of fetching a new line.
                contentReplyOne.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("chatMsgContent", contentTv.text.toString())
                    bundle.putBoolean("isShowGuide", true)
                    val dstUserBase = UserBase().apply {
                        uid = dataBean.anchorUid
                        nickname = dataBean.anchorName
                        identity = "2"
                        accountid = dataBean.accountid
                    }
                    bundle.putSerializable("dstUserBase", dstUserBase)
                    EventManager.getInstance().sendActionWithBundle(
                        "action_live_room_send_chat_msg_open_input", bundle
                    )
                    visibility = View.GONE
                    HttpHelper.getInstance().reportBoxTip(BaseLiveCommonFragment::class.java, dataBean.chatType)
                }
            }
            else -> {
                if (isLarge) {
                    chatGuideViewTwo.apply {
                        val lp = layoutParams
                        lp.width = AppGlobals.screenShortSide / 2
                        layoutParams = lp
                    }.requestLayout()
                } else {
                    chatGuideViewTwo.apply {
                        val lp = layoutParams
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams = lp
                    }.requestLayout()
                }
                chatGuideViewOne.visibility = GONE
                chatGuideViewTwo.visibility = VISIBLE
                // "[主播]" is 4 characters, so iconEnd is 4 and the image span covers exactly that
                // tag. The name span starts at 4 and includes the three spaces and the full-width
                // colon. For an anchor named "A" that is "   A：", so nameEnd is 9; after "欢迎",
                // nickStart is 11.
                val builder = StringBuilder()
                builder.append("[主播]")
                val iconEnd = builder.length
                val nameStart = builder.length
                builder.append("   ${dataBean.anchorName}：")
                val nameEnd = builder.length
                builder.append("欢迎")
                val nickStart = builder.length
                // When there is no current user, the string template produces "@null".
                builder.append("@${AppGlobals.currentUser?.nickname}")
                val nickEnd = builder.length
                builder.append("来到我的直播间！在这等你好久了~")
                val styleString = SpannableStringBuilder(builder)
                styleString.setSpan(
                    ScalableImageSpan(context, R.drawable.item_chat_guide_anchor),
                    0, iconEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                styleString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff7493)),
                    nameStart, nameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                styleString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_4bb6e7)),
                    nickStart, nickEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                chatGuideTwoContent.text = styleString
                // The view hides at once, while the event is sent later from getWord's callback
                // using freshly fetched text.
                contentReplyTwo.setOnClickListener {
                    getWord(true, dataBean)
                    visibility = View.GONE
                    HttpHelper.getInstance().reportBoxTip(BaseLiveCommonFragment::class.java, dataBean.chatType)
                }
            }
        }
        // Removing first means repeated show calls restart the 10-second window instead of leaving
        // an earlier hide pending.
        visibility = View.VISIBLE
        removeCallbacks(runnable)
        postDelayed(runnable, 10000L)
    }
}
