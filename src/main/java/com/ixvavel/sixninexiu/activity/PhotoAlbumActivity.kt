/*
 * Shows a full-screen, horizontally paged album of the LiaoLiaoDynamic items passed in the intent,
 * opening on the given position. A large preview image of the current item is loaded as the
 * shared-element target of the enter transition; it is hidden once that transition ends, or
 * straight away when no transition is used. Paging, video control and the player callbacks this
 * activity implements are all handed to the AutoPlayPageChangeListener created in initViewData.
 * Player callbacks only reach that listener while the activity is not finishing, and pause, resume
 * and destroy are forwarded to it as well.
 */
package com.ixvavel.sixninexiu.activity

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.transition.Transition
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.PhotoAlbumPageAdapter
import com.ixvavel.sixninexiu.bean.LiaoLiaoDynamic
import com.ixvavel.sixninexiu.common.AutoPlayPageChangeListener
import com.ixvavel.sixninexiu.view.setViewVisibility

import app.util.GlideImageLoader
import app.util.LogUtil
import app.util.SvgSafeExecutor

import app.util.StatusBarUtil

import kotlinx.android.synthetic.main.activity_photo_album.*

class PhotoAlbumActivity : BaseActivity(), IPlayer.OnCompletionListener,
    IPlayer.OnPreparedListener, IPlayer.OnRenderingStartListener, IPlayer.OnLoadingStatusListener,
    IPlayer.OnErrorListener {

    // Bundle.getInt gives 0 for a missing key, so a missing extra also opens on the first item.
    // The value is used both as a list index and as the pager's start page.
    val currentPosition: Int by lazy{
        intent?.extras?.getInt("position") ?: 0
    }

    // The flag is inverted: an extra of 0, or no extra at all, turns the transition on, and any
    // other value such as 1 turns it off.
    val isTransition : Boolean by lazy{
        (intent?.extras?.getInt("isTransition") ?: 0) == 0
    }

    // Holds the window's shared-element enter transition once a listener has been attached to it.
    private var transition: Transition? = null

    var viewPager2Adapter: PhotoAlbumPageAdapter? = null

    var liaoLiaoDynamic: ArrayList<LiaoLiaoDynamic>? = null

    // Created only when the list is non-empty, so every use of it stays null-safe.
    var onPageChangeCallback: AutoPlayPageChangeListener? = null

    var isBack: Boolean = false

    override fun setContentView() {
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        StatusBarUtil.setupStatusBar(this)
        setContentView(R.layout.activity_photo_album)
    }

    override fun initViews() {
        super.initViews()
        // The list must be stored before initViewData runs, because that method reads the field
        // rather than this local.
        val photoInfoArr = intent?.extras?.getParcelableArrayList<LiaoLiaoDynamic>("photoInfos")
        liaoLiaoDynamic = photoInfoArr // 数据
        if (photoInfoArr != null && photoInfoArr.isNotEmpty()) {
            // The preview is loaded only for a non-empty list, and the item at currentPosition
            // must exist in it.
            GlideImageLoader.loadSimpleImgWithListener(
                this,
                liaoLiaoDynamic!![currentPosition].picturelargeurl,
                photo_album_iv,
                R.drawable.dynamic_square,
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide go on to set the placeholder or error image
                        // on the view itself.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the drawable into photo_album_iv as
                        // usual.
                        return false
                    }
                }
            )
        }

        initViewData()

        // 转场动画
        if (isTransition) {
            initTransition()
        } else {
            photo_album_iv.setViewVisibility(false)
        }
    }

    private fun initTransition() {
        // The listener is attached between postponing and starting, so it is already in place
        // before the shared-element animation runs.
        postponeEnterTransition()
        // This name has to match the shared-element name used by the screen that launches this
        // activity, or no shared animation occurs.
        ViewCompat.setTransitionName(photo_album_iv, "to_photo")
        addTransitionListener()
        startPostponedEnterTransition()
    }

    // The return value is not used by initTransition; the method returns false when the window has
    // no shared-element enter transition.
    private fun addTransitionListener(): Boolean {
        transition = window.sharedElementEnterTransition
        if (transition != null) {
            transition?.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition?) {
                    // The listener removes itself, so it hides the preview only after the first
                    // enter transition.
                    transition?.removeListener(this)
                    // Both alpha and visibility are reset, and onBackPressed restores both of
                    // them.
                    SvgSafeExecutor.postToMain(Runnable {
                        photo_album_iv?.alpha = 0f
                        photo_album_iv?.setViewVisibility(false)
                    })
                }

                override fun onTransitionCancel(transition: Transition?) {
                }

                override fun onTransitionPause(transition: Transition?) {
                }

                override fun onTransitionResume(transition: Transition?) {
                }

                override fun onTransitionStart(transition: Transition?) {
                }
            })
            return true
        }
        return false
    }

    private fun initViewData() {
        // The isFinishing check keeps the adapter and callback from being built for an activity
        // that is already closing.
        if (!liaoLiaoDynamic.isNullOrEmpty() && !isFinishing) {

            resetTittle(currentPosition)
            viewPager2Adapter = PhotoAlbumPageAdapter(this, liaoLiaoDynamic!!,currentPosition)
            photo_album_viewpager.adapter = viewPager2Adapter
            photo_album_viewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

            // 添加回调接口
            onPageChangeCallback = AutoPlayPageChangeListener(this, photo_album_viewpager,currentPosition,R.id.item_video_layout)
            photo_album_viewpager.registerOnPageChangeCallback(onPageChangeCallback!!)
            // Keeps one page on each side of the current page alive.
            photo_album_viewpager.offscreenPageLimit = 1
            // Jumps to the start page without a smooth scroll.
            photo_album_viewpager.setCurrentItem(currentPosition, false)

        }
    }

    override fun initEvents() {
        super.initEvents()
        photo_album_close_iv.setOnClickListener {
            onBackPressed()
        }
    }

    // Builds a counter of the form current/total and colours only the current number. For example,
    // position 9 with 12 items gives "10/12", and the span covers characters 0 to 2.
    fun resetTittle(position: Int) {
        val currentNo = position + 1
        val totalNo = "${liaoLiaoDynamic?.size}"
        val tittleStr = "$currentNo/$totalNo"
        val spanStr = SpannableStringBuilder()
        spanStr.append(tittleStr)
        spanStr.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.public_selece_textcolor)),
            0,
            currentNo.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        photo_select_tag.text = spanStr
    }

    override fun onBackPressed() {
        // Set when back is pressed, before the activity finishes.
        isBack = true
        onPageChangeCallback?.onPause()
        onPageChangeCallback?.hideVideo()
        // Shows the preview again, undoing the hiding done when the enter transition ended.
        photo_album_iv?.alpha = 1f
        photo_album_iv?.setViewVisibility(true)
        super.onBackPressed()
    }

    override fun onCompletion() {
        if (!isFinishing) {
            LogUtil.logDebug("PhotoAlbumActivity onCompletion  视频播放完成")
            onPageChangeCallback?.videoPlayCompletion()
        }
    }

    override fun onLoadingEnd() {
        if (!isFinishing) {
            onPageChangeCallback?.hideVideoProgress()
        }
    }

    override fun onLoadingBegin() {
        if (!isFinishing) {
            onPageChangeCallback?.showVideoProgress()
        }
    }

    override fun onLoadingProgress(percent: Int, kbps: Float) {

    }

    // onPrepared starts playback through the callback, while startVideo below only asks it to
    // prepare, so preparing comes first.
    override fun onPrepared() {
        if (!isFinishing) {
            LogUtil.logDebug("PhotoAlbumActivity onPrepared  视频就绪")
            onPageChangeCallback?.startVideo()
        }
    }

    fun startVideo(){
        onPageChangeCallback?.preparedVideo()
    }

    override fun onRenderingStart() {
        if (!isFinishing) {
            onPageChangeCallback?.videoStartCallback()
        }
    }

    override fun onError(errorInfo: ErrorInfo?) {
        LogUtil.logDebug("photo album play error ${errorInfo?.code}")
    }

    override fun onPause() {
        onPageChangeCallback?.onPause()
        super.onPause()
    }

    override fun onResume() {
        onPageChangeCallback?.onStart()
        super.onResume()
    }

    override fun onDestroy() {
        // The player is released first, and the callback is then unregistered only if the pager
        // view still exists.
        onPageChangeCallback?.let { pageChangeCallback ->
            pageChangeCallback?.onRelease()
            if (photo_album_viewpager != null) {
                photo_album_viewpager.unregisterOnPageChangeCallback(pageChangeCallback)
            }
        }
        super.onDestroy()
    }

}
