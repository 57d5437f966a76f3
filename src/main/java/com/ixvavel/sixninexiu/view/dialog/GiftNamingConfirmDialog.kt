/*
 * A bottom pop-up that loads last-send details for one gift id, shows the gift's image, name,
 * price and a highlighted count, and on send posts an event bundle before closing. initView
 * disables the send button, and only the success callback of the request in initDatas stores
 * lastCount and enables it again. The send handler branches on that stored count. show and dismiss
 * act only when the context is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.databinding.DialogGiftNamingConfirmBinding

import kotlin.LazyThreadSafetyMode

import app.util.DensityUtil3
import app.util.GlideImageLoader
import app.util.ToastUtil2
import app.event.EventManager

class GiftNamingConfirmDialog(val mContext: Context, val gid: String) : BaseDialog(mContext) {
    /**
     * The first access inflates the layout and calls setContentView, so whichever method touches
     * binding first decides when the content view is set.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogGiftNamingConfirmBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }
    /**
     * Stays 0 until the request succeeds, and 0 makes the send button post a refresh event instead
     * of a send.
     */
    private var lastCount = 0

    override fun getContentView(): Int {
       return R.layout.dialog_gift_naming_confirm
    }

    override fun initDatas() {
        super.initDatas()
        HttpHelper.getInstance().getWeekStarGiftLastInfo(GiftNamingConfirmDialog::class.java, gid, {
            it?.let { data ->
                data.data?.let {
                    lastCount = it.lastCount
                    binding.giftIv.let { iv->
                        GlideImageLoader.loadImageView(mContext, it.gPic, iv)
                    }
                    binding.giftNameTv.text = it.gName.toString()
                    binding.giftPriceTv.text = "（${it.gPrice}九币）"
                    // highlight the count that follows the two leading characters
                    val str = SpannableString("连送${lastCount}个可冠名").apply {
                        // For lastCount 120 the text has three digits at indices 2 to 4, and the
                        // span end is 3 + 2 = 5.
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#FEE187")),
                            2,
                            lastCount.toString().length+2,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    binding.needSendCount.text = str
                    binding.sendBtn.isClickable = true
                    binding.sendBtn.isEnabled = true
                }
            }
        }, {
            // A failed request only shows a toast, so the send button stays disabled.
            it?.let { msg->
                ToastUtil2.showToast(msg)
            }
        })
    }

    override fun initView() {
        super.initView()
        binding.sendBtn?.isClickable = false
        binding.sendBtn?.isEnabled = false
    }

    override fun isBottomPop() = true

    override fun setBackgroundDimAlpha() = 0.5f

    override fun initEvents() {
        super.initEvents()
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        binding.sendBtn.setOnClickListener {
            if (DensityUtil3.isFastDoubleClick()) return@setOnClickListener
            val giftInfo =  GiftInfo().apply {
                // toInt throws if gid is not a decimal integer.
                gid = this@GiftNamingConfirmDialog.gid.toInt()
            }
            val bundle = Bundle().apply {
                putSerializable("giftInfo", giftInfo)
            }
            if (lastCount > 0) {
                // The count is capped, so 12000 is sent as 9999.
                bundle.putInt("lastCount", if (lastCount > 9999) 9999 else lastCount)
                EventManager.getInstance().sendActionWithBundle("action_one_key_send_gift_to_naming", bundle)
            } else {
                EventManager.getInstance().sendActionWithBundle("action_refresh_naming_data", null)
            }
            dismiss()
        }
    }

    override fun dismiss() {
        (mContext as? Activity)?.run {
            if (!this.isFinishing) {
                super.dismiss()
            }
        }

    }

    override fun show() {
        (mContext as? Activity)?.run {
            if (!this.isFinishing) {
                super.show()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Cancels requests tagged with this class, which is the same tag passed in initDatas.
        HttpHelper.getInstance().cancelByClass(GiftNamingConfirmDialog::class.java)
    }
}
