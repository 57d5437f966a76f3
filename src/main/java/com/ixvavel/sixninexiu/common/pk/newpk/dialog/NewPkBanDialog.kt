/*
 * Shows a centered ban notice that a background tap does not close, with the BlackInfo remarks
 * and, when the end time is positive, a countdown from AppNavigator.startCountdown. The
 * countdown's subscription is kept so that binding new info or dismissing stops the old countdown,
 * and finishing the countdown closes the dialog.
 */
package com.ixvavel.sixninexiu.common.pk.newpk.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import app.util.AppNavigator
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BlackInfo
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.tencent.qcloud.tim.uikit.utils.TimeUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class NewPkBanDialog(var mContext: Context, var mBlackInfo: BlackInfo) :
    BaseDialog(mContext) {
    /**
     * Current countdown subscription: set in onSubscribe and cleared on rebind and dismiss, so
     * only one countdown writes to banCountDown.
     */
    private var disposable: Disposable? = null
    override fun getContentView(): Int {
        return R.layout.dialog_new_pk_ban
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun setOnKeyDown(): Boolean {
        return true
    }

    override fun dismiss() {
        // The countdown is disposed before the Activity check, so it stops even when the window
        // itself is left open.
        disposable?.dispose()
        disposable = null
        // Only dismissed while the hosting Activity is still alive
        if (mContext is Activity) {
            if (!(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
                super.dismiss()
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.tvConfirm)?.setOnClickListener {
            dismiss()
        }
    }

    override fun initView() {
        super.initView()
        // Re-applies the constructor's info once the layout exists, so the remarks and countdown
        // reach the inflated views.
        val _mBlackInfo = mBlackInfo
        setBlackInfo(_mBlackInfo)
    }

    fun setBlackInfo(blackInfo: BlackInfo) {
        mBlackInfo = blackInfo
        findViewById<TextView>(R.id.blackInfoTips)?.text = blackInfo.remarks
        val endTime = blackInfo.endTime
        // Any running countdown is stopped first, so a reused dialog given new info does not leave
        // two observers updating the same label.
        disposable?.dispose()
        disposable = null
        // An end time of zero or less starts no countdown, and banCountDown keeps the text it
        // already had.
        if (endTime > 0) {
            AppNavigator.startCountdown(endTime, object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Long) {
                    showCountDown(t)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    findViewById<TextView>(R.id.banCountDown)
                        ?.post {
                            disposable?.dispose()
                            dismiss()
                        }

                }
            })
        }
    }

    private fun showCountDown(t: Long) {
        // Each tick value t is formatted by TimeUtils.getHms2 and placed into the
        // new_pk_ban_dialog_count_down string.
        findViewById<TextView>(R.id.banCountDown)
            ?.text = context.getString(
                R.string.new_pk_ban_dialog_count_down,
                TimeUtils.getHms2(t, true)
            )
    }

    override fun show() {
        // Only shown while the hosting Activity is still alive
        if (mContext is Activity) {
            if (!(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
                super.show()
            }
        }
    }
}
