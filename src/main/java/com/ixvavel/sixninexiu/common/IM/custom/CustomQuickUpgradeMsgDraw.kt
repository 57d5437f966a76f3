/*
 * A RelativeLayout that inflates a quick-upgrade chat message layout into itself and fills it for
 * each message. bindMessage shows or hides the message text and a three-option tips panel. When
 * the panel is shown, it colours part of each option label and attaches click listeners. The
 * send-gift listener either signals an open live room through EventManager or enters the room
 * given by rid. Child views are found through getCachedView, which stores findViewById results in
 * a lazily created map, and clearViewCache empties that map.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ActivityUtils
import com.tencent.qcloud.tim.uikit.PushContants
import app.event.EventManager
import app.chat.custom.draw.QuickUpgradeView.RechargeClickListener
import app.chat.custom.draw.QuickUpgradeView.SignClickListener
import com.ixvavel.sixninexiu.manager.PrivateChatManager
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout
import org.json.JSONObject
import java.util.HashMap

class CustomQuickUpgradeMsgDraw(context: Context) : RelativeLayout(context) {


    /**
     * Inflates with this as the root, so findViewById in getCachedView can reach the ids that
     * bindMessage uses.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.message_adapter_quick_upgrade, this)
    }

    /**
     * Maps a view id to the view found for it, and stays null until the first getCachedView call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    @SuppressLint("InflateParams")
    fun bindMessage(
        context: Context, content: String, rid: String, roomType: Int,
        canShowMsg:Boolean,
        canShowUpgradeTips: Boolean
    ) {
        // 绑定数据
        getCachedView(R.id.tv_chat_content)?.visibility = if (canShowMsg) View.VISIBLE else View.GONE
        getCachedView(R.id.tv_chat_content)?.let { (it as TextView).text = content }
        if (canShowUpgradeTips) {
            getCachedView(R.id.quickUpgradeLayout)?.visibility = View.VISIBLE
            val content1 = "首冲10元\n即可解锁"
            val content2 = "赠送1个真爱\n告白即可解锁"
            val content3 = "签到7天\n即可解锁"
            val spannable1 = SpannableString(content1)
            val spannable2 = SpannableString(content2)
            val spannable3 = SpannableString(content3)
            // Each span colours indices from start up to but not including end. Here 2..5 covers
            // "10元", in content2 2..9 covers "1个真爱\n告白", and in content3 2..4 covers "7天".
            spannable1.setSpan(ForegroundColorSpan(Color.parseColor("#7884CE")), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable2.setSpan(ForegroundColorSpan(Color.parseColor("#7884CE")), 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable3.setSpan(ForegroundColorSpan(Color.parseColor("#7884CE")), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            getCachedView(R.id.rechargeTv)?.let { (it as TextView).text = spannable1 }
            getCachedView(R.id.sendGiftTv)?.let { (it as TextView).text = spannable2 }
            getCachedView(R.id.signTv)?.let { (it as TextView).text = spannable3 }
            (getCachedView(R.id.rechargeLayout) as RoundLinearLayout?)?.setOnClickListener(
                RechargeClickListener(context)
            )
            (getCachedView(R.id.sendGiftLayout) as RoundLinearLayout?)?.setOnClickListener(
                SendGiftClickListener(
                    rid.toString(),
                    context,
                    roomType
                )
            )
            (getCachedView(R.id.signLayout) as RoundLinearLayout?)?.setOnClickListener(
                SignClickListener(context)
            )
        } else {
            getCachedView(R.id.quickUpgradeLayout)?.visibility = View.GONE
        }
    }

    internal class SendGiftClickListener(
        private val rid: String?,
        private val context: Context,
        private val roomType: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            PrivateChatManager.getInstance().reportAction(5)
            val obj = JSONObject()
            obj.put("tabName", "热门")
            // Inside a live room, it sends the back action, then sends a bundle asking for the
            // gift panel with the tab named in obj, and returns without entering a room.
            if (PushContants.ISINLIVEROOM) {
                EventManager.getInstance().sendActionWithType("action_mblive_back", 1048581, null)
                val bundle = Bundle().apply {
                    this.putString("gift_tab_selected", obj.toString())
                }
                EventManager.getInstance().sendActionWithBundle("action_show_gift_and_selected_tab", bundle)
                return
            }
            // A null, empty or "0" rid makes the click do nothing; otherwise the room is entered
            // with obj's JSON as the last argument.
            if (!TextUtils.equals(rid, "0") && !TextUtils.isEmpty(rid)) {
                ActivityUtils.enterRoom(
                    context,
                    null, roomType, rid, 1, "", 0, false, obj.toString()
                )
            }
        }

    }


    /**
     * Clears only a map that already exists; later lookups search the view hierarchy again.
     */
    fun clearViewCache(){
        viewCache?.clear()
    }

    fun getCachedView(id:Int): View? {
        if(viewCache == null){
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A stored null counts as a miss, so an id absent from the layout is searched for on every
        // call.
        if (view == null){
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }
}
