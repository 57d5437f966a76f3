package com.ixvavel.sixninexiu.common.pk.newpk.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatPkSocketMsgData
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import app.util.AppNavigator
import app.util.DensityUtil3
import app.util.GlideImageLoader
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ReceiveInvitationDialog(var mContext: Context, var msgId: Int, var msgData: ChatPkSocketMsgData) : BaseDialog(mContext) {
    private var disposable: Disposable? = null
    override fun getContentView(): Int = R.layout.dialog_receive_invitation

    override fun setOnKeyDown(): Boolean = false

    override fun setOnBackgroundDismiss(): Boolean = false

    override fun isBottom(): Boolean = true

    override fun initDatas() {
        super.initDatas()
        setData(msgId, msgData)
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.tvRefuseInvitation)?.setOnClickListener {
            if (DensityUtil3.isFastDoubleClick()) return@setOnClickListener
            refuseInvite()
        }
        findViewById<RoundTextView>(R.id.tvAcceptInvitation)?.setOnClickListener {
            if (DensityUtil3.isFastDoubleClick()) return@setOnClickListener
            acceptInvite()
        }
        findViewById<ImageView>(R.id.checkBox)?.setOnClickListener {
            if (findViewById<ImageView>(R.id.checkBox)?.isSelected == false) {
                findViewById<ImageView>(R.id.checkBox)?.setImageResource(R.drawable.ic_pk_checked)
                findViewById<ImageView>(R.id.checkBox)?.isSelected = true

            } else {
                findViewById<ImageView>(R.id.checkBox)?.setImageResource(R.drawable.ic_pk_un_checked)
                findViewById<ImageView>(R.id.checkBox)?.isSelected = false
            }
        }
    }

    /**
     * 同意邀请
     */
    private fun acceptInvite() {
        NewPkHttpManager.getInstance().acceptFriendInvite(this.javaClass, mContext, msgId, msgData.srcUid) {
            dismiss()
        }
    }

    /**
     * 拒绝邀请
     */
    private fun refuseInvite() {
        val refuseType = if (findViewById<ImageView>(R.id.checkBox)?.isSelected == true) 1 else 0
        NewPkHttpManager.getInstance().refuseFriendInvite(this.javaClass, mContext, msgId, msgData.srcUid, refuseType) {
            dismiss()
        }
    }

    fun setData(msgId: Int, msgData: ChatPkSocketMsgData) {
        this.msgId = msgId
        this.msgData = msgData
        findViewById<ImageView>(R.id.checkBox)?.setImageResource(R.drawable.ic_pk_un_checked)
        findViewById<ImageView>(R.id.checkBox)?.isSelected = false
        findViewById<Group>(R.id.gpFriendPartyCheck)?.setVisibleOrHidden(msgData.show_black == 1)
        findViewById<TextView>(R.id.tvTitle)?.text = mContext.getString(if (msgId == 280) R.string.initiate_pk3 else R.string.initiate_pk2, msgData.srcNickname)
        GlideImageLoader.loadCircleImg(mContext, msgData.srcHeadimage, findViewById<ImageView>(R.id.ivHeadRight))
        GlideImageLoader.loadCircleImg(mContext, msgData.dstHeadimage, findViewById<ImageView>(R.id.ivHeadLeft))
        this@ReceiveInvitationDialog.findViewById<TextView>(R.id.tvCountDown)?.text = context.getString(R.string.count_down, "30")
        disposable?.dispose()
        disposable = null
        AppNavigator.startCountdown(30, object : Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(time: Long) {
                this@ReceiveInvitationDialog.findViewById<TextView>(R.id.tvCountDown)?.post {
                    this@ReceiveInvitationDialog.findViewById<TextView>(R.id.tvCountDown)?.text = context.getString(R.string.count_down, time.toString())
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
                this@ReceiveInvitationDialog.findViewById<TextView>(R.id.tvCountDown)?.post {
                    this@ReceiveInvitationDialog.disposable?.dispose()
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
            NewPkHttpManager.getInstance().cancelByClass(this@ReceiveInvitationDialog.javaClass)
        }
    }

}
