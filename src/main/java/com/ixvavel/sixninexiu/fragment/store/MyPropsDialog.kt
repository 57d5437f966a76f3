/*
 * Shows a bottom-sheet detail dialog for one owned store item and lets the user switch it on or
 * off or buy more of it. initView reads props.stocktype (4, 11, 12 or 25) to fill in the labels,
 * the cover image and which buttons show. initDatas wires the two buttons. The operate button
 * calls a StoreApi toggle. On success it flips the matching flag on the shared Props object,
 * rewrites the labels, fires onPropsStateChange and closes. The buy button opens a StoreBuyDialog
 * for the same item, which broadcasts "action_my_props_change" after a purchase, and then closes
 * this dialog straight away.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.core.AppGlobals
import app.event.EventManager
import app.topic.api.StoreApi
import app.util.GlideImageLoader
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import java.net.MalformedURLException

/**
 * The constructor is private, so instances come only from create. mContext is kept for colour
 * lookups and for the Activity checks in show and dismiss.
 */
class MyPropsDialog private constructor(val mContext: Context, val props: Props) : BaseDialog(mContext) {

    companion object {
        const val TENTHOUSAND: Long = 10000
        const val A_HUNDRED_MILLION: Long = 100000000

        fun create(context: Context, props: Props): MyPropsDialog = MyPropsDialog(context, props)
    }

    /**
     * Runs after a successful toggle, just before dismiss. If it is null, nothing is notified.
     */
    var onPropsStateChange: (() -> Unit)? = null
    /**
     * The var above already generates a JVM setter with the same name and signature, so this
     * overload is renamed to avoid the clash.
     */
    @JvmName("setOnPropsStateChangeBlock")
    fun setOnPropsStateChange(onPropsStateChange: () -> Unit) {
        this.onPropsStateChange = onPropsStateChange
    }

    override fun getContentView(): Int = R.layout.dialog_my_props

    override fun isBottomPop(): Boolean  = true

    override fun setDialogWith(): Float = 1f

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        // Branch 12 later overwrites this name with one built from gid.
        findViewById<TextView>(R.id.tv_props_name).text = props.name
        findViewById<TextView>(R.id.tv_props_time_remain).text = props.deadLine
        // Any stocktype other than these four leaves only the name and deadline filled, with the
        // layout defaults for everything else.
        when (props.stocktype) {
            //vip
            4 -> {
                // Type 4 hides the operate button, so it has no toggle. Its state label comes from
                // status, not isactive.
                setVisibleOrHidden(findViewById<RoundTextView>(R.id.tv_props_opt), false)
                if (props.status == 1) {
                    findViewById<TextView>(R.id.tv_props_state).text = "启用中"
                } else {
                    findViewById<TextView>(R.id.tv_props_state).text = "已暂停"
                    findViewById<TextView>(R.id.tv_props_state).setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
                }
                // A gid outside these four values leaves the cover at its layout default.
                when (props.gid) {
                    "800001" -> {
                        findViewById<ImageView>(R.id.iv_props_cover).setImageResource(R.drawable.icon_store_vip_1)
                    }
                    "800002" -> {
                        findViewById<ImageView>(R.id.iv_props_cover).setImageResource(R.drawable.icon_store_vip_2)
                    }
                    "800003" -> {
                        findViewById<ImageView>(R.id.iv_props_cover).setImageResource(R.drawable.icon_store_vip_3)
                    }
                    "800004" -> {
                        findViewById<ImageView>(R.id.iv_props_cover).setImageResource(R.drawable.icon_store_vip_4)
                    }
                }
            }
            //隐身
            11 -> {
                // Type 11 reads its state from isactive. A value of 1 means enabled, and any other
                // value counts as disabled.
                if (props.isactive == 1) {
                    findViewById<TextView>(R.id.tv_props_state).text = "启用中"
                    findViewById<RoundTextView>(R.id.tv_props_opt).text = "取消"
                } else {
                    findViewById<TextView>(R.id.tv_props_state).text = "未启用"
                    findViewById<RoundTextView>(R.id.tv_props_opt).text = "启用"
                }
                findViewById<ImageView>(R.id.iv_props_cover).setImageResource(R.drawable.icon_store_prop_yinshen)
            }
            //靓号
            12 -> {
                findViewById<TextView>(R.id.tv_props_name).text = "靓号${props.gid}"
                setVisibleOrHidden(findViewById<TextView>(R.id.tv_beauty_number), true)
                findViewById<TextView>(R.id.tv_beauty_number).text = props.gid
                if (props.isactive == 1) {
                    findViewById<TextView>(R.id.tv_props_state).text = "启用中"
                    findViewById<RoundTextView>(R.id.tv_props_opt).text = "取消"
                } else {
                    findViewById<TextView>(R.id.tv_props_state).text = "未启用"
                    findViewById<RoundTextView>(R.id.tv_props_opt).text = "启用"
                }
                // The length of the gid picks the background and the digit colour. For example,
                // "12345" has length 5, so it gets bg_5 with white text. Lengths 1–2 and 7 or more
                // fall through to bg_7. A null gid skips this block, so the cover stays at its
                // default.
                props.gid?.length?.let { length ->
                    when (length) {
                        3 -> {
                            findViewById<ImageView>(R.id.iv_props_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_3)
                            findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.color_ffda9e))
                        }
                        4 -> {
                            findViewById<ImageView>(R.id.iv_props_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_4)
                            findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                        }
                        5 -> {
                            findViewById<ImageView>(R.id.iv_props_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_5)
                            findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        }
                        6 -> {
                            findViewById<ImageView>(R.id.iv_props_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_6)
                            findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        }
                        else -> {
                            findViewById<ImageView>(R.id.iv_props_cover).setImageResource(R.drawable.icon_store_beauty_number_bg_7)
                            findViewById<TextView>(R.id.tv_beauty_number).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        }
                    }
                }
            }
            //发送广播
            25 -> {
                // Type 25 hides the buy button and instead shows the banner group with the big
                // image loaded into it.
                setVisibleOrHidden(findViewById<RoundTextView>(R.id.tv_props_buy), false)
                setVisibleOrHidden(findViewById<Group>(R.id.gp_banner),true)
                GlideImageLoader.loadImageView(context, props.big_imgurl, findViewById(R.id.iv_banner))
                // The title is formatted with the current user's nickname, or with an empty string
                // when there is no current user.
                findViewById<TextView>(R.id.tv_banner_title).text = context.getString(R.string.send_props, AppGlobals.currentUser?.nickname ?: "")
                // This re-anchors the name label below tv_bg so it sits under the banner. It only
                // happens when the label's params are ConstraintLayout params.
                val params = findViewById<TextView>(R.id.tv_props_name).layoutParams
                if (params is ConstraintLayout.LayoutParams) {
                    params.topToBottom = findViewById<com.ixvavel.sixninexiu.view.shape.RoundTextView>(R.id.tv_bg).id
                }
                // Type 25 reads its state from status rather than isactive.
                if (props.status == 1) {
                    findViewById<TextView>(R.id.tv_props_state).text = "启用中"
                    findViewById<RoundTextView>(R.id.tv_props_opt).text = "取消"
                } else {
                    findViewById<TextView>(R.id.tv_props_state).text = "未启用"
                    findViewById<RoundTextView>(R.id.tv_props_opt).text = "启用"
                }
            }
        }
    }

    override fun initDatas() {
        super.initDatas()
        // There is no branch for type 4; its operate button was hidden in initView.
        findViewById<RoundTextView>(R.id.tv_props_opt).setOnClickListener {
            when (props.stocktype) {
                //隐身
                11 -> {
                    operateYinShen()
                }
                //靓号
                12 -> {
                    operateBeautyNumber()
                }
                //发送广播
                25 -> {
                    operateBanner()
                }
            }
        }
        findViewById<RoundTextView>(R.id.tv_props_buy).setOnClickListener {
            when (props.stocktype) {
                //vip
                4 -> {
                    // This builds a VipPrivilege from the gid, name and price info. The dialog may
                    // be null, so show and the callback are both null-safe.
                    val dialog = StoreBuyDialog.createVipDialog(context, VipPrivilege(props.gid, null,
                            props.name, props.priceInfo, 0), false)
                    dialog?.show()
                    dialog?.setBuySucceed {
                        // The broadcast runs only after the purchase dialog reports success, not
                        // when it is opened.
                        EventManager.getInstance().sendAction("action_my_props_change")
                    }
                }
                //隐身
                11 -> {
                    val dialog = StoreBuyDialog.createPropsDialog(context, StoreProps(props.tips, props.name, props.priceInfo), false)
                    dialog?.show()
                    dialog?.setBuySucceed {
                        EventManager.getInstance().sendAction("action_my_props_change")
                    }
                }
                //靓号
                12 -> {
                    val dialog = StoreBuyDialog.createBeautyNumberDialog(context, Account().apply {
                        accountid = props.gid
                        // bit is the gid length as a string, for example "88888" gives "5". It is
                        // "0" when gid is null.
                        bit = props.gid?.run { this.length.toString() } ?: "0"
                        priceInfo = props.priceInfo
                    }, false)
                    dialog?.show()
                    dialog?.setBuySucceed {
                        EventManager.getInstance().sendAction("action_my_props_change")
                    }
                }
            }
            // This runs for every stocktype, so this dialog closes while the purchase dialog stays
            // open.
            dismiss()
        }

    }

    override fun show() {
        // Showing only happens for an Activity that is neither finishing nor destroyed. With a
        // non-Activity context, the dialog never shows.
        if (mContext is Activity && !mContext.isFinishing && !mContext.isDestroyed) {
            super.show()
        }
    }

    override fun dismiss() {
        // This uses the same guard as show. With a non-Activity context, or once the Activity is
        // finishing, dismiss does nothing.
        if (mContext is Activity && !mContext.isFinishing && !mContext.isDestroyed) {
            super.dismiss()
        }
    }

    /**
     * The call needs a non-null gid but does not pass it. It sends the inverse of isactive: 1
     * becomes 0, and anything else becomes 1. On failure, only the server message is toasted;
     * props stays unchanged and the dialog stays open.
     */
    private fun operateYinShen() {
        props.gid?.run {
            StoreApi.setUserStatus(props.isactive.run { if (this == 1) 0 else 1 }, {
                // This flips the local flag based on its value before the call, so props matches
                // the requested state without a refetch.
                if (props.isactive == 1) {
                    props.isactive = 0
                    findViewById<TextView>(R.id.tv_props_state)?.text = "未启用"
                    findViewById<RoundTextView>(R.id.tv_props_opt)?.text = "启用"
                    ToastUtils3.show("隐身状态已关闭")
                } else {
                    props.isactive = 1
                    findViewById<TextView>(R.id.tv_props_state)?.text = "已启用"
                    findViewById<RoundTextView>(R.id.tv_props_opt)?.text = "取消"
                    ToastUtils3.show("隐身状态已开启")
                }
                // The callback fires before dismiss, so listeners see the already-flipped props.
                onPropsStateChange?.invoke()
                dismiss()
            }, { _, msg ->
                ToastUtils3.show(msg)
            })
        }
    }

    private fun operateBeautyNumber() {
        // The same call with the gid is made for both enabling and cancelling. The direction is
        // decided only locally from isactive when the call succeeds. On failure, the server
        // message is toasted and nothing changes.
        props.gid?.run {
            StoreApi.editAccountId(this, {
                if (props.isactive == 1) {
                    props.isactive = 0
                    findViewById<TextView>(R.id.tv_props_state)?.text = "未启用"
                    findViewById<RoundTextView>(R.id.tv_props_opt)?.text = "启用"
                    ToastUtils3.show("取消成功")
                } else {
                    props.isactive = 1
                    findViewById<TextView>(R.id.tv_props_state)?.text = "已启用"
                    findViewById<RoundTextView>(R.id.tv_props_opt)?.text = "取消"
                    ToastUtils3.show("启用成功")
                }
                onPropsStateChange?.invoke()
                dismiss()
            }, { _, msg ->
                ToastUtils3.show(msg)
            })
        }
    }

    private fun operateBanner() {
        // This keys on props.id rather than gid and requests the inverse of status. Both success
        // branches toast the server's message instead of a fixed text.
        props.id?.run {
            StoreApi.setSendGiftBanner(if (props.status == 1) 0 else 1, this, {
                if (props.status == 1) {
                    props.status = 0
                    findViewById<TextView>(R.id.tv_props_state)?.text = "未启用"
                    findViewById<RoundTextView>(R.id.tv_props_opt)?.text = "启用"
                    ToastUtils3.show(it.message)
                } else {
                    props.status = 1
                    findViewById<TextView>(R.id.tv_props_state)?.text = "已启用"
                    findViewById<RoundTextView>(R.id.tv_props_opt)?.text = "取消"
                    ToastUtils3.show(it.message)
                }
                // As with the other toggles, the callback fires before dismiss, so listeners see
                // the updated status.
                onPropsStateChange?.invoke()
                dismiss()
            }, { _, msg ->
                ToastUtils3.show(msg)
            })
        }
    }
}
