/*
 * Shows a generic PK notice with an optional title, a message, a confirm button and an optional
 * cancel button, all filled in through setData. The constructor values are stored in fields and
 * pushed to the views by initDatas, and a later call to setData overwrites both the fields and the
 * views. Cancel closes the dialog, while confirm runs confirmCallback and then closes it. Both
 * buttons ignore a tap that CommonUtils.isFastDoubleClick reports as too soon.
 */
package com.ixvavel.sixninexiu.common.pk.newpk.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.CommonUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

/**
 * PK提示弹窗
 */
class NewPkTipsDialog(
    var mContext: Context,
    var mTipsTitle: String? = "", // 标题
    var mTipsContent: String = "", // 副标题
    var mConfirmText: String? = "", // 按钮文字
    var mShowTitle: Boolean = true, // 是否显示标题
    var mShowCancel: Boolean = true, // 是否显示取消按钮
    var confirmCallback: (() -> Unit)? = null, // 点击确定按钮回调
) : BaseDialog(mContext) {

    override fun getContentView(): Int = R.layout.dialog_new_pk_tips

    override fun initDatas() {
        super.initDatas()
        // Reusing setData sends the first render and any later update through one path.
        setData(mTipsTitle, mTipsContent, mConfirmText, mShowTitle, mShowCancel)
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.tvCancel)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (CommonUtils.isFastDoubleClick()) {
                    return
                }

                dismiss()
            }
        })

        findViewById<RoundTextView>(R.id.tvConfirm)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (CommonUtils.isFastDoubleClick()) {
                    return
                }

                // The callback runs while the dialog is still showing, and dismiss follows whether
                // or not a callback was given.
                confirmCallback?.invoke()
                dismiss()
            }
        })
    }

    /**
     * 设置数据
     * @param tipsTitle 标题
     * @param tipsContent 副标题
     * @param confirmText 按钮文字
     * @param showTitle 是否显示标题
     * @param showCancel 是否显示取消按钮
     */
    fun setData(
        tipsTitle: String? = "",
        tipsContent: String = "",
        confirmText: String? = "",
        showTitle: Boolean = true,
        showCancel: Boolean = true,
    ) {
        // The fields are updated first, so initDatas renders the newest values even if this is
        // called before the views exist. Each view lookup uses a safe call and is skipped when the
        // view is not found.
        mTipsTitle = tipsTitle
        mTipsContent = tipsContent
        mShowCancel = showCancel
        mConfirmText = confirmText
        mShowTitle = showTitle

        findViewById<TextView>(R.id.tvTitle)?.text = tipsTitle
        findViewById<TextView>(R.id.tipsContentTv)?.text = tipsContent
        findViewById<RoundTextView>(R.id.tvConfirm)?.text = confirmText
        findViewById<RoundTextView>(R.id.tvCancel)?.setVisibleOrHidden(showCancel)
        // INVISIBLE keeps the title's space in the layout, so hiding the title does not shift the
        // content up.
        findViewById<TextView>(R.id.tvTitle)?.visibility = if (showTitle) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // The cast assumes the button's layout params are MarginLayoutParams and throws otherwise.
        // For example, showCancel true gives a start margin of 4dp, and false gives 17dp, each
        // converted to pixels by dpIntToPx.
        findViewById<RoundTextView>(R.id.tvConfirm)?.let {
            // 设置确定按钮左边距
            (it.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                mContext.dpIntToPx(if (showCancel) 4 else 17)
        }
    }

    override fun setOnBackgroundDismiss(): Boolean = false

    /**
     * 仅在宿主 Activity 未结束且未销毁时显示
     */
    override fun show() {
        if (mContext is Activity && (mContext as Activity).isFinishing == false && (mContext as Activity).isDestroyed == false) {
            super.show()
        }
    }

    /**
     * This uses the same Activity check as show, so without a live Activity neither a cancel tap
     * nor a confirm tap closes the dialog.
     */
    override fun dismiss() {
        if (mContext is Activity && (mContext as Activity).isFinishing == false && (mContext as Activity).isDestroyed == false) {
            super.dismiss()
        }
    }
}
