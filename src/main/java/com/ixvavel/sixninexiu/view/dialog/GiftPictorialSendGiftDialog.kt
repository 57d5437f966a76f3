/*
 * Confirmation dialog for sending a gift pictorial. Cancel and the center button only close it.
 * Commit can snooze the prompt for a week, then runs the caller's callback and closes. The same
 * dialog can be reused to show a result: this hides the send controls, the hint and the checkbox,
 * and shows the single center button.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.text.Html
import app.banner.AppPreferences as AppCnfSpHelper
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogGiftPictorialSendGiftBinding
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

class GiftPictorialSendGiftDialog(
    mContext: Context
) : BaseDialog(mContext) {

    private val binding: DialogGiftPictorialSendGiftBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogGiftPictorialSendGiftBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun getContentView(): Int = R.layout.dialog_gift_pictorial_send_gift

    /**
     * 隐藏checkBox和提示文字
     */
    fun goneCheckBoxView() {
        binding.tvHint.setVisibleOrHidden(false)
        binding.checkBoxGiftPictorialDialog.setVisibleOrHidden(false)
    }

    override fun initEvents() {
        super.initEvents()
        binding.apply {
            tvGiftPictorialCancel.setOnClickListener {
                dismiss()
            }
            tvGiftPictorialCommit.setOnClickListener {
                // A checked box stores the current time plus 1000*60*60*24*7 = 604,800,000 ms,
                // which is seven days ahead. The callback runs before the dismiss.
                if (checkBoxGiftPictorialDialog.isChecked) AppCnfSpHelper.getInstance().giftPictorialTime =
                    System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 7
                commitClickCallback?.invoke()
                dismiss()
            }
            tvGiftPictorialCenter.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * 设置弹框提示文字
     */
    fun setMessage(message: String?) {
        // The message is parsed as HTML, so any markup in it is rendered rather than shown as
        // text.
        binding.tvGiftPictorialDialogMessage.text = Html.fromHtml(message)
    }

    /**
     * 展示赠送结果弹框
     */
    fun showSendResultDialog(message: String?) {
        // Shows the dialog first and then switches it to result mode. Here the message is set as
        // plain text, unlike in setMessage.
        show()
        //隐藏赠送的布局
        binding.gpSendGift.setVisibleOrHidden(false)
        //显示中间文案的布局
        binding.tvGiftPictorialCenter.setVisibleOrHidden(true)
        binding.tvGiftPictorialDialogMessage.text = message
        //隐藏提示文案和checkbox
        binding.apply {
            tvHint.setVisibleOrHidden(false)
            checkBoxGiftPictorialDialog.setVisibleOrHidden(false)
        }
    }


    var commitClickCallback: (() -> Unit)? = null
    /**
     * Renamed for the JVM because the property's generated setter has the same signature.
     */
    @JvmName("setCommitClickCallbackBlock")
    fun setCommitClickCallback(commitClickCallback: () -> Unit) {
        this.commitClickCallback = commitClickCallback
    }

}
