package com.ixvavel.sixninexiu.common.pk.newpk.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PKData
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import app.event.EventManager
import app.util.AppNavigator
import app.util.GlideImageLoader
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 发出pk邀请到对方回应的弹窗
 */
class SendInvitationDialog(var mContext: Context, var matchData: PKData) : BaseDialog(mContext) {
    var disposable: Disposable? = null
    override fun getContentView(): Int = R.layout.dialog_send_invitation
    override fun setOnKeyDown(): Boolean = true

    override fun setOnBackgroundDismiss(): Boolean = true

    override fun isBottom(): Boolean = true

    override fun initDatas() {
        super.initDatas()
        setData(matchData)
    }

    override fun initView() {
        super.initView()
        findViewById<RoundTextView>(R.id.tvCancelInvite)?.setOnClickListener {
            cancelInvite()
        }
    }

    private fun cancelInvite() {
        NewPkHttpManager.getInstance().cancelFriendMatch(this.javaClass, mContext, matchData.type, matchData.dstUid) {
            EventManager.getInstance().sendActionWithBundle("action_notify_cancel_random_match", null)
            dismiss()
        }
    }

    fun setData(matchData: PKData) {
        this.matchData = matchData
        findViewById<TextView>(R.id.tvVs)?.text = if (matchData.type == 113 || matchData.type == 123) {
            findViewById<TextView>(R.id.tvVs)?.setTextColor(Color.parseColor("#333333"))
            "VS"
        } else {
            findViewById<TextView>(R.id.tvVs)?.setTextColor(Color.parseColor("#ff567b"))
            "\u9080"
        }
        findViewById<TextView>(R.id.tvTitle)?.text = mContext.getString(if (matchData.type == 113) R.string.initiate_pk else R.string.initiate_pk4, matchData.dstNickname)
        GlideImageLoader.loadCircleImg(mContext, matchData.srcHeadimage, findViewById<ImageView>(R.id.ivLeftHead))
        GlideImageLoader.loadCircleImg(mContext, matchData.dstHeadimage, findViewById<ImageView>(R.id.ivRightHead))
        this@SendInvitationDialog.findViewById<TextView>(R.id.tvCountDownTime)?.text = context.getString(R.string.count_down, matchData.time.toString())
        disposable?.dispose()
        disposable = null
        AppNavigator.startCountdown(matchData.time, object : Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(time: Long) {
                this@SendInvitationDialog.findViewById<TextView>(R.id.tvCountDownTime)?.post {
                    this@SendInvitationDialog.findViewById<TextView>(R.id.tvCountDownTime)?.text = context.getString(R.string.count_down, time.toString())
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
                this@SendInvitationDialog.findViewById<TextView>(R.id.tvCountDownTime)?.post {
                    disposable?.dispose()
                    dismiss()
                }
            }
        })
    }

    override fun show() {
        if ((mContext as? Activity)?.isFinishing == false && (mContext as? Activity)?.isDestroyed == false) {
            super.show()
        }
    }

    override fun dismiss() {
        disposable?.dispose()
        disposable = null
        if ((mContext as? Activity)?.isFinishing == false && (mContext as? Activity)?.isDestroyed == false) {
            super.dismiss()
        }
    }
}
