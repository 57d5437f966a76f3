/*
 * Shows one in-site message as a full-width, undimmed image dialog anchored to the top of the
 * window, built on BaseDialog. Showing it starts a countdown that dismisses it after about five
 * seconds and reports an exposure. Tapping the image reports a click, dismisses the popup, and
 * posts an event carrying mData so the activity dialog opens. A fast upward swipe only dismisses.
 * needSendShowNext ties these paths to onDismiss: unless a tap cleared it, dismissal posts an
 * action asking the host screen for its next message.
 */
package com.ixvavel.sixninexiu.manager.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.ImageView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

import java.util.concurrent.TimeUnit

import app.event.EventManager
import app.util.GlideImageLoader

import io.reactivex.Observer
import io.reactivex.Observable

/**
 * 通用的站内信息弹窗样式，从上面显示
 * @data PushMessageModel
 */
class CommonInSiteMessagePop(var mContext: Context,
                             var mData: ActivityModel,
                             val isHome: Boolean)
    : BaseDialog(mContext),
        DialogInterface.OnShowListener {
    /**
     * 倒计时的订阅
     */
    private var mDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * 按下的位置和时间，用于判断上滑和点击
     */
    private var downX = 0f
    private var downY = 0f
    private var downTime: Long = 0

    /**
     * 标识本类是否要发送展示下一条的动作，如果跳转了就不需要check下一条
     */
    private var needSendShowNext: Boolean = true


    /**
     * Assigned in initView from the layout and null until then, so the listeners in initEvents
     * attach only if initView has already run.
     */
    private var inSiteMsgIv: ImageView? = null

    /**
     * 纯倒计时，展示时间默认5秒，结束后关闭弹窗
     */
    private fun countDownShowTime() {
        // Drops any earlier countdown first, so repeated onShow calls never leave two timers
        // running.
        closeTimer()
        // interval(0, 1 s).take(6) emits 0 through 5 at 0 s through 5 s, which map to 5 down to 0.
        // onComplete follows the sixth value, so the popup closes about 5 seconds after onShow.
        // Values are observed on the main thread, so dismiss runs there.
        val countdown = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(6)
                .map { 5 - it }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        countdown.subscribe(object : Observer<Long> {
            override fun onError(e: Throwable) {

            }

            override fun onNext(t: Long) {
                onTick(t)
            }

            override fun onComplete() {
                // dismiss may return without closing when the host Activity is finishing or
                // destroyed; closeTimer still runs in that case.
                dismiss()
                closeTimer()
            }

            override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                // Kept so closeTimer can cancel the countdown when the popup is dismissed early.
                mDisposable = d
            }

            fun onTick(t: Long) {
            }

        })
    }

    /**
     * Click path: report the click, close this popup, then hand mData to whichever screen listens
     * for the open action. The report's first argument is 2 when isHome is true and 1 otherwise.
     * Its second argument is 4 here, against 3 in onShow.
     */
    private fun openActivityDialog() {
        if (isHome)
            HttpHelper.getInstance().reportActivityDialog(2, 4)
        else
            HttpHelper.getInstance().reportActivityDialog(1, 4)


        // Cleared before dismiss so onDismiss does not also request the next message while the
        // activity dialog opens.
        needSendShowNext = false
        this.dismiss()
        val bundle = Bundle()
        // Sent under the key "data", with fromSource set to "Click" to record how the dialog was
        // opened.
        bundle.putSerializable("data", mData)
        bundle.putString("fromSource", "Click")
        // isHome selects the action name, so the home and non-home listeners each receive only
        // their own request.
        if (isHome)
            EventManager.getInstance().sendActionWithBundle("action_open_home_activity_dialog", bundle)
        else
            EventManager.getInstance().sendActionWithBundle("action_open_activity_dialog", bundle)

    }

    /**
     * 发送 IM 请求，type 为请求类型
     */
    private fun sendImRequest(type: Int) {
        HttpHelper.getInstance().sendImMessage(type)
    }

    /**
     * Disposes the subscription and clears it. A second call finds null and does nothing, so
     * onComplete, onDismiss and countDownShowTime can all call it.
     */
    fun closeTimer() {
        mDisposable?.run {
            dispose()
            mDisposable = null
        }

    }

    /**
     * Calls super.dismiss only when mContext is an Activity that is neither finishing nor
     * destroyed. In every other case, including a non-Activity context, the call does nothing.
     */
    override fun dismiss() {
        if (mContext is Activity) {
            if ((mContext as Activity).isFinishing) {
                return
            } else {
                if ((mContext as Activity).isDestroyed()) {
                    return
                }
            }
            super.dismiss()
        }
    }

    override fun getContentView(): Int = R.layout.layout_common_in_site_message

    /**
     * Anchors the window at the top and uses upAnimation for its window animations.
     */
    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.setGravity(Gravity.TOP)
        window?.setWindowAnimations(R.style.upAnimation)

    }

    override fun widthIsMathParent(): Boolean = true

    override fun setBackgroundDimAlpha(): Float = 0f

    override fun setOnBackgroundDismiss(): Boolean = true

    /**
     * Wires the gesture handling on the image. The ?. calls attach nothing if inSiteMsgIv has not
     * yet been set by initView.
     */
    override fun initEvents() {
        super.initEvents()
        // onShow below then starts the countdown and reports the exposure.
        setOnShowListener(this)

        inSiteMsgIv?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX
                        downY = event.rawY
                        downTime = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_UP -> {
                        val deltaX = event.rawX - downX
                        val deltaY = event.rawY - downY
                        // Clamped to at least 1 ms, so a down and up within the same millisecond
                        // cannot divide by zero.
                        val deltaTime = (System.currentTimeMillis() - downTime).coerceAtLeast(1L)
                        // Vertical speed in pixels per millisecond; a negative value means upward.
                        val dy = deltaY / deltaTime

                        // Example: moving up 100 px in 150 ms gives dy ≈ -0.67. That passes both
                        // -60 px and -0.5 px/ms with vertical movement dominant, so the popup
                        // dismisses. Moving up 100 px in 300 ms gives -0.33 and moves more than 12
                        // px, so it neither dismisses nor clicks. A swipe leaves needSendShowNext
                        // true.
                        if (deltaY < -SWIPE_DISMISS_DISTANCE && Math.abs(deltaY) > Math.abs(deltaX) && dy < -SWIPE_DISMISS_VELOCITY) {
                            dismiss()
                        } else if (Math.abs(deltaX) < CLICK_SLOP && Math.abs(deltaY) < CLICK_SLOP) {
                            v.performClick()
                        }
                    }
                }
                // Consumes every event, so the click listener fires only through performClick
                // after a tap that barely moved.
                return true
            }
        })
        inSiteMsgIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openActivityDialog()
            }
        })
    }

    override fun initView() {
        super.initView()
        setCancelable(true)

        inSiteMsgIv = findViewById(R.id.inSiteMsgIv)
        // Only a PushMessageModel payload with a non-empty top_url loads an image. Any other
        // payload leaves the layout's default.
        if (mData.data is PushMessageModel) {
            val it = (mData.data as PushMessageModel)
            if (!TextUtils.isEmpty(it.top_url)) {
                GlideImageLoader.loadNormalImg(mContext, it.top_url, inSiteMsgIv)
            }
        }
    }

    /**
     * Always stops the countdown. Then, unless a tap cleared needSendShowNext, it asks the host
     * screen for its next message, choosing the action by the host's class. Any other context
     * sends nothing.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        closeTimer()

        if (needSendShowNext) {
            if (mContext is MainTabActivity) {
                EventManager.getInstance().sendActionWithBundle("action_common_show_home_next_msg_tips", null)
            } else if (mContext is MBLiveRoomActivity) {
                EventManager.getInstance().sendActionWithBundle("action_common_show_liveroom_next_msg_tips", null)
            }
        }
    }

    override fun onShow(dialog: DialogInterface?) {
        // Runs through the OnShowListener set in initEvents. It starts the five-second countdown
        // and reports the exposure, using the same isHome choice of 2 or 1 with 3 as the second
        // argument.
        try {
            countDownShowTime()
            if (isHome)
                HttpHelper.getInstance().reportActivityDialog(2, 3)
            else
                HttpHelper.getInstance().reportActivityDialog(1, 3)

        } catch (e: Exception) {
        }
    }

    /**
     * Mirrors dismiss: super.show runs only when mContext is an Activity that is neither finishing
     * nor destroyed.
     */
    override fun show() {
        if (mContext is Activity) {
            if ((mContext as Activity).isFinishing) {
                return
            } else {
                if ((mContext as Activity).isDestroyed()) {
                    return
                }
            }
            super.show()
        }
    }

    companion object {

        /**
         * 上滑关闭的响应距离阈值（像素）
         */
        private const val SWIPE_DISMISS_DISTANCE = 60.0f

        /**
         * 上滑关闭的响应速度阈值（像素/毫秒）
         */
        private const val SWIPE_DISMISS_VELOCITY = 0.5f

        /**
         * 点击判定的移动距离阈值（像素），移动距离小于该值时视为点击
         */
        private const val CLICK_SLOP = 12.0f

    }


}
