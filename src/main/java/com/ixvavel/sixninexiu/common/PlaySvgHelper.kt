/*
 * Plays full-screen animations with two renderers: a video-based AnimView and an SVGA image view.
 * createAnimView and createSvgView each add a view that fills the parent and register a callback
 * that calls finish when playback completes. The AnimView callback also calls finish on failure.
 * playVideo then plays a cached file or downloads it first, and bindResourceFetcher can swap
 * tagged images and text in the video. pendingPlayBean and playState form shared state: once
 * playState is 1 and a bean is set, startPendingPlay opens PlaySvgActivity and resets both.
 */
package com.ixvavel.sixninexiu.common

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DomainConfigManager
import app.file.FileUtil2
import app.util.GlideImageLoader
import app.util.LogUtil
import com.ixvavel.sixninexiu.activity.PlaySvgActivity
import com.ixvavel.sixninexiu.bean.PlayAnimBean
import com.ixvavel.sixninexiu.bean.SvgUpdateModel
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.ixvavel.sixninexiu.manager.ActResPreDownloadManager
import com.ixvavel.sixninexiu.view.runOnMainThread
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

object PlaySvgHelper {
    const val TAG = "PlaySvgHelper"
    /**
     * 使用腾讯的动画渲染库播放视频资源。
     * 本地已有文件时直接播放，否则先下载，下载成功后在主线程播放，失败则清空 parent。
     */

    fun playVideo(
        videoUrl: String?,
        videoName: String?,
        animView: AnimView,
        parent: FrameLayout
    ) {
        // The same path is used to check the cache and, after download, to play, so the download
        // must land at videoDir plus videoName.
        var path = ActResPreDownloadManager.videoDir + videoName      // 本地视频文件路径
        LogUtil.logPrint(TAG, "filePath=$path")
        if (FileUtil2.fileExists(path)) {
            animView.startPlay(File(path))
        } else {
            // 下载资源中
            var url = DomainConfigManager.getInstance().resolveResourceUrl(videoUrl ?: "")
            LogUtil.logPrint(TAG, "resourceUrl=$url")
            // A non-null file plays from the precomputed path rather than from the returned file.
            // A null file removes every child of parent, including the AnimView. Both branches
            // switch to the main thread before touching views.
            BigResourcesDownManage.getInstance().downloadVideoFile(
                url, ActResPreDownloadManager.videoDir, videoName
            ) { file ->
                file?.run { runOnMainThread { animView.startPlay(File(path)) } }
                    ?: run { runOnMainThread { parent.removeAllViews() } }
            }
        }
    }

    // 动画播放完成或失败时回调 finish
    fun createAnimView(
        context: Context,
        parent: FrameLayout,
        finish: () -> Unit
    ): AnimView {
        val animView = AnimView(context)
        animView.setScaleType(ScaleType.FIT_XY)
        // supportMask 指定渲染器是否开启透明叠加遮罩 / 是否打开语义遮罩
        animView.supportMask(
            true,
            true
        )
        // 支持 FontColor 属性，语义遮罩模式下，用于绘制文字遮罩
        animView.enableAutoTxtColorFill(true)
        // 设置播放模式
        animView.setVideoMode(
            1
        )
        // 是否开启透明叠加遮罩 V1协议
        animView.enableVersion1(
            true
        )
        // 设置动画播放事件回调
        animView.setAnimListener(
            FinishAnimListener(finish)
        )
        // -1 is MATCH_PARENT, so the parent and the AnimView both fill their containers.
        parent.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
        parent.addView(
            animView,
            ConstraintLayout.LayoutParams(-1, -1)
        )
        return animView
    }


    /**
     * finish runs on both failure and completion, so caller cleanup happens either way; the other
     * callbacks only log.
     */
    class FinishAnimListener(val finish: () -> Unit) : IAnimListener {
        override fun onFailed(errorType: Int, errorMsg: String?) {
            LogUtil.logPrint(TAG, "onFailed i=$errorType  s=$errorMsg")
            finish()
        }

        override fun onVideoComplete() {
            LogUtil.logPrint(TAG, "onVideoComplete")
            finish()
        }

        /**
         * Returns true for every config, so no config is refused here.
         */
        override fun onVideoConfigReady(config: AnimConfig): Boolean {
            LogUtil.logPrint(TAG, "onVideoConfigReady animConfig=$config")
            return true
        }

        override fun onVideoDestroy() {
            LogUtil.logPrint(TAG, "onVideoDestroy")
        }

        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            LogUtil.logPrint(TAG, "onVideoRender i=$frameIndex  animConfig=$config")
        }

        override fun onVideoStart() {
            LogUtil.logPrint(TAG, "onVideoStart")
        }
    }


    /**
     * 创建SVGAImageView
     */

    fun createSvgView(
        context: Context,
        parent: FrameLayout,
        finish: () -> Unit
    ): SVGAImageView {
        val svgImageView = SVGAImageView(context)
        svgImageView.loops = 1                // 设置循环次数
        svgImageView.fillMode = SVGAImageView.FillMode.Forward  //设置填充模式为 Forward，当动画结束后，将表现为最后一个动画帧的状态 。
        svgImageView.clearsAfterDetached = false //SVGAImageView 脱离窗口后，是否需要清除动画 (释放内存)。
        // With one loop set, onFinished and therefore finish fire after a single pass, while the
        // last frame stays visible.
        svgImageView.callback = FinishSvgCallback(finish)
        parent.addView(svgImageView, FrameLayout.LayoutParams(-1, -1))
        return svgImageView
    }


    /**
     * Shared object state read and cleared only by startPendingPlay.
     */
    var pendingPlayBean: PlayAnimBean? = null
    var playState = 0 //1 表示需跳转 PlaySvgActivity 播放 pendingPlayBean


    fun bindResourceFetcher(
        context: Context,
        animView: AnimView, fetchPlaceholder: MutableList<SvgUpdateModel>?
    ) {
        // 列表非空时设置资源提供器，按 tag 匹配 key 提供替换的图片和文字
        fetchPlaceholder?.let {
            // A null or empty list leaves the view's current fetcher untouched.
            if (fetchPlaceholder.isNotEmpty()) {
                animView.setFetchResource(
                     SvgResourceFetcher(fetchPlaceholder,context)
                )
            }
        }
    }

    // 有待跳转的播放时打开 PlaySvgActivity，并重置状态
    fun startPendingPlay(context: Context) {
        // If playState is 1 but no bean is pending, the state is still reset to 0 and nothing is
        // launched.
        if (playState == 1) {
            pendingPlayBean?.let {
                PlaySvgActivity.start(context, it)
                pendingPlayBean = null
            }
            playState = 0
        }
    }

    class FinishSvgCallback(val finish: () -> Unit) : SvgUtil.EmptyAnimCallback() {
        override fun onFinished() {
            super.onFinished()
            finish()
        }
    }


    /**
     * Each model pairs a key with a value. The value is loaded as a bitmap for image slots and
     * returned unchanged as text for text slots.
     */
    class SvgResourceFetcher(val models: MutableList<SvgUpdateModel>,val context: Context) : IFetchResource {

        override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
            // 按 tag 匹配 key 提供图片资源，未匹配时返回 null
            var flag = false
            // Every model whose key equals the tag calls result, so duplicate keys call result
            // once per match. The flag ensures null is sent only when nothing matched.
            models.forEach {
                if (TextUtils.equals(it.key, resource.tag)) {
                    flag = true
                    result.invoke(GlideImageLoader.getBitmap(context, it.value))
                }
            }
            if (!flag) {
                result.invoke(null)
            }
        }

        /**
         * 按 tag 匹配 key 提供替换文字，未匹配时返回 null
         */
        override fun fetchText(resource: Resource, result: (String?) -> Unit) {
            var flag = false
            // Same matching as fetchImage. For example, models with keys "a" and "b" and a tag of
            // "c" produce a single result of null.
            models.forEach {
                if (TextUtils.equals(it.key, resource.tag)) {
                    flag = true
                    result.invoke(it.value)
                }
            }
            if (!flag) {
                result.invoke(null)
            }
        }

        /**
         * Nothing is released here; the fetcher keeps its models and context.
         */
        override fun releaseResource(resources: List<Resource>) {

        }
    }
}
