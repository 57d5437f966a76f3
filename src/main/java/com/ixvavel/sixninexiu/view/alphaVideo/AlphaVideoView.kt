/*
 * Hosts one looping alpha-video player from the animplayer library inside a ConstraintLayout and
 * creates it only when the first gift is played. startVideoGift joins a directory and file name,
 * builds and configures the AnimView on first use and turns off library logging, stops the
 * previous animation when the path changes, then shows both views and starts playback with this
 * view as listener. The playback callbacks only write debug logs. stopVideoAndRelease stops,
 * hides, removes the child and drops the reference, so a later startVideoGift builds a new player.
 */
package com.ixvavel.sixninexiu.view.alphaVideo

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.view.setViewVisibility as setVisible
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ALog
import app.util.LogUtil
import java.io.File

class AlphaVideoView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs),
        IAnimListener {

    /**
     * Null before the first startVideoGift and after stopVideoAndRelease; every use goes through a
     * safe call.
     */
    var mAnimView: AnimView? = null
    /**
     * Empty until the first play, so the first startVideoGift never triggers a stop.
     */
    var lastPath: String = ""

    private fun initLog() {
        ALog.debug = false
        ALog.log = EmptyALogger()
    }

    private fun createAnimView() {
        // An exception while building or configuring the player is swallowed, and mAnimView may
        // stay null.
        kotlin.runCatching {
            mAnimView = AnimView(context)
            mAnimView?.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mAnimView?.setLoop(Int.MAX_VALUE)
            mAnimView?.supportMask(true, true)
            mAnimView?.enableAutoTxtColorFill(true)
            mAnimView?.setVideoMode(1)

            // 设置让动画兼容V1版本 默认只兼容V2版本
            mAnimView?.enableVersion1(true)

            addView(mAnimView)
        }
    }

    //mp4 首帧渲染  每一帧都回调
    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        LogUtil.d("AlphaVideoView", "onVideoRender")
    }

    //mp4 开始播放
    override fun onVideoStart() {
        LogUtil.d("AlphaVideoView", "onVideoStart")
    }

    //mp4 播放完成
    override fun onVideoComplete() {
        LogUtil.d("AlphaVideoView", "onVideoComplete")
    }

    //mp4 销毁
    override fun onVideoDestroy() {
        LogUtil.d("AlphaVideoView", "onVideoDestroy")
    }

    //mp4 播放错误回调
    override fun onFailed(errorType: Int, errorMsg: String?) {
        LogUtil.d("AlphaVideoView", "onFailed:${errorMsg}")
    }

    //在onVideoStart回调之前会回调该函数，用于解析出Mp4动画配置数据
    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        // Hands the parsed config to the interface default and returns its answer to the player.
        return super<IAnimListener>.onVideoConfigReady(config)
    }

    //播放礼物
    fun startVideoGift(filePath:String, fileName: String) {
        val path = "${filePath}/$fileName"
        if (TextUtils.isEmpty(path)) {
            return
        }
        LogUtil.d("AlphaVideoView", "startVideoGift")
        if(mAnimView == null && context != null) {
            createAnimView()
            initLog()
        }
        // For example, lastPath "gifts/a.mp4" and new path "gifts/b.mp4" stop the old animation
        // first; replaying "gifts/a.mp4" skips the stop.
        if (!TextUtils.isEmpty(lastPath) && !TextUtils.equals(lastPath, path)) {
            mAnimView?.stopPlay()
            mAnimView?.clearAnimation()
            mAnimView?.removeAllViews()
        }
        lastPath = path
        mAnimView?.setVisible(true)
        this.setVisible(true)

        val file = File(path)
        mAnimView?.startPlay(file)
        mAnimView?.setAnimListener(this)
    }

    // 停止播放并且移除依附视图隐藏 恢复初始
    fun stopVideoAndRelease() {
        mAnimView?.stopPlay()
        mAnimView?.setVisible(false)
        this.setVisible(false)

        // Removing the children drops the AnimView, and clearing the field makes the next play
        // create a new one.
        this.removeAllViews()
        mAnimView = null
    }
}
