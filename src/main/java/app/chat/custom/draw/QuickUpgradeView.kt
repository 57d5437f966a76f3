/*
 * Shows a chat message bubble that can carry an upgrade panel with three unlock actions: first
 * recharge, sending a gift and signing in. The view inflates its layout into itself once.
 * showUpgradeTips then sets the message's visibility and text, and when the panel is enabled it
 * fills three highlighted captions and attaches one click listener per action. Each listener first
 * reports its own action code to PrivateChatManager and then opens the matching dialog, room or
 * sign page.
 */
package app.chat.custom.draw

import android.annotation.SuppressLint
import android.app.Activity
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
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.LabelConstants
import app.event.EventManager
import app.util.AppNavigator
import com.tencent.qcloud.tim.uikit.PushContants
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.util.SignNewManager
import com.ixvavel.sixninexiu.manager.PrivateChatManager
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeNewDialog
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout
import org.json.JSONObject

class QuickUpgradeView(context: Context) : RelativeLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.message_adapter_quick_upgrade, this)
    }

    /**
     * Can be called again on a reused view. Visibility is reset every time for both the text and
     * the panel, and the listeners are replaced each time the panel is shown. The listeners keep
     * the context passed here, not the view's own context.
     */
    @SuppressLint("InflateParams")
    fun showUpgradeTips(
        context: Context,
        content: String,
        rid: String,
        roomType: Int,
        signUrl: String,
        canShowMsg: Boolean,
        canShowUpgradeTips: Boolean
    ) {
        val contentTv = findViewById<TextView>(R.id.tv_chat_content)
        contentTv?.visibility = if (canShowMsg) View.VISIBLE else View.GONE
        // The text is set even when the message is hidden.
        findViewById<TextView>(R.id.tv_chat_content)?.text = content
        if (canShowUpgradeTips) {
            findViewById<ConstraintLayout>(R.id.quickUpgradeLayout)?.visibility = View.VISIBLE


            val rechargeSpan = SpannableString("首充10元\n即可解锁")
            // Indices 2 to 5 (end exclusive) colour "10元". The span ranges must be kept in step if
            // any caption text changes.
            rechargeSpan.setSpan(ForegroundColorSpan(Color.parseColor("#7884CE")), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.rechargeTv)?.text = rechargeSpan

            val GiftSpan = SpannableString("赠送1个真爱\n告白即可解锁")
            // Indices 2 to 6 colour "1个真爱".
            GiftSpan.setSpan(ForegroundColorSpan(Color.parseColor("#7884CE")), 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.sendGiftTv)?.text = GiftSpan

            val signSpan = SpannableString("签到7天\n即可解锁")
            // Indices 2 to 4 colour "7天".
            signSpan.setSpan(ForegroundColorSpan(Color.parseColor("#7884CE")), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.signTv)?.text = signSpan


            //首充
            findViewById<RoundLinearLayout>(R.id.rechargeLayout)?.setOnClickListener(
                RechargeClickListener(
                    context
                )
            )

            //礼物
            findViewById<RoundLinearLayout>(R.id.sendGiftLayout)?.setOnClickListener(
                GiftClickListener(
                    rid,
                   roomType,
                    context
                )
            )
            //签到
            findViewById<RoundLinearLayout>(R.id.signLayout)?.setOnClickListener(
                SignClickListener(
                    context,
                    signUrl,
                )
            )
        }else{
            // With the panel hidden, this call sets up no listeners.
            findViewById<ConstraintLayout>(R.id.quickUpgradeLayout)?.visibility = View.GONE
        }

    }

    class RechargeClickListener (private val context:Context) :View.OnClickListener{
        override fun onClick(p0: View?) {
            PrivateChatManager.getInstanceLazy().reportAction(4)
            FirstRechargeNewDialog(context, null).show()
        }

    }

    class GiftClickListener(
        private val rid:String,
        private val roomType:Int,
        private val context:Context,
    ) :View.OnClickListener{
        override fun onClick(p0: View?) {
            PrivateChatManager.getInstanceLazy().reportAction(5)
            val jsonObject = JSONObject()
            jsonObject.put("tabName", "热门")
            // Inside a live room, it asks that room to return and then opens the gift panel on the
            // tab named in the JSON. Otherwise it opens the anchor's room, but only when rid is
            // non-empty and not "0". In any other case it does nothing.
            if (PushContants.ISINLIVEROOM) {
                EventManager.getInstance().sendActionWithType("action_mblive_back", 1048581, null)
                val bundle = Bundle()
                bundle.putString("gift_tab_selected", jsonObject.toString())
                EventManager.getInstance().sendActionWithBundle("action_show_gift_and_selected_tab", bundle)
            } else if (!TextUtils.equals(rid, "0") && !TextUtils.isEmpty(rid)) {
                val anchorInfo = AnchorInfo()
                anchorInfo .rid = rid
                anchorInfo .roomType = roomType
                anchorInfo.status = 1
                anchorInfo.enterFrom = LabelConstants.PRIVATE_CHAT_UPGRADE_TIP
                AppNavigator.openRoom(context, anchorInfo)
            }

        }

    }

    class SignClickListener(private val context:Context,private val  signUrl:String) :View.OnClickListener{
        /** Opens the default sign page. */
        constructor(context: Context) : this(context, "")

        override fun onClick(p0: View?) {
            PrivateChatManager.getInstanceLazy().reportAction(3)
            val manager= SignNewManager.instance
            // The context must be an Activity, or this cast throws when the sign item is clicked.
            manager.openSignPage(context as Activity,signUrl)
        }

    }


}
