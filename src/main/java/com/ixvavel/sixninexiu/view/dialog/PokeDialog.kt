/*
 * Chat-room dialog that first shows a hand animation poking a user, then after 2000 ms swaps to
 * three reply choices. One choice sends the message's gift; the other two fetch a chat word and
 * broadcast an action to open the chat input with it. Tapping any choice clears needSendShowNext,
 * so the later dismissal skips posting the next-message-tips action. show and dismiss do nothing
 * unless the context is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.data.Analytics
import app.event.EventManager
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.InstanceHolder
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.dpToPx
import java.net.MalformedURLException

class PokeDialog(val mContext: Context, val roomInfo: RoomInfo?, val chatMsg: ChatMessage?) :
    BaseDialog(mContext) {

    /**
     * Posts the gid from the message's gift info, or the text "null" when there is none. The first
     * callback dismisses the dialog. The second shows the yue_not_enough toast and opens
     * ZhiFuFastCDialog.
     */
    private fun sendGift() {
        HttpHelper.getInstance().sendGift(
            MBLiveChatFragment::class.java,
            roomInfo,
            2,
            0,
            chatMsg?.giftInfo()?.gid.toString(),
            {
                dismiss()
            },
            {
                ToastUtils3.show(context.getString(R.string.yue_not_enough))
                ZhiFuFastCDialog.show(mContext)
            }
        )
    }

    /**
     * Fetches a word of the given type for this room's rid. It broadcasts that word with
     * isShowGuide true in a bundle, then dismisses the dialog.
     */
    private fun sendChat(type: Int?) {
        HttpHelper.getInstance().getThrustWord(MBLiveChatFragment::class.java, roomInfo?.rid, type) {
            val bundle = Bundle()
            bundle.putString("chatMsgContent", it)
            bundle.putBoolean("isShowGuide", true)
            EventManager.getInstance().sendActionWithBundle(
                "action_live_room_send_chat_msg_open_input", bundle
            )
            dismiss()
        }

    }

    /**
     * Cleared by any option tap and read in onDismiss.
     */
    private var needSendShowNext = true

    var mTranslationIn: ObjectAnimator? = null
    /**
     * Moves firstHand along X from +12.5 dp through 0 to −12.5 dp, converted to pixels, in 300 ms
     * passes. The animation reverses forever until stopHandAnim cancels it.
     */
    private fun startHandAnim() {
        val MOVE_DISTANCE = dpToPx(mContext, 12.5f).toFloat()
        mTranslationIn = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.firstHand), "translationX", MOVE_DISTANCE,0f, -MOVE_DISTANCE).apply {
            duration = 300
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        mTranslationIn?.start()
    }

    private fun stopHandAnim() {
        mTranslationIn?.cancel()
    }

    override fun getContentView(): Int {
        return R.layout.dialog_poke
    }

    /**
     * With a non-Activity context this never dismisses.
     */
    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    /**
     * With a non-Activity context the dialog is never shown.
     */
    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
        }
    }

    override fun initEvents() {
        super.initEvents()

        // Each option logs its own event code and clears needSendShowNext before making its
        // request.
        findViewById<ImageView>(R.id.secondPostionOneBg).setOnClickListener {
            Analytics.onEventGlobal("999254")
            needSendShowNext = false
            sendGift()
        }
        findViewById<ImageView>(R.id.secondPostionTwoBg).setOnClickListener {
            Analytics.onEventGlobal("999255")
            needSendShowNext = false
            sendChat(1)
        }
        findViewById<ImageView>(R.id.secondPostionThreeBg).setOnClickListener {
            Analytics.onEventGlobal("999256")

            needSendShowNext = false
            sendChat(2)
        }
    }

    override fun setOnKeyDown(): Boolean = false

    override fun setOnBackgroundDismiss(): Boolean = false

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        startHandAnim()
        findViewById<Group>(R.id.firstView).visibility = View.VISIBLE
        findViewById<Group>(R.id.secondView).visibility = View.GONE

        // After the delay, the animation stops and the choice group replaces the poke group.
        // Window dim drops to 0 only if the Activity is still running.
        val delay = 2000L
        findViewById<ImageView>(R.id.firstHand).postDelayed({
            stopHandAnim()
            findViewById<Group>(R.id.firstView).visibility = View.GONE
            findViewById<Group>(R.id.secondView).visibility = View.VISIBLE

            if (mContext is Activity && !mContext.isFinishing) {
                val attributes = window?.attributes
                attributes?.dimAmount = 0.0f
                window?.attributes = attributes
            }
        }, delay)
        // A message without a nickname shows the text "null" after the @.
        findViewById<TextView>(R.id.firstPokeTv).text = "主播戳了戳@${chatMsg?.nickname}"
        GlideImageLoader.loadCircleImg(
            mContext,
            chatMsg?.headimage,
            findViewById<ImageView>(R.id.firstHeadView)
        )

        // The gift row is filled only when the message has gift info. The icon URL is the resolved
        // base, then gid, then ".png?v=", then the resource path for that gid. For example, gid 12
        // gives …mgift12.png?v=<path>.
        chatMsg?.giftInfo()?.let { giftInfo ->

            giftInfo.gid.let { gid ->
                val version = InstanceHolder.getInstance().getResourcePath("$gid")
                GlideImageLoader.loadImageView(
                    mContext,
                    DomainConfigManager.getInstance().resolveResourceUrl("https://img.cdn.example/resource/mobile/image/gift/mgift") + "${gid}.png?v=${version}",
                    findViewById<ImageView>(R.id.secondPostionOneIcon)
                )
            }
            findViewById<TextView>(R.id.secondPostionOneTv)?.text = "赠送${giftInfo.name}"
            findViewById<TextView>(R.id.secondPostionOneMoney)?.text = "${giftInfo.price}九币"
        }
    }

    /**
     * Posts the next-message-tips action only when the dialog closes without a choice having been
     * tapped.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        if (needSendShowNext) {
            EventManager.getInstance()
                .sendAction("action_common_show_liveroom_next_msg_tips")
        }
    }
}
