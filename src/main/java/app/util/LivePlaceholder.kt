/*
 * Builds, in code, the placeholder views that stand in for the live video: an audio-mode panel
 * with an icon and label, and a placeholder frame holding an empty vertical layout and a hidden
 * caption strip. Both are added to the given container. The constructor runs initViews and then
 * showLoadingIfNeeded. After that, the public methods switch the views between audio mode,
 * placeholder and hidden states, and set the main player's alpha to match. The shared height field
 * sets both views' heights. It starts from the screen ratio and later comes from updateHeight.
 * Methods that touch the lateinit views expect initViews to have run with a non-null context.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.net2.NetworkUtils
import com.zalvotia.oaid.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication

/**
 * 直播占位管理器
 * 管理 mPlaceHolderContainer / mPlaceHolderVideo / mPlaceHolderVideoAnchor / mAudioAnimContainer 四个占位视图
 */
class LivePlaceholder(
        var mContext: Context?,
        var mLoadingManager: LoadingAnimator?,
        var mContainer: FrameLayout?,
        var mRoomType: Int = -1000,
        var mRadio: Float = 0.75f
) {
    /**
     * Used only as the log tag in updateHeight.
     */
    companion object {
        private val TAG = LivePlaceholder::class.java.simpleName
    }

    /**
     * 占位视频容器
     */
    private lateinit var mPlaceHolderVideo: LinearLayout

    /**
     * 占位视频视图锚点
     */
    private lateinit var mPlaceHolderVideoAnchor: FrameLayout

    /**
     * 占位文字
     */
    private lateinit var anchorText: TextView

    /**
     * 占位容器
     */
    private lateinit var mPlaceHolderContainer: FrameLayout

    /**
     * 语音动画容器
     */
    private lateinit var mAudioAnimContainer: FrameLayout

    /**
     * 语音动画
     */
    private lateinit var mAudioAnimImage: ImageView

    /**
     * 高
     */
    private var height: Int = 0

    // ==================== 初始化 ====================

    init {
        // Views are built first, so they exist before the loading animator is shown.
        initViews()
        showLoadingIfNeeded()
    }

/**
     * 初始化占位视图（全部用 runCatching 防御性包裹）
     */
    private fun initViews() {
        // A null context returns before any view is created, so every lateinit view field stays
        // unassigned.
        mContext?:return
        runCatching {
            // For example, a 2000px screen with mRadio 0.75 gives 1500px. The audio panel and the
            // placeholder share this height until updateHeight replaces it.
            height = ScreenUtil2.getScreenHeight(mContext!!).times(mRadio).toInt()
            // 声音模式
            mAudioAnimContainer = FrameLayout(mContext!!).apply {
                // This inner runCatching means a failed dimension lookup still leaves a container,
                // just with default layout params.
                runCatching{
                    // The qualified height is needed because View inside apply has its own height
                    // property. The -1 width is MATCH_PARENT.
                    layoutParams = FrameLayout.LayoutParams(-1, this@LivePlaceholder.height)
                    y = resources.getDimension(R.dimen.mb_live_video_margin_top)
                }
            }
            mAudioAnimImage = ImageView(mContext!!).apply {
                runCatching {
                    layoutParams = FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)
                    // The same 24dp value goes on all four margins, for example 72px at density 3.
                    with(DensityUtil2.dpToPx(context, 24f)) {
                        (layoutParams as FrameLayout.LayoutParams).setMargins(this, this, this, this)
                    }
                }
            }
            // The label is not kept in a field. Because it is added after the icon, it draws above
            // it, and both are centred.
            TextView(mContext!!).apply {
                runCatching {
                    text = "音频模式"
                    textSize = 15f
                    setTextColor(Color.WHITE)
                }
                layoutParams = FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)
            }.also {
                mAudioAnimContainer.addView(mAudioAnimImage)
                mAudioAnimContainer.addView(it)
                // The audio panel stays hidden until showAudioMode makes it visible.
                mAudioAnimContainer.visibility = View.GONE
            }

            // 占位弹性区，放置视频画面
            mPlaceHolderContainer = FrameLayout(mContext!!).apply {
                layoutParams = ViewGroup.LayoutParams(-1, this@LivePlaceholder.height)
                setBackgroundResource(com.ixvavel.sixninexiu.R.drawable.shape_live_empty_bg)
                // The vertical offset uses the large-screen margin on flat displays and the normal
                // margin otherwise, as updateLayoutForOrientation and updateHeight also do.
                y =
                    if(AppNavigator.isFlatDisplay(mContext as? Activity))
                        resources.getDimension(R.dimen.mb_live_video_large_screen_margin_top)
                    else
                        resources.getDimension(R.dimen.mb_live_video_margin_top)
            }
            // Fills the placeholder frame and centres its children vertically. Nothing else is
            // added to it in this class.
            mPlaceHolderVideo = LinearLayout(mContext!!).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(-1, -1)
            }
            mPlaceHolderContainer.addView(mPlaceHolderVideo)

            mPlaceHolderVideoAnchor = FrameLayout(mContext!!).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                // A 36dp strip pinned to the bottom with a translucent black background. Its text
                // is never set here.
                anchorText = TextView(mContext!!).apply {
                    runCatching{
                        textSize = 14f
                        setTextColor(Color.WHITE)
                        setBackgroundColor(Color.parseColor("#33000000"))
                        layoutParams = FrameLayout.LayoutParams(-1, DensityUtil2.dpToPx(context,36f), Gravity.BOTTOM)
                        gravity = Gravity.CENTER
                    }
                }
                addView(anchorText)
                // The caption frame starts hidden. Only hideViews touches its visibility again.
                visibility = View.GONE
            }
            mPlaceHolderContainer.addView(mPlaceHolderVideoAnchor)
            mPlaceHolderContainer.visibility = View.GONE

            // 将占位视图添加到父容器
            mContainer?.run {
                runCatching{
                    addView(mAudioAnimContainer)
                    addView(mPlaceHolderContainer)
                }
            }

        }
            }

    // ==================== 加载提示 ====================

    fun showLoadingIfNeeded() {
        // Room types 18 and 19 skip the loading animator. The same pair keeps the placeholder
        // hidden in updatePlaceholderVisibility.
        if (mRoomType == 18
                || mRoomType == 19) {
            return
        }
        // Used as an extension, runCatching swallows any exception thrown by show().
        mLoadingManager?.runCatching {
            show()
        }
    }

    // ==================== 语音模式 ====================

    private fun showVoiceModeImage(){
        mContext?:return
        runCatching {
            // Loads the voice-mode drawable into the audio icon. It is called only from
            // showAudioMode.
            GlideImageLoader.loadResIdCache(mContext!!, com.ixvavel.sixninexiu.R.drawable.voice_mode, mAudioAnimImage)
        }
    }

    // ==================== 网络提示 ====================

    fun warnIfMobileNetwork(isVoiceRomm: Boolean) {
        if (mContext == null) return
        runCatching {
            // Writes the fresh network type into the application-wide field, so other readers of
            // netType see it too.
            ZalvoTiaApplication.netType = NetworkUtils.getNetType()
            if (ZalvoTiaApplication.NetType.MOBILE == ZalvoTiaApplication.netType) {
                // The toast is skipped only for an anchor user in a voice room. An anchor in a
                // non-voice room still sees it.
                if (!ValueChecks.isAnchorUser() || !isVoiceRomm) {
                    ToastUtil2.showToast("您当前正在使用非Wi-Fi网络")
                }
            }
        }
    }

    // ==================== 竖屏/横屏切换 ====================

    /**
     * 根据横竖屏调整占位视图布局 + Loading 显隐
     */
    fun updateLayoutForOrientation(isLandScape: Boolean) {
        // 调整占位视图布局
        mPlaceHolderContainer.apply {
            // Landscape fills the parent with no offset. Portrait uses the stored height and the
            // top margin.
            runCatching {
                layoutParams = FrameLayout.LayoutParams(
                    -1,
                    if (isLandScape) -1 else this@LivePlaceholder.height
                )
                y = if (isLandScape) {
                    0f
                } else {
                    if (AppNavigator.isFlatDisplay(mContext as? Activity))
                        resources.getDimension(R.dimen.mb_live_video_large_screen_margin_top)
                    else resources.getDimension(R.dimen.mb_live_video_margin_top)
                }
            }
        }
        // In landscape, a running animation is hidden. In portrait, loading is shown only when the
        // placeholder is gone, nothing is animating and the main player is not playing.
        mLoadingManager?.runCatching {
            if (isLandScape) {
                if (isAnimating()) {
                    hide()
                }
            } else {
                if (mPlaceHolderContainer.visibility == View.GONE && !isAnimating()) {
                    if (!PlayerController.instance.isMainPlaying()) {
                        show()
                    }
                }
            }
        }
    }

    // ==================== 生命周期管理 ====================

    fun release() {
        if (mContext != null) {
            // Clears only the context. The view fields still hold their views.
            mContext = null
        }
        mContainer?.let {
            // Removes every child of the container, not just the views added here.
            it.removeAllViews()
            mContainer = null
        }
    }


    // ==================== 占位视图显隐控制 ====================

    fun hideViews() {
        // Hides the audio panel, the placeholder and the caption frame.
        mAudioAnimContainer?.runCatching {
            visibility = View.GONE
        }
        mPlaceHolderContainer?.runCatching {
            visibility = View.GONE
        }
        mPlaceHolderVideoAnchor?.runCatching {
            visibility = View.GONE
        }
    }

    fun showAudioMode() {
        val playerWrapper = PlayerController.instance
        // Returns without a main video view. Otherwise the video is made transparent so the audio
        // panel shows in its place.
        if(!playerWrapper.hasMainVideoView())return
        playerWrapper.setMainAlpha(0.0f)
        runCatching{
            mAudioAnimContainer.visibility = View.VISIBLE
            mPlaceHolderContainer.visibility = View.GONE
            // The icon image is loaded after the panel becomes visible.
            showVoiceModeImage()
        }
    }

    fun updatePlaceholderVisibility() {
        val playerWrapper = PlayerController.instance
        // Same guard as showAudioMode. The video is hidden, and the placeholder shows unless the
        // room type is 18 or 19.
        if(!playerWrapper.hasMainVideoView())return
        playerWrapper.setMainAlpha(0.0f)
        mAudioAnimContainer.visibility = View.GONE
        if (mRoomType == 18
                || mRoomType == 19) {
            mPlaceHolderContainer.visibility = View.GONE
        } else {
            mPlaceHolderContainer.visibility = View.VISIBLE
        }
    }

fun updateHeight(mIsLandScape:Boolean,realHeight:Int) {
        LogUtil.logPrint(TAG, "realHeight=" + realHeight + "  mRoomType=" + mRoomType)
        // Room type 6 only hides the placeholder. It keeps the old height and does not resize the
        // audio panel.
        if(mRoomType == 6){
            mPlaceHolderContainer.visibility = View.GONE
            return
        }
        // Stored so that a later portrait updateLayoutForOrientation uses realHeight.
        height = realHeight
        mPlaceHolderContainer.apply {
            runCatching {
                layoutParams = FrameLayout.LayoutParams(-1, realHeight)
                y = if (mIsLandScape) {
                    0f
                } else {
                    if (AppNavigator.isFlatDisplay(mContext as? Activity))
                        resources.getDimension(R.dimen.mb_live_video_large_screen_margin_top)
                    else resources.getDimension(R.dimen.mb_live_video_margin_top)
                }
            }
        }
        // Only the audio panel's height changes. Its vertical offset stays as initViews set it.
        mAudioAnimContainer.runCatching {
            layoutParams = FrameLayout.LayoutParams(-1, realHeight)
        }
    }

    // ==================== 重置 ====================

    /**
     * 收尾：恢复播放器状态 & 隐藏占位视图
     */
    fun reset() {
            runCatching{
                val playerWrapper = PlayerController.instance
                // This return is non-local and exits reset itself. Otherwise the video's full
                // alpha and volume are restored and both panels are hidden.
                if(!playerWrapper.hasMainVideoView())return
                playerWrapper.setMainAlpha(1.0f)
                playerWrapper.setMainVolume(1.0f)
                mAudioAnimContainer.visibility = View.GONE
                mPlaceHolderContainer.visibility = View.GONE
            }
        }
}
