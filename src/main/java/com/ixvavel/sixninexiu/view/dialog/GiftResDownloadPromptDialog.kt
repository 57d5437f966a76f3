/*
 * A centered, wrap-content prompt with a checkbox-style image and two buttons. The checked state
 * decides whether either button changes the application-wide background flags. The stop button
 * sets isRunningInBackground to true and isAppBackground to false, then closes without calling
 * onDismissCallBack. The confirm button sets both flags to true when checked, passes isSkipTheTime
 * (true on both branches) to the callback, and then dismisses.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.View
import app.core.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.databinding.DialogGiftResDownloadPromptBinding

//礼物资源下载提示框
class GiftResDownloadPromptDialog(
    val mContext: Context,
    val onDismissCallBack: ((isSkipTheTime: Boolean) -> Unit)? = null
) : BaseDialog(mContext) {

    /**
     * Inflating the binding also makes its root the content view, so the first access in
     * initEvents attaches the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogGiftResDownloadPromptBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    var isChecked = false
    var isSkipTheTime = false

    override fun isCenter() = true

    override fun widthIsWrapContent() = true

    override fun getContentView() =R.layout.dialog_gift_res_download_prompt

    override fun initEvents() {
        super.initEvents()
        binding.run {
            resDownloadIv.setOnClickListener {
                // The image is the only visible sign of this flag, so every toggle swaps the
                // drawable to match.
                isChecked = !isChecked
                if (isChecked) {
                    resDownloadIv.setImageResource(R.drawable.gift_download_checked)
                } else {
                    resDownloadIv.setImageResource(R.drawable.gift_download_normal)
                }
            }

            stopEffectTv.setOnClickListener {
                val user: UserBase? = AppGlobals.currentUser
                if (isChecked) {
                    ZalvoTiaApplication.getInstance().isRunningInBackground = true
                    ZalvoTiaApplication.getInstance().isAppBackground = false
                }
                dismiss()
            }

            confirmSendTv.setOnClickListener {
                val user: UserBase? = AppGlobals.currentUser
                if (isChecked) {
                    ZalvoTiaApplication.getInstance().isRunningInBackground = true
                    ZalvoTiaApplication.getInstance().isAppBackground = true
                    isSkipTheTime = true
                } else {
                    isSkipTheTime = true
                }
                // The callback runs before dismiss(), so the caller gets the result while the
                // dialog is still open.
                onDismissCallBack?.invoke(isSkipTheTime)
                dismiss()
            }
        }
    }
}
