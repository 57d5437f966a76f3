/*
 * Shows a dialog pinned to the top of the window, fills its title and tip texts from the
 * constructor arguments and opens with an upward window animation. show and dismiss only act when
 * the context is an Activity that is neither finishing nor destroyed; with any other context they
 * do nothing.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import java.net.MalformedURLException

class CommonPermissionTipDialog: BaseDialog {

    var mContext: Context
    var title  =""
    var tips = ""
    override fun dismiss() {
        if (mContext is Activity) {
            if (!(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
                super.dismiss()
            }
        }
    }


    constructor(mContext: Context,  title: String, tips: String) : super(mContext) {
        this.mContext = mContext
        this.title = title
        this.tips = tips

    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.setGravity(Gravity.TOP)
        window?.setWindowAnimations(R.style.upAnimation)
    }


    override fun getContentView(): Int {
        return R.layout.view_common_permission_tips
    }



    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    /**
     * Returns true to the base dialog's background-dismiss option, and setCancelable(true) in
     * initView also lets the back key cancel the dialog.
     */
    override fun setOnBackgroundDismiss(): Boolean {
        return true
    }

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        setCancelable(true)
        // The safe calls leave the text untouched if the layout has no view with that id.
        findViewById<TextView>(R.id.titleTv)?.setText(title)
        findViewById<TextView>(R.id.tipsTv)?.setText(tips)

    }
    override fun show() {
        if (mContext is Activity) {
            if (!(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
                super.show()
            }
        }
    }


}
