/*
 * Bottom dialog that shows the naming panel for the gift gid: the gift, the current holder and how
 * many more the viewing user still needs. initDatas fetches the panel over HTTP and fills the
 * views. While the receiver registered in initView is active, broadcasts either repaint the same
 * views from a bundled NamingData or mark a send as in progress. That in-progress flag stops the
 * one-key button from opening GiftNamingConfirmDialog. onDismiss removes the receiver, closes the
 * confirm dialog and cancels pending requests.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.util.DensityUtil
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.common.util.ToastUtil
import app.event.EventManager as AppBroadcastHelper
import app.event.EventBroadcaster.BroadcastListener
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NamingData
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.databinding.DialogGiftNamingBinding
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

class GiftNamingDialog(
    val mContext: Context,
    val gid: String,
    val isShowGray: Int,
) : BaseDialog(mContext), BroadcastListener {
    /**
     * Inflated on first access, which also installs the root as the content view.
     */
    private val binding: DialogGiftNamingBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogGiftNamingBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Created in initView and unregistered in onDismiss; null until initView runs.
     */
    private var receiver: BroadcastReceiver? = null
    private var giftNamingConfirmDialog: GiftNamingConfirmDialog? = null

    override fun getContentView(): Int = R.layout.dialog_gift_naming

    override fun isBottomPop(): Boolean = true

    override fun setBackgroundDimAlpha(): Float = 0f

    /**
     * True after an action_one_key_send_gift_to_naming broadcast; cleared by fresh panel data or
     * by dismissal. While true, the one-key button only shows a toast.
     */
    private var isSendToNaming = false

    /**
     * Dismisses only when the context is an Activity that is not finishing; with any other context
     * the call does nothing.
     */
    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    override fun initDatas() {
        super.initDatas()
        // Requests are tagged with this class so that onDismiss can cancel them by the same tag.
        HttpHelper.getInstance()
            .getNamingPanelInfo(GiftNamingDialog::class.java, gid, {
                // A null response leaves the views untouched; a failure shows its message as a
                // toast through the second callback.
                it?.let {
                    isSendToNaming = false
                    binding.giftNameTv.text = it.data?.gName
                    binding.giftPriceTv.text = "${it.data?.gPrice}九币/个"
                    GlideImageLoader.loadImageView(mContext, it.data?.gPic, binding.giftIv)
                    binding.namingUserName.text = it.data?.namIngName
                    binding.namingGiftNum.text = "${it.data?.namIngCount}个"
                    GlideImageLoader.loadCircleImg(mContext, it.data?.namIngheadimage, binding.namingUserIv)
                    // An isNaming of 1 shows the holder block and 0 shows waitingNaming below; any
                    // other value hides both.
                    binding.namingGroup.setVisibleOrHidden(it.data?.isNaming == 1)
                    binding.currentUserName.text = it.data?.nickname
                    val content = "距离冠名还差${it.data?.lastCount}个"
                    val ss = SpannableString(content)
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#FEE187"))
                    // The fixed prefix is six characters, so the span colors exactly the count.
                    // With lastCount "12" it covers indices 6 to 8.
                    ss.setSpan(colorSpan, 6, it.data?.lastCount?.length!! + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    binding.lastCountTv.text = ss
                    GlideImageLoader.loadCircleImg(mContext, it.data?.headimage, binding.currentUserIv)
                    binding.waitingNaming.setVisibleOrHidden(it.data?.isNaming == 0)
                    // The bottom area is shown only when nameIngIsSelf is 0.
                    binding.bottomLayout.setVisibleOrHidden(it.data?.nameIngIsSelf == 0)
                }
            }, {
                it?.let { message ->
                    ToastUtil.showToast(message)
                }
            })
    }

    override fun initEvents() {
        super.initEvents()
        binding.backIv.setOnClickListener { dismiss() }
        // The button is hidden when isShowGray is 1 and shown for any other value.
        binding.oneKeyNamingBtn.setVisibleOrHidden(isShowGray != 1)
        binding.oneKeyNamingBtn.setOnClickListener {
            if (DensityUtil.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Blocks a new confirm dialog while a send to naming is reported as in progress.
            if (isSendToNaming) {
                ToastUtil.showToast("正在夺冠名中，请稍后重试")
                return@setOnClickListener
            }
            // Each tap creates a fresh confirm dialog, replacing the stored reference.
            giftNamingConfirmDialog = GiftNamingConfirmDialog(mContext, gid)
            giftNamingConfirmDialog?.show()
        }
    }


    override fun initView() {
        super.initView()
        // This dialog is the listener, so both actions below arrive in onReceive until onDismiss
        // unregisters it.
        receiver = AppBroadcastHelper.getInstance().getBroadcaster().createReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_refresh_naming_data")
        intentFilter.addAction("action_one_key_send_gift_to_naming")
        AppBroadcastHelper.getInstance().getBroadcaster().registerReceiver(receiver, intentFilter)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Reset so that a later show starts with the button usable.
        isSendToNaming = false
        AppBroadcastHelper.getInstance().getBroadcaster().unregisterReceiver(receiver)
        // The confirm dialog closes along with this one; its reference is cleared only when it was
        // still showing.
        if (giftNamingConfirmDialog != null && giftNamingConfirmDialog?.isShowing == true) {
            giftNamingConfirmDialog?.dismiss()
            giftNamingConfirmDialog = null
        }
        // Cancels pending panel requests that carry this class as their tag.
        HttpHelper.getInstance().cancelRequests(GiftNamingDialog::class.java)
    }

    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        if ("action_refresh_naming_data" == action) {
            // Does the same view updates as initDatas, but reads them from the bundled NamingData
            // and uses trueLastCount. A missing bundle or extra falls back to a fresh request.
            val data: NamingData? = bundle?.getSerializable("namingData") as NamingData?
            if (data != null) {
                isSendToNaming = false
                binding.giftNameTv.text = data.gName
                binding.giftPriceTv.text = "${data.gPrice}九币/个"
                GlideImageLoader.loadImageView(mContext, data.gPic, binding.giftIv)
                binding.namingUserName.text = data.namIngName
                binding.namingGiftNum.text = "${data.namIngCount}个"
                GlideImageLoader.loadCircleImg(mContext, data.namIngheadimage, binding.namingUserIv)
                binding.namingGroup.setVisibleOrHidden(data.isNaming == 1)
                binding.currentUserName.text = data.nickname
                val content = "距离冠名还差${data.trueLastCount}个"
                val ss = SpannableString(content)
                val colorSpan = ForegroundColorSpan(Color.parseColor("#FEE187"))
                ss.setSpan(colorSpan, 6, data.trueLastCount?.length!! + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.lastCountTv.text = ss
                GlideImageLoader.loadCircleImg(mContext, data.headimage, binding.currentUserIv)
                binding.waitingNaming.setVisibleOrHidden(data.isNaming == 0)
                binding.bottomLayout.setVisibleOrHidden(data.nameIngIsSelf == 0)
            } else {
                initDatas()
            }
        } else if ("action_one_key_send_gift_to_naming" == action) {
            // Only sets the flag; the views do not change until refresh data arrives.
            isSendToNaming = true
        }
    }

    /**
     * Uses the same guard as dismiss, so the dialog is shown only on a live Activity.
     */
    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
        }
    }
}
