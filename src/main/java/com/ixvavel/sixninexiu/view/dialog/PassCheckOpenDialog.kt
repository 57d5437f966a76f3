/*
 * Shows the centred pass-check prompt that opens a full-screen effect for a given
 * PassCheckBuyBean. Tapping the open button, when the context is an Activity and the bean has
 * data, builds a PassCheckSvgView on a translucent black background. It adds that view straight to
 * the activity's WindowManager and then dismisses. dismiss is guarded so it only closes the dialog
 * while the hosting activity is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.pass.view.PassCheckSvgView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PassCheckBuyBean
import kotlinx.android.synthetic.main.dialog_pass_check_open.*

// 通行证开启全屏特效弹窗 = 开启全屏特效弹窗
class PassCheckOpenDialog(
    val mContext: Context,
    val passCheckBuyBean: PassCheckBuyBean
) : BaseDialog(mContext) {

    override fun getContentView(): Int {
        return R.layout.dialog_pass_check_open
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun dismiss() {
        // If mContext is not an Activity, or the activity is finishing, the call is ignored and
        // super.dismiss never runs.
        if (mContext != null && mContext is Activity){
            val activity = mContext as Activity
            if(!activity.isFinishing){
                super.dismiss()
            }
        }
    }


    override fun setOnKeyDown(): Boolean {
        return false
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun initEvents() {
        super.initEvents()
        pass_check_open.setOnClickListener{
            // Without an Activity or bean data, no effect is shown, but the dialog is still
            // dismissed below.
            if (mContext is Activity && passCheckBuyBean.data != null){
                val windowManager = (mContext as Activity).windowManager
                val params = WindowManager.LayoutParams()
                params.format = PixelFormat.TRANSPARENT
                params.format = PixelFormat.RGBA_8888
                params.gravity = Gravity.CENTER
                //全屏显示特效的视图
                val imageView: ImageView= PassCheckSvgView(mContext,passCheckBuyBean.data)
                imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_black_66000000))
                imageView.layoutParams = WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                // The effect view lives in the activity's window, not in this dialog, so it stays
                // on screen after the dismiss() below closes the dialog.
                windowManager.addView(imageView, params)//添加到窗口中显示
            }
            dismiss()
        }

    }
}
