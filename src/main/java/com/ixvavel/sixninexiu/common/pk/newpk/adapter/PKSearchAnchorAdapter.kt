/*
 * Binds PK search results, one RecommendData per row, and drives one action button per row. The
 * button's look and behavior depend on whether the adapter is in blacklist mode (isBlack) or
 * invite mode. In blacklist mode the button adds or removes the anchor through NewPkHttpManager,
 * and adding first asks for confirmation in a dialog. In invite mode it sends a friend invite and,
 * on success, locks the button behind a countdown. Each countdown runs through CountDownObserver,
 * which stores its Disposable in the button's tag, so a reused row can cancel it, and in
 * disposableList, so release() can cancel all of them.
 */
package com.ixvavel.sixninexiu.common.pk.newpk.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.event.EventManager
import app.util.AppUtils
import app.util.CommonUtils
import app.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RecommendData
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkTipsDialog
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * className is handed to every NewPkHttpManager call. type is forwarded to the invite request and
 * also decides whether a successful invite broadcasts an event. refreshCallback runs after
 * blacklist changes and is also passed as the failure callback of an invite.
 */
class PKSearchAnchorAdapter(
    val className: Class<*>,
    var isBlack: Boolean = false,
    var type: Int? = -1,
    val refreshCallback: (() -> Unit)? = null
) :
    BaseQuickAdapter<RecommendData, BaseViewHolder>(R.layout.item_pk_search) {

    /**
     * Only affects the friend badge: vipIv is shown when this is 0 and the item has is_friend ==
     * 1.
     */
    var searchType: Int = 0
    /**
     * Holds every countdown subscription this adapter starts, added in
     * CountDownObserver.onSubscribe, so release() can dispose them together.
     */
    val disposableList: ArrayList<Disposable> by lazy {
        arrayListOf<Disposable>()
    }

    /**
     * A null item leaves the reused view as it was. For a non-null item the button's text, colors,
     * enabled state and click listener are set again on each bind, because row views are reused.
     */
    override fun convert(helper: BaseViewHolder?, item: RecommendData?) {
        if (helper == null) return
        item?.let {
            GlideImageLoader.loadCircleImg(
                mContext,
                it.headimage,
                helper.getView(R.id.userCoverIv)
            )
            helper.setText(R.id.tvNickname, it.nickname)
                .setText(R.id.tvRid, mContext.getString(R.string.pk_item_room_id, it.rid))
            helper.getView<ImageView>(R.id.vipIv)
                .setVisibleOrHidden(searchType == 0 && it.is_friend == 1)
            helper.setVisible(R.id.tvFriendRecently, it.recently == 1)
            helper.getView<ImageView>(R.id.typeMobileIv).setVisibleOrHidden(it.room_type == 6)
            val btn = helper.getView<RoundTextView>(R.id.tvInviteForPk)
            // A reused button may still carry a countdown from the row it showed before.
            (btn?.getTag(R.id.tvInviteForPk) as? Disposable)?.dispose()
            // In blacklist mode only is_black matters: 1 means already blacklisted, and any other
            // value offers adding. Both states keep the button enabled.
            if (isBlack)
                when (it.is_black) {
                    1 -> {
                        btn?.text = "移除"
                        btn?.delegate?.strokeColor = Color.parseColor("#ff567b")
                        btn?.delegate?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        btn?.setTextColor(Color.parseColor("#ff567b"))
                        btn?.isEnabled = true
                    }
                    else -> {
                        btn?.text = "添加"
                        btn?.delegate?.strokeColor = Color.parseColor("#ff567b")
                        btn?.delegate?.setBackgroundColor(Color.parseColor("#ff567b"))
                        btn?.setTextColor(Color.parseColor("#FFFFFF"))
                        btn?.isEnabled = true
                    }
                }
            else {
                // In invite mode status picks the label, and only 0 and 6 leave the button
                // clickable. Values outside 0 to 6 match no branch and leave the button as the
                // reused view had it.
                when (it.status) {
                    0 -> {
                        btn?.text = "邀请PK"
                        btn?.delegate?.strokeColor = Color.parseColor("#ff567b")
                        btn?.delegate?.setBackgroundColor(Color.parseColor("#ff567b"))
                        btn?.setTextColor(Color.parseColor("#FFFFFF"))
                        btn?.isEnabled = true
                    }
                    1 -> {
                        btn?.text = "未开播"
                        btn?.delegate?.strokeColor = Color.parseColor("#CCCCCC")
                        btn?.delegate?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        btn?.setTextColor(Color.parseColor("#CCCCCC"))
                        btn?.isEnabled = false
                    }
                    2 -> {
                        btn?.text = "已加入"
                        btn?.delegate?.strokeColor = Color.parseColor("#CCCCCC")
                        btn?.delegate?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        btn?.setTextColor(Color.parseColor("#CCCCCC"))
                        btn?.isEnabled = false
                    }
                    3 -> {
                        btn?.text = "PK中"
                        btn?.delegate?.strokeColor = Color.parseColor("#CCCCCC")
                        btn?.delegate?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        btn?.setTextColor(Color.parseColor("#CCCCCC"))
                        btn?.isEnabled = false
                    }
                    4 -> {
                        btn?.text = "无法邀请"
                        btn?.delegate?.strokeColor = Color.parseColor("#CCCCCC")
                        btn?.delegate?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        btn?.setTextColor(Color.parseColor("#CCCCCC"))
                        btn?.isEnabled = false
                    }
                    5 -> {
                        btn?.text = "小游戏中"
                        btn?.delegate?.strokeColor = Color.parseColor("#CCCCCC")
                        btn?.delegate?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        btn?.setTextColor(Color.parseColor("#CCCCCC"))
                        btn?.isEnabled = false
                    }
                    6 -> {
                        // Status 6 with time left starts the countdown from that many seconds, for
                        // example time = 12 shows "12s" and counts down. With no time left the
                        // button becomes an outlined, clickable invite button.
                        if (it.time > 0)
                            invitingCountDownTime(btn, it.time)
                        else {
                            btn?.text = "邀请PK"
                            btn?.delegate?.strokeColor = Color.parseColor("#FF567B")
                            btn?.delegate?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                            btn?.setTextColor(Color.parseColor("#FF567B"))
                            btn?.isEnabled = true
                        }
                    }
                }
            }
            btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Ignores taps that come too soon after the previous one, so one quick double
                    // tap does not send two requests.
                    if (CommonUtils.isFastDoubleClick())
                        return
                    if (isBlack)
                        if (it.is_black == 1) {
                            // 移除
                            removeBlack(it.uid)
                        } else {
                            // 添加
                            addBlack(it.uid)
                        }
                    else
                        invite(it.uid, {
                            // Only types 111 and 113 broadcast action_notify_invite_friend after a
                            // successful invite.
                            if (type == 111 || type == 113)
                                EventManager.getInstance()
                                    .sendActionWithBundle("action_notify_invite_friend", null)
                            invitingCountDownTime(btn, it.time)
                        }, refreshCallback)
                }
            })
        }
    }

    /**
     * The request runs only from the dialog's confirm callback. On success the host's
     * refreshCallback runs and listeners get action_notify_refresh_black_list. failed is forwarded
     * to the request and is null when called from convert.
     */
    private fun addBlack(uid: String, failed: (() -> Unit)? = null) {
        NewPkTipsDialog(
            mContext,
            mContext.getString(R.string.new_pk_dialog_title),
            mContext.getString(R.string.new_pk_black_dialog_tips),
            mContext.getString(R.string.new_pk_black_dialog_confirm),
            false,
            true,
            confirmCallback = {
                NewPkHttpManager.getInstance().addPkBlack(
                    className,
                    uid,
                    {
                        refreshCallback?.invoke()
                        EventManager.getInstance().sendActionWithBundle("action_notify_refresh_black_list", null)
                    },
                    failed
                )
            }).apply {
            setData(
                mContext.getString(R.string.new_pk_dialog_title),
                mContext.getString(R.string.new_pk_black_dialog_tips),
                mContext.getString(R.string.new_pk_black_dialog_confirm),
                false,
                true
            )
        }.show()
    }

    /**
     * Removal runs at once without a dialog, with the same success handling as addBlack.
     */
    private fun removeBlack(uid: String, failed: (() -> Unit)? = null) {
        NewPkHttpManager.getInstance().delPkBlack(className, uid, {
            refreshCallback?.invoke()
            EventManager.getInstance().sendActionWithBundle("action_notify_refresh_black_list", null)
        }, failed)
    }

    /**
     * Call when the adapter's host goes away, so running countdowns stop updating buttons. The
     * list is not cleared, so its entries stay in it after this call.
     */
    fun release(){
        disposableList.forEach {
            it.dispose()
        }
    }

    /**
     * success and failed are handed to sendFriendInvite unchanged, together with className, the
     * context and type.
     */
    fun invite(uid: String, success: (() -> Unit)? = null, failed: (() -> Unit)? = null) {
        NewPkHttpManager.getInstance()
            .sendFriendInvite(className, mContext, type, uid, success, failed)
    }

    fun invitingCountDownTime(btn: RoundTextView, time: Int) {
        btn.delegate.strokeColor = Color.parseColor("#FF567B")
        btn.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
        btn.setTextColor(Color.parseColor("#FF567B"))
        // A time of 0 or less falls back to 30: time = 0 shows "30s", while time = 8 shows "8s".
        // The button stays disabled until CountDownObserver.onComplete enables it.
        val seconds = if (time <= 0) 30 else time
        btn.text = "${seconds}s"
        btn.isEnabled = false
        // The observer's onSubscribe stores the subscription in this button's tag, and the next
        // convert of the same view disposes it.
        AppUtils.startCountdown(seconds.toLong(), CountDownObserver(btn))
    }


    // Shows the remaining invite seconds on the button and restores it when the countdown ends
    inner class CountDownObserver(private val view: RoundTextView) : Observer<Long> {
        private var disposable: Disposable? = null

        fun getDisposable(): Disposable? {
            return disposable
        }

        /**
         * view.post queues the text change on the view's UI thread, so the update does not depend
         * on which thread emits t.
         */
        fun showCountDown(t: Long) {
            view.post {
                view.text = mContext.getString(R.string.count_down, t.toString())
            }
        }

        fun setDisposable(d: Disposable?) {
            disposable = d
        }

        /**
         * Restores the filled invite look and enables the button. The stroke color set in
         * invitingCountDownTime is left unchanged.
         */
        override fun onComplete() {
            view.post {
                view.text = mContext.getString(R.string.invite_for_pk)
                view.delegate.setBackgroundColor(Color.parseColor("#FF567B"))
                view.setTextColor(Color.parseColor("#FFFFFF"))
                view.isEnabled = true
                getDisposable()?.dispose()
            }
        }

        override fun onNext(t: Long) {
            showCountDown(t)
        }

        /**
         * The contains check keeps the same Disposable from being listed twice if onSubscribe is
         * called with it again.
         */
        override fun onSubscribe(d: Disposable) {
            if (!disposableList.contains(d))
                disposableList.add(d)
            disposable = d
            view.setTag(R.id.tvInviteForPk, d)
        }

        override fun onError(e: Throwable) {
        }
    }
}
