/*
 * Shows a first-recharge offer whose tier tabs and gift row both read the shared payData list.
 * initDatas requests the tier list for FirstRechargeCallback and shows the anchor's and current
 * user's avatars, or hides them and re-anchors imageView12. Tapping a tab marks only that bean as
 * selected, records its money in payMoney, scrolls the gift row to the same index and updates both
 * price labels. The dialog listens on EventBus from initView until onDismiss, where it
 * unregisters, logs an event, sends a broadcast, re-enables restart and runs the caller's
 * callback.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.AppGlobals as AppConfig
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.NewUserGiftAdapter
import com.ixvavel.sixninexiu.adapter.NewUserPayAdapter
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import app.event.EventManager as BroadcastSender
import com.ixvavel.sixninexiu.common.event.EventBusHelper
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.SettingsManager
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import app.util.ViewUtils
import app.ui.popup.NewUserGiftBagRulePopup as RulePopup
import app.ui.popup.RechargeTipPopup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * description ：新人专享配置弹窗
 */
class NewUserPayDialog(val  activity: Activity, val roomInfo: RoomInfo?, val  onDismiss: (() -> Unit)?=null) :
    BaseDialog(activity) {

    private var userGiftManager: LinearLayoutManager? = null
    internal var rulePop: RulePopup? = null
    internal var titleAdapter: NewUserPayAdapter?=null
    internal var userGiftAdapter:NewUserGiftAdapter?=null
    var ruleContent:String = ""
    /**
     * Holds the money of the last tapped tier; it stays 0 until a tab is tapped.
     */
    var payMoney:Int = 0

    /**
     * Both adapters are built on this same list instance, so anything that fills it changes what
     * both lists show.
     */
    val payData: MutableList<NewUserGiftResultDataBean> = ArrayList()

    override fun getContentView(): Int = R.layout.dialog_new_user_recharge


    /**
     * Called with a tier's money and price, so money 6 and price 30 show "6元" and a struck-through
     * "原价30元".
     */
    private fun setPrice(price:Int,discount:Int) {
        findViewById<TextView>(R.id.tvPrice).text ="${price}元"
        findViewById<TextView>(R.id.tvDiscountPrice).text ="原价${discount}元"
    }

    /**
     * Any CloseEvent posted on the default EventBus while the dialog is registered closes it.
     */
    @Subscribe
    fun closeNewUserPayDialog(event: CloseEvent){
        dismiss()
    }

    override fun initDatas() {
        super.initDatas()
        val mClient = HttpClient.getInstance()
        mClient.request(
            "https://www.livestream.example/user/getFirstRechargeList",
            null, FirstRechargeCallback(this)
        )

        //主播和当前用户的头像都不为空，才展示两者的头像。否则隐藏头像并重新约束imageView12
        if (roomInfo?.headimage!=null && AppConfig.currentUser?.avatarUrl120!=null) {
            ImageLoader.display(context,roomInfo.headimage,findViewById<CircleImageFrameView>(R.id.anchorHeadImg))
            ImageLoader.display(context,AppConfig.currentUser?.avatarUrl120,findViewById<CircleImageFrameView>(R.id.userHeadImg))
        } else {
            // Building fresh LayoutParams drops imageView12's earlier constraints and margins; it
            // ends up centred across rootLayout, 17dp above mNoticeContentLabel.
            ViewUtils.setVisible(findViewById<Group>(R.id.group), false)
            val btnCancelSubscription = findViewById<ImageView>(R.id.imageView12)
            // 设置新的约束条件
            val params =
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            params.startToStart = R.id.rootLayout
            params.endToEnd = R.id.rootLayout
            params.bottomToTop = R.id.mNoticeContentLabel
            // 设置底部间距
            params.bottomMargin = ViewUtils.dp2px(context,17)
            btnCancelSubscription.layoutParams = params

        }

    }

    override fun initView() {
        super.initView()
        // The check matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<TextView>(R.id.tvDiscountPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        findViewById<RecyclerView>(R.id.recyTitle).layoutManager=
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
        titleAdapter =
            NewUserPayAdapter(context,payData) { position ->
                if (payData.isNotEmpty()) {
                    // Exactly one bean ends up selected; the position is assumed to lie within
                    // payData.
                    payData.forEachIndexed { index, bean ->
                        if (index == position) {
                            bean.selected = true
                            payMoney = bean.money
                        } else {
                            bean.selected = false
                        }
                    } // 更新选中状态
                    titleAdapter?.notifyDataSetChanged()
                    // The gift row only scrolls when it has an item at the tapped index.
                    if ((userGiftAdapter?.itemCount ?: 0) > position) {
                        findViewById<RecyclerView>(R.id.recyGift).scrollToPosition(position)
                    }
                    val price = payData[position].price
                    // When the tier's price is null, both price labels keep their previous text.
                    price?.let { setPrice(payData[position].money, it) }
                }
            }
        findViewById<RecyclerView>(R.id.recyTitle).adapter = titleAdapter

        // Both scroll directions are disabled, so user swipes do not move the gift row; it moves
        // only through scrollToPosition from a tab tap.
        userGiftManager=object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false){
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }

        findViewById<RecyclerView>(R.id.recyGift).layoutManager=userGiftManager
        // The tip is shown above the tapped view, shifted up by the given height plus 28dp.
        userGiftAdapter = NewUserGiftAdapter(context,payData,roomInfo) { view, str, height ->
            RechargeTipPopup(context).showTip(view, str, -(height + ViewUtils.dp2px(context,28)))
        }
        // 设置RecyclerView的适配器以及点击事件监听器
        findViewById<RecyclerView>(R.id.recyGift).adapter = userGiftAdapter
        findViewById<ImageView>(R.id.ivGoPay) .setOnClickListener(GoPayClickListener(this))
        findViewById<ImageView>(R.id.ivRule).setOnClickListener(RuleClickListener(this))
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(CloseClickListener(this))

    }

    override fun isCenter(): Boolean  = true

    /**
     * Unregistering first means no CloseEvent reaches the dialog after this point. The caller's
     * callback runs last, after the broadcast has been sent and the restart flag set.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBusHelper.logEvent("999165")
        BroadcastSender.getInstance().send("action_restart_dialog_msg");
        SettingsManager.instance.setRestartEnabled(true)
        onDismiss?.invoke()
    }

}
