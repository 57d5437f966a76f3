/*
 * Shows a full-screen grid of recommended live rooms, each with a looping video preview, and lets
 * the user enter a room, load another batch or leave. The first rooms come from a Serializable
 * argument: onViewCreated parses it, builds the grid and adapter in initView, then wires clicks in
 * initListener, which needs that adapter to exist already. Once rows are laid out, playVideo puts
 * a pooled player, keyed by row position, into each row's cover frame. The nested listener classes
 * start each player when it is prepared, reveal it on its first frame, and detach it on error or
 * on some state changes. Lifecycle callbacks pause, resume and finally release every pooled
 * player.
 */
package com.ixvavel.sixninexiu.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.BarHide
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.ExitRecRoomBean
import com.ixvavel.sixninexiu.bean.ExitRecRoomData
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.manager.ExitLiveRoomRecManager
import com.ixvavel.sixninexiu.view.GridSpacingItemDecoration
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout
import com.ixvavel.sixninexiu.view.WrapContentGridLayoutManager
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.dialog.ExitRecTipsDialog
import com.ixvavel.sixninexiu.view.setVisibleOrInvisible
import com.ixvavel.sixninexiu.view.truncateWithDots

import java.lang.ref.SoftReference

import app.util.ViewUtils2
import app.config.LabelConstants
import app.fragment.BackPressListener
import app.core.AppGlobals
import app.util.AppNavigator
import app.util.GlideImageLoader
import app.util.LogUtil

import com.gyf.immersionbar.ImmersionBar as ImmersionBarManager

class ExitRecRoomFragment : BaseFragment(), BackPressListener {
    private val TAG = ExitRecRoomFragment::class.java.simpleName
    private var recRoomAdapter: BaseQuickAdapter<AnchorInfo, BaseViewHolder>? = null //直播列表
    private var rotation: ObjectAnimator? = null //加载框旋转
    private var tipsDialog: ExitRecTipsDialog? = null //关播提示弹窗
    private var exitRecRoomData: ExitRecRoomData? = null //页面布局数据
    private var loadingDialog: Dialog? = null //加载框
    /**
     * Page 1 is the batch passed in the arguments, so the first "change batch" request asks for
     * page 2.
     */
    private var page = 1
    /**
     * Bound to the main looper so the delayed callbacks below touch views on the UI thread;
     * onDestroy clears it.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Players keyed by adapter position, so a new batch reuses the players created for the same
     * rows. It is created lazily by getVideoCoverView, and videoCoverDestroy sets it back to null.
     */
    private var videoViewPool: MutableMap<Int, ZalvoTiaVideoView>? = null


    /**
     * A missing argument leaves exitRecRoomData null; initView then falls back to three columns
     * and an adapter built with null data.
     */
    private fun analysisParams() {
        val exitRecRoom = arguments?.getSerializable("exitRecRoom") as ExitRecRoomBean?
        exitRecRoomData = exitRecRoom?.data
    }

    /**
     * The page number is raised before the request and lowered again on a non-200 code, so a
     * failed tap asks for the same page next time. A 200 reply with no rooms leaves the list
     * unchanged.
     */
    private fun getCloseRecRoom() {
        rotation?.start()
        page++
        HttpHelper.getInstance().getCloseRecRoom(ExitRecRoomFragment::class.java, page) { code, bean ->
            mHandler.postDelayed({
                rotation?.cancel() //加载动画停止
            }, 500)
            if (code == 200) {
                if (bean != null && bean.data.data.isNotEmpty()) {
                    recRoomAdapter?.setNewData(bean.data.data)
                    // Old previews are hidden and paused before the new rows are played, because
                    // the pooled players are still attached to the old rows' cover frames.
                    videoPause()
                    // Waiting 1000 ms lets the rebound rows exist; playVideo skips any position
                    // whose cover view is not found yet.
                    view?.findViewById<RecyclerView>(R.id.recRoomList)
                        ?.postDelayed(Runnable {
                            for (i in 0 until recRoomAdapter?.itemCount!!) {
                                playVideo(i)
                            }
                        }, 1000)
                }
            }else{
                page--
            }
        }
    }


    /**
     * Gets the player for a row from the pool, or creates one and registers all four listeners.
     * Each listener keeps the player only through a SoftReference. The adapter reference given to
     * the error and state listeners is the one current when the player is created.
     */
    private fun getVideoCoverView(position: Int): ZalvoTiaVideoView? {
        if (videoViewPool == null) {
            videoViewPool = mutableMapOf()
        }
        var videoView: ZalvoTiaVideoView? = videoViewPool?.get(position)
        // A reused player is marked in use again, since the error and state listeners clear this
        // flag.
        videoView?.isInUse = true
        LogUtil.logDebugTagged(TAG, "videoView 是否存在  ${videoView == null}")
        if (videoView == null) {
            videoView = ZalvoTiaVideoView(context)
            videoView.initPlayer(1, false)
            videoView.isInUse = true
            videoView.setOnPreparedListener(VideoPreparedListener(videoView))
            videoView.setOnRenderingStartListener(VideoRenderingListener(videoView))
            videoView.setOnErrorListener(VideoErrorListener(videoView, recRoomAdapter))
            videoView.setOnStateChangedListener(VideoStateListener(videoView, recRoomAdapter))
            videoViewPool?.put(position, videoView)
        }
        return videoView
    }

    /**
     * Works with playVideo, which sets alpha to 0 before prepare, so the row shows its poster
     * until the first video frame is drawn. Then the player becomes opaque and its parent frame is
     * made visible.
     */
    class VideoRenderingListener(videoView: ZalvoTiaVideoView?) :
        IPlayer.OnRenderingStartListener {
        private val videoRef: SoftReference<ZalvoTiaVideoView>
        override fun onRenderingStart() {
            if (videoRef.get() != null) {
                val videoView = videoRef.get()
                videoView?.alpha = 1f
                videoView?.parent?.let {
                    (it as ViewGroup).setVisibleOrInvisible(true)
                }
            }
        }

        init {
            videoRef = SoftReference(videoView)
        }
    }

    /**
     * Together with prepare() in playVideo, this makes playback start as soon as the stream is
     * ready, with no extra call.
     */
    class VideoPreparedListener(videoView: ZalvoTiaVideoView?) : IPlayer.OnPreparedListener {
        private val videoRef: SoftReference<ZalvoTiaVideoView>
        override fun onPrepared() {
            if (videoRef.get() != null) videoRef.get()
                ?.start()
        }

        init {
            videoRef = SoftReference(videoView)
        }
    }

    /**
     * On a player error, the player is hidden and paused. It is then detached from the cover frame
     * of every row whose video_stream equals its videoPath, and that frame is hidden so the poster
     * shows again. Any exception is swallowed.
     */
    class VideoErrorListener(videoView: ZalvoTiaVideoView?, recRoomAdapter: BaseQuickAdapter<AnchorInfo, BaseViewHolder>?) :
        IPlayer.OnErrorListener {
        private val videoRef: SoftReference<ZalvoTiaVideoView>
        private val adapter: BaseQuickAdapter<AnchorInfo, BaseViewHolder>?
        override fun onError(errorInfo: ErrorInfo) {
            try {
                if (videoRef.get() != null) {
                    val videoView = videoRef.get()
                    videoView?.isInUse = false
                    videoView?.alpha = 0f
                    LogUtil.logDebug("ExitRecRoomFragment   pause  onError = ${errorInfo.msg}    ${errorInfo.extra}      ${errorInfo.code}")
                    videoView?.pause()
                    adapter?.let {
                        for (i in 0 until (it.itemCount)) {
                            val data = it.getItem(i)
                            // An empty stream never matches, so rows without a video are never
                            // touched here.
                            if (!TextUtils.isEmpty(data?.video_stream) && data?.video_stream == videoView?.videoPath) {
                                LogUtil.logDebug("ExitRecRoomFragment   video_stream = ${data?.video_stream}   videoPath = ${videoView?.videoPath}")
                                if (videoView != null && videoView.parent != null) {
                                    val parent = videoView.parent as ViewGroup
                                    parent.removeView(videoView)
                                    parent.setVisibleOrInvisible(false)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        init {
            videoRef = SoftReference(videoView)
            adapter = recRoomAdapter
        }
    }


    /**
     * 关闭 视频
     */
    private fun videoCoverDestroy() {
        // Clears the prepared, rendering and error listeners before release so no callback reaches
        // a player that is being torn down. It then drops the pool, so a later getVideoCoverView
        // would build new players.
        try {
            videoViewPool?.let {
                for (item in it.entries) {
                    val videoView = item.value
                    if (videoView != null) { //防止内存泄露
                        videoView.setOnPreparedListener(null)
                        videoView.setOnRenderingStartListener(null)
                        videoView.setOnErrorListener(null)
                        videoView.release()
                    }
                }
                videoViewPool?.clear()
                videoViewPool = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 播放视频
     */
    private fun playVideo(index: Int) {
        // Returns without doing anything when the row's cover frame cannot be found, for example
        // before layout. Failures inside are swallowed by runCatching.
        val coverLayout = recRoomAdapter?.getViewByPosition(index, R.id.coverLayout) as FrameLayout?
        val data = recRoomAdapter?.getItem(index)
        if (null != coverLayout) {
            kotlin.runCatching {
                //获取可用播放器
                val videoView = getVideoCoverView(index)
                val anchor = data
                val video = anchor?.video_stream
                if (videoView != null && video != null) {
                    kotlin.runCatching {
                        // Only the first row plays sound; every other preview is muted.
                        videoView?.setMute(index != 0)
                        videoView?.setLoop(true)
                        videoView?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
                        videoView?.setVideoPath(video)
                        videoView?.alpha = 0f
                        videoView?.prepare()
                        // Old content is removed from the frame, and the player is detached from
                        // any previous parent, because a View can have only one parent and addView
                        // would throw otherwise.
                        coverLayout.removeAllViews()
                        if (null != videoView?.parent) {
                            val oldViewParent = videoView.parent as ViewGroup
                            oldViewParent.removeView(videoView)
                        }
                        coverLayout.addView(videoView)
                    }
                }
            }
        }
    }

    /**
     * 加载图标旋转动画
     */
    private fun rota(v: View?): ObjectAnimator? {
        // Turns the loading icon from 0 to 359 degrees every 500 ms at constant speed and repeats
        // without end. getCloseRecRoom starts it and cancels it later.
        val animator = ObjectAnimator.ofFloat(v, "rotation", 0f, 359f)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.duration = 500
        return animator
    }

    /**
     * 返回按钮处理
     */
    private fun showBackDialog() {
        // When is_confim is 1 the page closes at once. Otherwise the tips dialog is shown.
        if (exitRecRoomData!=null&&exitRecRoomData?.is_confim==1){
            // The flag is cleared before finishing, as onDestroy and the item click also do.
            ExitLiveRoomRecManager.INSTANCE.isOpened=false
            activity?.finish()
            return
        }
        tipsDialog = activity?.let { ExitRecTipsDialog(it) }
        tipsDialog?.show()
    }

    /**
     * Handles the player states 6 and 7 the same way VideoErrorListener handles errors. It hides
     * and pauses the player, then detaches it from every row whose stream matches and hides that
     * row's frame. All other states are only logged.
     */
    class VideoStateListener(videoView: ZalvoTiaVideoView?, recRoomAdapter: BaseQuickAdapter<AnchorInfo, BaseViewHolder>?) :
        IPlayer.OnStateChangedListener {
        private val videoRef: SoftReference<ZalvoTiaVideoView>
        private val adapter: BaseQuickAdapter<AnchorInfo, BaseViewHolder>?
        override fun onStateChanged(newState: Int) {
            LogUtil.logDebug("ExitRecRoomFragment   onStateChanged   newState = $newState ")
            if (newState == 6 || newState == 7) {
                try {
                    if (videoRef.get() != null) {
                        val videoView = videoRef.get()
                        videoView?.isInUse = false
                        videoView?.alpha = 0f
                        videoView?.pause()
                        adapter?.let {
                            for (i in 0 until (it.itemCount)) {
                                val data = it.getItem(i)
                                if (!TextUtils.isEmpty(data?.video_stream) && data?.video_stream == videoView?.videoPath) {
                                    LogUtil.logDebug("ExitRecRoomFragment   video_stream = ${data?.video_stream}   videoPath = ${videoView?.videoPath}")
                                    if (videoView != null && videoView.parent != null) {
                                        val parent = videoView.parent as ViewGroup
                                        parent.removeView(videoView)
                                        parent.setVisibleOrInvisible(false)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        init {
            videoRef = SoftReference(videoView)
            adapter = recRoomAdapter
        }
    }

    /**
     * Hides and pauses every pooled player. It is used on pause, on stop and before a new batch is
     * played.
     */
    private fun videoPause() {
        try {
            videoViewPool?.let {
                for (item in it.entries) {
                    val videoView = item.value
                    if (videoView != null) {
                        videoView.alpha = 0f
                        videoView.pause()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows and starts every pooled player; onResume calls it.
     */
    private fun videoResume() {
        try {
            videoViewPool?.let {
                for (item in it.entries) {
                    val videoView = item.value
                    if (videoView != null) {
                        videoView.alpha = 1f
                        videoView.start()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun inflate(inflater: LayoutInflater): View {
        // Immersive full-screen flags are set before inflation. onViewCreated reapplies them
        // whenever the navigation bar comes back.
        activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        // Inflated with no parent, so the root layout params from XML are not applied here.
        return inflater.inflate(R.layout.fragment_exit_rec_room, null, false)
    }

    /***
     * 按钮监听
     */
    fun initListener() {
        recRoomAdapter?.let {
            it.setOnItemClickListener { adapter, view, position ->
                val itt = recRoomAdapter?.getItem(position)
                // The room is tagged with this page as its entry source before navigation. The
                // activity then finishes, so this page is not returned to.
                itt?.setEnterFrom(LabelConstants.EXIT_REC_ROOM)
                AppNavigator.enterRoom(context, itt)
                ExitLiveRoomRecManager.INSTANCE.isOpened=false
                activity?.finish()
            }
        }
        //换一批
        requireView().findViewById<LinearLayout>(R.id.updateLayout)?.setOnClickListener {
            getCloseRecRoom()
        }
        //关闭按钮
        requireView().findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
            showBackDialog()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initView() {
        var spanCount = 3  //一排放几列（动态显示）
        var navBarOffset = 2
        exitRecRoomData?.let {
            // pageSize 4 gives two columns, fewer than 4 gives one, and anything above 4 gives
            // three. The pageSize!! calls need a non-null pageSize whenever data is present.
            spanCount = when {
                it.pageSize!! == 4 -> {
                    2
                }
                it.pageSize!! < 4 -> {
                    1
                }
                else -> {
                    3
                }
            }
        }
        if (spanCount==3){
            navBarOffset=4
        }
        // This first estimate is replaced once the list is measured. A single column still divides
        // by 3, so one room fills a third of the height.
        var itemHeight = (AppGlobals.getStatusBarHeight(context) + ViewUtils2.getNavBarOffset(context) - navBarOffset) / (if (spanCount > 1) spanCount else 3)
        requireView().findViewById<RecyclerView>(R.id.recRoomList)?.layoutManager =
            WrapContentGridLayoutManager(context, spanCount)
        requireView().findViewById<RecyclerView>(R.id.recRoomList)
            ?.addItemDecoration(GridSpacingItemDecoration(spanCount, 2, false))
        recRoomAdapter =
            object :
                BaseQuickAdapter<AnchorInfo, BaseViewHolder>(
                    R.layout.item_exit_rec_room_layout,
                    exitRecRoomData?.data
                ) {
                // Counts below 10000 are shown as they are; larger counts are shown in units of
                // ten thousand with one truncated decimal. For example, 123456 gives 123456/10000
                // = 12 and 123456%10000/1000 = 3, so "12.3w"; null gives "0".
                fun transformNumber(num: Long?): String {
                    num?.let {
                        if (num < 10000.toLong()) {
                            return num.toString()
                        }
                        return "${num / 10000}.${num % 10000 / 1000}w"
                    }
                    return "0"
                }
                override fun convert(helper: BaseViewHolder?, item: AnchorInfo?) {
                    helper?.getView<RoundFrameLayout>(R.id.coverBorderLayout)
                        ?.getDelegate()?.setStrokeWidth(2.takeIf {
                            helper?.layoutPosition == 0
                        } ?: 0)
                    GlideImageLoader.loadDiskImgWithError(mContext, item?.phonehallposter,
                        helper?.getView<ImageView>(R.id.anchorAvatarIv), R.drawable.anthor_moren_item)
                    helper?.setText(R.id.nickNameTv, truncateWithDots(item?.nickname, 4))
                        ?.setText(R.id.hotCountTv, transformNumber(item?.newhotprice))
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    super.onBindViewHolder(holder, position)
                    // Reads itemHeight each time a row is bound, so the value recomputed after
                    // layout takes effect on the next rebind.
                    holder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
                }
            }.also {
                it?.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recRoomList))
            }
        requireView().findViewById<RecyclerView>(R.id.recRoomList)?.post{
            //按列表实际高度重新计算条目高度
            val recRoomList = requireView().findViewById<RecyclerView>(R.id.recRoomList)
            // For example, a 1800-pixel list with three columns gives (1800 - 4) / 3 = 598 per
            // row. notifyDataSetChanged then rebinds every row with that height.
            itemHeight = (recRoomList.measuredHeight - navBarOffset) / (if (spanCount <= 1) 3 else spanCount)
            recRoomAdapter?.notifyDataSetChanged()
        }
        // The first batch uses the same 1000 ms delay as getCloseRecRoom so the rows are laid out
        // before playVideo looks up their cover frames.
        requireView().findViewById<RecyclerView>(R.id.recRoomList)?.postDelayed(
            Runnable {
                for (i in 0 until recRoomAdapter?.itemCount!!) {
                    playVideo(i)
                }
            }, 1000)


        rotation = rota(requireView().findViewById<ImageView>(R.id.loadingIv))
        loadingDialog = AppNavigator.createProgressLoadingDialog(
            context, "视频加载中,请稍等…",
            R.drawable.ns_loading_progress_big, true
        )
        loadingDialog?.show()
        // The loading dialog is cancelled after 1500 ms no matter how far the videos have loaded.
        mHandler.postDelayed({
            loadingDialog?.cancel()
        }, 1500)
    }

    override fun onBackPress(): Boolean {
        showBackDialog()//返回键弹窗
        // Returning true keeps the host from handling back itself; the page closes only through
        // showBackDialog.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBarManager.with(this).transparentBar().hideBar(BarHide.FLAG_HIDE_BAR).init()
        // The order matters: initView reads exitRecRoomData set here, and initListener needs the
        // adapter that initView creates.
        analysisParams()
        initView()
        initListener()
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener {
            // When the system shows the navigation bar again, for example after a swipe, the same
            // immersive flags are reapplied.
            if ((it and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) { //2是隐藏导航栏的值
                activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending spinner-cancel and dialog-cancel callbacks so they do not run after the
        // fragment is gone.
        mHandler.removeCallbacksAndMessages(null)
        ExitLiveRoomRecManager.INSTANCE.isOpened =false
        if (tipsDialog?.isShowing == true) {
            tipsDialog?.dismiss()
        }
        // Releases every pooled player once the fragment is destroyed; pausing alone happens in
        // onPause and onStop.
        videoCoverDestroy()
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Restarts every pooled player and makes it visible when the page returns to the
        // foreground.
        videoResume()
    }

    override fun onPause() {
        super.onPause()
        // Paused here and again in onStop; a second pause on an already paused player is simply
        // repeated.
        videoPause()
    }

    override fun onStop() {
        super.onStop()
        videoPause()
    }
}
