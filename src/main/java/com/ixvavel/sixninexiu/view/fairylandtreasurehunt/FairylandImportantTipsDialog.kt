/*
 * Blocks the user with a tips dialog until a 5-second countdown ends. initView starts a
 * TipsCountDownTimer that ticks each second and shows the timer image with a "5s" label. When the
 * timer finishes, it swaps in the final image, attaches TipsKnowClickListener and hides the label.
 * It reaches the dialog only through a WeakReference, and onDismiss cancels and drops the timer.
 * show and dismiss act only while the context is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.GradientTextView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

import java.lang.ref.WeakReference

class FairylandImportantTipsDialog(val mContext: Context) : BaseDialog(mContext) {
    var downTimer: TipsCountDownTimer? = null

    override fun getContentView() = R.layout.dialog_fairyland_import_tips

    override fun initView() {
        super.initView()
        // The timer starts before the label is set, and each onTick then overwrites the "5s" text.
        downTimer = TipsCountDownTimer(5000, this@FairylandImportantTipsDialog)
        downTimer?.start()
        findViewById<ImageView>(R.id.tipsKnow)?.apply {
            setImageResource(R.drawable.game_fairyland_i_know_timer)
        }
        findViewById<GradientTextView>(R.id.countDownTv).apply {
            visibility = View.VISIBLE
            text="5s"
        }
    }

    /**
     * These two hooks return false to BaseDialog for background dismiss and key-down.
     */
    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun setOnKeyDown(): Boolean {
        return false
    }

    override fun show() {
        // If the context is not an Activity, show does nothing at all.
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
        }
    }

    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Cancelling here stops ticks and onFinish from touching views after dismissal.
        downTimer?.cancel()
        downTimer = null
    }

    class TipsCountDownTimer(millisInFuture: Long, dialog: FairylandImportantTipsDialog) : CountDownTimer(millisInFuture, 1000) {
        /**
         * Because the reference is weak, get() may return null, and every chained call then does
         * nothing.
         */
        private var dialogRef: WeakReference<FairylandImportantTipsDialog>? = WeakReference(dialog)
        override fun onFinish() {
            cancel()
            dialogRef?.get()?.findViewById<ImageView>(R.id.tipsKnow)?.setOnClickListener(TipsKnowClickListener(this))
            dialogRef?.get()?.findViewById<ImageView>(R.id.tipsKnow)?.setImageResource(R.drawable.game_fairyland_i_know)
            dialogRef?.get()?.findViewById<GradientTextView>(R.id.countDownTv)?.apply {
                visibility=View.GONE
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            dialogRef?.get()?.findViewById<GradientTextView>(R.id.countDownTv)?.apply {
                // Integer division plus one rounds up. For example, 4980 ms gives 4 + 1, shown as
                // "5s", and 999 ms gives "1s".
                text = "${(millisUntilFinished / 1000 + 1)}s"
            }
        }

        fun getDialogRef(): WeakReference<FairylandImportantTipsDialog>? {
            return dialogRef
        }

        fun setDialogRef(dialogRef: WeakReference<FairylandImportantTipsDialog>?) {
            this.dialogRef = dialogRef
        }

    }

}
