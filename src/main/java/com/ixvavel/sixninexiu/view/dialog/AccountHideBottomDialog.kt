/*
 * Bottom dialog for switching the user between a hidden status and an online status. initView
 * sizes the two option rows to equal halves of the screen width and applies the starting state
 * from showOnLine. Tapping the hidden row first asks for confirmation, while tapping the online
 * row switches at once. Both paths end in hide(), which restyles the rows and reports the choice
 * through isHide.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogAccountHideBinding
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.getScreenWidth

class AccountHideBottomDialog(context: Context, val showOnLine : Int= 0, val isHide : ((Boolean)->Unit)? = null) : BaseDialog(context) {
    /**
     * The first access inflates the layout and makes it the dialog's content, so whichever method
     * touches binding first installs the view.
     */
    private val binding: DialogAccountHideBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogAccountHideBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun isBottom(): Boolean {
        return true
    }

    /**
     * Highlights the chosen row with pink text and the shape_account_hide background, resets the
     * other row, then passes the choice to isHide; initView also calls this, so the callback fires
     * once when the dialog opens.
     */
    fun hide(hide : Boolean){
        if (hide){
            binding.tvHide.setTextColor(context.resources.getColor(R.color.color_ff567b))
            binding.tvOnLine.setTextColor(context.resources.getColor(R.color.color_333333))
            binding.llHide.setBackgroundResource(R.drawable.shape_account_hide)
            binding.llOnLine.background = null
            isHide?.invoke(true)
        }else{
            binding.tvOnLine.setTextColor(context.resources.getColor(R.color.color_ff567b))
            binding.tvHide.setTextColor(context.resources.getColor(R.color.color_333333))
            binding.llOnLine.setBackgroundResource(R.drawable.shape_account_hide)
            binding.llHide.background = null
            isHide?.invoke(false)
        }

    }
    override fun initEvents() {
        super.initEvents()
        binding.llHide.setOnClickListener {
            // The hidden state is applied only when the confirm button is pressed; cancelling
            // leaves both rows unchanged.
            CommonConfirmCancelDialog.showWithButtons(context,"要进入隐身状态吗?","隐身后，他人将无法看到你的在线状态,你也看不到他人是否在线.","取消","确定"){
                hide(true)
            }
        }
        binding.llOnLine.setOnClickListener {

            hide(false)
        }
    }

    override fun initView() {
        super.initView()
        binding.llHide.post {
            // Example: a 1080px-wide screen at density 3 loses 144px for the 48dp, leaving 936px,
            // so each row gets 468px; integer division drops an odd leftover pixel.
            val screenWidth = getScreenWidth(context) - dpIntToPx(context,48)
            binding.llHide.apply {
                var layoutParams = this.layoutParams
                layoutParams.width = screenWidth/2
                this.layoutParams = layoutParams
            }
            binding.llOnLine.apply {
                var layoutParams = this.layoutParams
                layoutParams.width = screenWidth/2
                this.layoutParams = layoutParams
            }
        }
        // Only 1 starts online; the default 0 or any other value starts hidden without showing the
        // confirm dialog.
        if(showOnLine == 1){
            hide(false)
        } else {
            hide(true)
        }

    }

    override fun getContentView(): Int {
        return R.layout.dialog_account_hide
    }
}
