/*
 * Shows one VipPrivilegeInfo as a full-width dialog: its name, an image loaded from background,
 * the message text, and a confirm button that closes the dialog.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.VipPrivilegeInfo
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class VipPrivilegeInfoDialog(val mContext: Context, val privilegeInfo: VipPrivilegeInfo) : BaseDialog(mContext) {

    companion object {
        fun newInstance(context: Context, privilegeInfo: VipPrivilegeInfo): VipPrivilegeInfoDialog {
            return VipPrivilegeInfoDialog(context, privilegeInfo)
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_vip_privilege_info
    }

    override fun widthIsMathParent(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.vip_privilege_name).text = privilegeInfo.name
        GlideImageLoader.loadNormalImg(
            context,
            privilegeInfo.background,
            findViewById(R.id.vip_privilege_iv)
        )

        findViewById<TextView>(R.id.vip_privilege_content).run {
            text = privilegeInfo.message
            // lineCount is known only after layout, so this check waits 100 ms. Messages longer
            // than two lines then become left-aligned.
            postDelayed({
                // 当行数超过 2 行之后，更改对齐方式为左侧对齐
                if (lineCount > 2) {
                    gravity = Gravity.LEFT
                }
            }, 100)
        }

        findViewById<RoundTextView>(R.id.vip_privilege_sure).setOnClickListener {
            // 确定按钮
            if (mContext is Activity && !mContext.isFinishing) {
                dismiss()
            }
        }
    }
}
