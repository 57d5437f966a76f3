/*
 * Sends the user to a server-recommended room after a countdown on the home screen. startDelayTask
 * runs an Rx countdown, and when it completes a room id is requested. The jump happens only if
 * visible is true when the response arrives and no MBLiveRoomActivity exists. The shared
 * disposable lets cancelDelayTask, a new startDelayTask or reportRequestView stop a pending
 * countdown before it completes.
 */
package com.ixvavel.sixninexiu.manager

import android.app.Activity
import android.content.Context

import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper

import java.util.concurrent.TimeUnit

import app.banner.AppPreferences
import app.util.Logger
import app.diagnosis.jumpToRandomRoom

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class HomeJumpRoomManager {
    private var disposable: Disposable? = null
    private val tag = HomeJumpRoomManager::class.java.simpleName

    /**
     * 是否可见
     */
    private var visible = false

    companion object {


        val INSTANCE: HomeJumpRoomManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HomeJumpRoomManager()
        }

        /**
         * getInstance, getInstanceLazy and the JumpRoomHelper versions all return the same lazily
         * created INSTANCE.
         */
        @JvmStatic
        fun getInstance(): HomeJumpRoomManager = INSTANCE

        @JvmStatic
        fun getInstanceLazy(): HomeJumpRoomManager = INSTANCE
    }

    /** The home lists reach the same manager under this name. */
    object JumpRoomHelper {
        @JvmStatic
        fun getInstance(): HomeJumpRoomManager = INSTANCE

        @JvmStatic
        fun getInstanceLazy(): HomeJumpRoomManager = INSTANCE
    }


    /**
     * 获取推荐房间
     */
    private fun getRecommendRoom(mContext: Context) {
        Logger.logDebugTagged(tag, "getRecommendRoom")
        HttpHelper.getInstance().getRecRid { response ->
            if (response?.code == 200) {
                Logger.logDebugTagged(tag, "getRecommendRoom     isVisibleHint = $visible  ")
                // visible is read when the response arrives, not when the countdown started.
                // Hiding the home page while the request is in flight therefore still blocks the
                // jump.
                if (visible) {
                    val roomNumberData = response.data
                    val rid = roomNumberData.rid
                    mContext.jumpToRandomRoom(rid, null);
                }
            }
        }
    }


    /**
     * 取消倒计时
     */
    fun cancelDelayTask() {
        Logger.logDebugTagged(tag, "cancelDelayTask")
        // Disposing before completion means onComplete never runs, so no room is requested.
        disposable?.let {
            it.dispose()
            disposable = null
        }
    }

    fun setVisibleHint(visible: Boolean) {
        this.visible = visible
    }


    /**
     * 启动倒计时，结束后获取推荐房间
     */
    fun startDelayTask(mContext: Context?) {
        Logger.logDebugTagged(tag, "startDelayTask")
        val homeDelayJumpTime = AppPreferences.getInstance().getHomeDelayJumpTime()
        // A null, finishing or destroyed context starts no countdown. Any earlier countdown keeps
        // running, because cancelDelayTask is never reached.
        if(null==mContext){
            return
        }
        if (mContext is Activity) {
            if (mContext.isFinishing || mContext.isDestroyed) {
                return
            }
        }
        cancelDelayTask()
        // interval emits 0, 1, 2 and so on each second, starting at once, and take(N+1) stops
        // after N+1 values. With N = 3 the mapper yields 3, 2, 1, 0 over about three seconds and
        // then completes. With N = 0 it completes almost at once.
        Observable.interval(0,1,TimeUnit.SECONDS)
            .take((homeDelayJumpTime + 1).toLong())
            .map(CountdownMapper(homeDelayJumpTime))
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Long> {
                override fun onNext(s: Long) {
                    onSecond(s)

                }

                fun onSecond(aLong: Long) {

                }

                override fun onError(e: Throwable) {
                }

                // Runs on an Rx background thread because there is no observeOn, and the room
                // request is started from here.
                override fun onComplete() {
                    disposable?.let {
                        it.dispose()
                        disposable = null
                    }
                    val aBoolean: Boolean =
                        ZalvoTiaApplication.getInstance()
                            .hasActivity(MBLiveRoomActivity::class.java)
                    if (aBoolean) {
                        return
                    }
                    getRecommendRoom(mContext)
                }

                override fun onSubscribe(d1: Disposable) {
                    disposable = d1
                }
            })
    }

    /**
     * 上报
     */
    fun reportRequestView(succ: Int) {
        Logger.logDebugTagged(tag, "uploadRequestView")
        // Reporting stops any pending countdown first, so a report cancels the automatic jump.
        cancelDelayTask()
        HttpHelper.getInstance().requestViewData(succ)
    }


    /**
     * Turns the tick index into seconds remaining, homeJumpTime minus the tick; with homeJumpTime
     * 5, tick 2 maps to 3.
     */
    private class CountdownMapper(val homeJumpTime: Int) : Function<Long, Long> {
        override fun apply(times: Long): Long {
            return homeJumpTime - times

        }

    }

}
