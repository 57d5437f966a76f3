/*
 * Shows a slide-in guide card for new users in a live room that either invites them to send a
 * greeting chat message or to send a gift, depending on the type passed to initView. initView
 * stores the room, the chat flag and the type, then fills the card and wires the button; show
 * animates the card in, sizes it and schedules mRunnable to hide it after three seconds. The
 * pending hide is cancelled when the window goes away, when detached is called, or when a gift
 * send succeeds. Both hide paths report the current type and whether the hide was timed through
 * ViewGoneListener.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppGlobals
import app.data.Analytics
import app.event.EventManager
import app.util.AppUtils
import app.util.CommonUtils
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.bugly.crashreport.CrashReport
import java.lang.ref.SoftReference
import org.json.JSONObject

/**
 * 新人引导打招呼
 */
class NewUserInteractionChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var roomInfo: RoomInfo? = null
    var isChat = false
    var currentType = 0
    /**
     * Receives the card type and true when the timed hide fires, or false when a successful gift
     * send hides the card outside chat mode.
     */
    var ViewGoneListener: ((Int, Boolean) -> Unit)? = null
    var animator: ObjectAnimator? = null


    /**
     * The card starts hidden and only becomes visible through initView with isChat set, or through
     * show.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_new_user_interaction_chat, this)
        visibility = GONE
    }

    companion object {
        // type 0 打招呼 1 引导送礼
        const val INTERACTION_TYPE_CALL = 0
        const val INTERACTION_TYPE_SEND = 1
    }

    /**
     * Posted by show with a 3000 ms delay and removed in onWindowVisibilityChanged, detached and
     * the gift-send success callback.
     */
    val mRunnable = SafeGoneRunnable(this)

    // Holds the view softly so a pending hide does not keep it alive
    class SafeGoneRunnable(view: NewUserInteractionChatView?) : Runnable {
        val viewRef: SoftReference<NewUserInteractionChatView?> =
            SoftReference<NewUserInteractionChatView?>(view)

        override fun run() {
            // Each get() is a separate lookup, so if the view has been collected nothing runs; if
            // the reference clears between the calls, the listener receives 2, which matches
            // neither type constant.
            viewRef.get()?.ViewGoneListener?.invoke(viewRef.get()?.currentType ?: 2, true)
            viewRef.get()?.visibility = GONE
        }
    }

    /**
     * Outside chat mode visibility is left unchanged here, so the card appears only once show is
     * called. A type other than the two constants skips the content setup but still sets the
     * title, and any exception is reported to Bugly instead of being thrown.
     */
    fun initView(roomInfo: RoomInfo?, isChat: Boolean, type: Int) {
        this.roomInfo = roomInfo
        this.isChat = isChat
        this.currentType = type
        if (isChat) {
            visibility = VISIBLE
        }
        try {
            when (type) {
                INTERACTION_TYPE_CALL -> {
                    findViewById<ImageView>(R.id.bgView).setBackgroundResource(R.drawable.new_user_interaction_call_chatbg)
                    AppUtils.loadSvga("new_user_treasure_get_bag_vibrate.svga", findViewById<SVGAImageView>(R.id.giftIv))
                    findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.item_chat_guide_hi_icon)
                    findViewById<RoundTextView>(R.id.send).text = "打招呼"
                    findViewById<TextView>(R.id.content).text = "哥哥，跟我打个招呼，\n可以获得幸运礼包哦~"
                    // setOnClickListener replaces the previous listener, so after repeated
                    // initView calls only the handler for the latest type is active.
                    findViewById<RoundTextView>(R.id.send).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            if (CommonUtils.isFastDoubleClick()) {
                                return
                            }
                            Analytics.onEventGlobal("999258")
                            sendChatMessage()
                        }
                    })
                }
                INTERACTION_TYPE_SEND -> {
                    findViewById<ImageView>(R.id.bgView).setBackgroundResource(R.drawable.new_user_interaction_send_chatbg)
                    AppUtils.loadSvga("new_user_treasure_get_gift_vibrate.svga", findViewById<SVGAImageView>(R.id.giftIv))
                    animator?.cancel()
                    findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.item_chat_guide_send_icon)
                    findViewById<RoundTextView>(R.id.send).text = "去赠送"
                    findViewById<TextView>(R.id.content).text = "哥哥，我想要个【亲吻】你能送我吗？"
                    findViewById<RoundTextView>(R.id.send).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            if (CommonUtils.isFastDoubleClick()) {
                                return
                            }
                            Analytics.onEventGlobal("999259")
                            // In chat mode, a user whose regNewUserInfo exists and whose
                            // hasSendGiftPop is not true gets the gift panel opened on the given
                            // tab and gift id instead of a direct send. Any other case, including
                            // every tap outside chat mode, sends the gift straight away.
                            if (isChat) {
                                if (AppGlobals.currentUser?.regNewUserInfo != null && AppGlobals.currentUser?.regNewUserInfo?.hasSendGiftPop != true) {
                                    val bundle = Bundle()
                                    bundle.putString("gift_tab_selected", JSONObject().apply {
                                        put("tabName", "热门")
                                        put("giftId", "2000752")
                                        put("isContainsGift", false)
                                    }.toString())
                                    EventManager.getInstance().sendActionWithBundle("action_show_gift_and_selected_tab", bundle)
                                } else {
                                    sendGift()
                                }
                            } else {
                                sendGift()
                            }

                        }
                    })
                }
            }
            // If currentUser is null, the string template produces "@null".
            findViewById<TextView>(R.id.title).text = "@${AppGlobals.currentUser?.nickname}"
            // Starts the button background only when it is a frame animation; other drawables are
            // left as they are.
            findViewById<RoundTextView>(R.id.send).background?.let {
                if (it is AnimationDrawable) {
                    it.start()
                }
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(
                Exception("新人打招呼异常捕获__e = $e  \n" +
                        "   roomInfo = ${roomInfo}    \n" +
                        "  isChat = ${isChat}    type  = ${type} "))
        }
    }

    private fun sendChatMessage() {
        // The chat word arrives in a callback, and the action that opens the input, prefilled with
        // that text and flagged as guide and new-user interaction, is sent only from inside it.
        HttpHelper.getInstance().getChatWord(BaseLiveCommonFragment::class.java) { chatMsg ->
            val bundle = Bundle()
            bundle.putString("chatMsgContent", chatMsg)
            bundle.putBoolean("isShowGuide", true)
            bundle.putBoolean("isNewUserInteraction", true)
            EventManager.getInstance().sendActionWithBundle("action_live_room_send_chat_msg_open_input", bundle)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Dropping the pending hide here means neither the listener nor the GONE change runs while
        // the window is gone.
        if (visibility == GONE) {
            removeCallbacks(mRunnable)
        }
    }

    fun detached() {
        removeCallbacks(mRunnable)
    }

    /**
     * If AppGlobals.appContext is null the method returns before any animation, sizing or
     * scheduling. Otherwise the card is made visible and the three-second hide is posted.
     */
    fun show(isLarge: Boolean) {
        try {
            val appContext: Context = AppGlobals.appContext ?: return
            // The card slides in from one screen short side to the left, for example from -1080 to
            // 0 on a 1080-pixel short side, over 1000 ms.
            val mTranslationIn = ObjectAnimator.ofFloat(this, "translationX", -AppGlobals.getScreenShortSide(appContext).toFloat(), 0f)
            mTranslationIn.duration = 1000
            mTranslationIn.start()
            if (isLarge) {
                val params = layoutParams
                // A large layout takes half the screen width, for example 540 on a 1080-pixel
                // screen; otherwise the card fills its parent's width.
                params.width = AppGlobals.screenWidth / 2
                layoutParams = params
                requestLayout()
            } else {
                val params = layoutParams
                params.width = LayoutParams.MATCH_PARENT
                layoutParams = params
                requestLayout()
            }
            visibility = VISIBLE
            postDelayed(mRunnable, 3000)
        } catch (e: Exception) {
            CrashReport.postCatchedException(
                Exception("新人打招呼-show 方法异常捕获__e = $e  \n" +
                        "   roomInfo = ${roomInfo}    \n" +
                        "  isChat = ${isChat}    type  = ${currentType} "))
        }

    }

    private fun sendGift() {
        // The first lambda runs for a successful send and the second one shows the toast and opens
        // the pay dialog.
        HttpHelper.getInstance().sendGift(MBLiveChatFragment::class.java, roomInfo, 1, 2, "", {
            try {
                // Cancelling the timed hide prevents the listener from also being called with true
                // after this success path.
                removeCallbacks(mRunnable)
                // Clears the flag, as SendGiftCallback does for type 1, so a later tap in chat mode
                // opens the gift panel.
                AppGlobals.currentUser?.regNewUserInfo?.hasSendGiftPop = false
                // In chat mode the card stays visible after a send, so the user can keep
                // interacting with it.
                if (!isChat) {
                    visibility = GONE
                    ViewGoneListener?.invoke(currentType, false)
                }
            } catch (e: Exception) {
                CrashReport.postCatchedException(
                    Exception("新人打招呼-sendGift 方法异常捕获__e = $e  \n" +
                            "   roomInfo = ${roomInfo}    \n" +
                            "  isChat = ${isChat}    type  = ${currentType} "))
            }
        }, {
            ToastUtils3.showToast(context.getString(R.string.yue_not_enough))
            context?.let { ZhiFuFastCDialog.start(it) }
        })
    }
}
