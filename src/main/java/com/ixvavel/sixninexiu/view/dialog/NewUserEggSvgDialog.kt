/*
 * Plays a two-stage capsule draw animation for a new user's prize. If either shared SVGA entity is
 * not ready, initView calls NewUserHelper.loadEggSvgRes and closes. Otherwise it plays the
 * background entity with the prize's egg image, and the callback then starts the second entity
 * showing the prize picture and name. Only after that second run finishes does canFinish let a tap
 * on the container or the back key close the dialog. setOnBackgroundDismiss opts out of closing on
 * background taps.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import app.util.GlideImageLoader
import app.util.Logger
import app.util.ScreenUtil2
import app.pass.view.SvgaCallbackAdapter as SimpleSvgaCallback
import com.opensource.svgaplayer.SVGADynamicEntity as SvgaDynamicItem
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserNiuEggBean
import com.ixvavel.sixninexiu.databinding.NewUserEggSvgBinding
import com.ixvavel.sixninexiu.view.NewUserHelper
import com.ixvavel.sixninexiu.view.getScreenHeight
import com.ixvavel.sixninexiu.view.getScreenWidth

/**
 * 新用户扭蛋抽奖动画弹窗
 *
 */
class NewUserEggSvgDialog(context: Context, val data: NewUserNiuEggBean.DataBean) :
    BaseDialog(context) {

    private val backEntity by lazy {
        NewUserHelper.niudanEntity
    }
    private val yellowEntity by lazy {
        NewUserHelper.yellowEggEntity
    }

    override fun initView() {
        super.initView()
        // Both shared entities must be loaded before playing; if either is null, the load is
        // requested again and the dialog closes without animating.
        if (backEntity == null || yellowEntity == null) {
            NewUserHelper.loadEggSvgRes()
            dismiss()
            return
        }

        binding.svgaGame.callback = object : SimpleSvgaCallback() {
            override fun onFinished() {
                // currentPlay counts finished stages: 0 means the first animation just ended and
                // the second must start, and any later end unlocks closing.
                if (currentPlay != 0) {
                    canFinish = true
                    Logger.logDebugTagged(
                        "NewUserHelper : ",
                        "播放结束 : 弹窗可关闭"
                    )
                } else {
                    // 第一段动画结束后播放中奖动画
                    Logger.logDebugTagged(
                        "NewUserHelper : ",
                        "扭蛋抽奖动画播放结束"
                    )
                    currentPlay += 1
                    playEggSvg()
                }
            }
        }

        // The prize picture is fetched up front so setUpDynamicEntity can place it in the second
        // animation.
        bitmap = GlideImageLoader.getBitmap(context, data.url)
        val resultItem = SvgaDynamicItem()
        // The egg drawable chosen by gid replaces the image slot img_176 in the first animation.
        resultItem.setDynamicImage(
            BitmapFactory.decodeResource(
                context.resources,
                getResultEgg(data.gid.toLong())
            ), "img_176"
        )
        binding.svgaGame.setVideoItem(backEntity, resultItem)
        binding.svgaGame.startAnimation()

        binding.llContainer.setOnClickListener {
            if (canFinish) {
                dismiss()
            }
        }

        binding.llContainer.apply {
            layoutParams = layoutParams.apply {
                width = getScreenWidth(context)
                // The let just yields the screen height, so the container takes the full screen
                // width and height.
                height = width.let { getScreenHeight(context) }
            }
        }
    }

    /**
     * The back key is ignored until the second animation has finished.
     */
    override fun onBackPressed() {
        if (canFinish) {
            super.onBackPressed()
        }
    }

    private var bitmap: Bitmap? = null
    private var currentPlay: Int = 0
    private var canFinish = false

    private val binding by binding<NewUserEggSvgBinding>()

    private fun playEggSvg() {
        binding.svgaGame.apply {
            layoutParams.apply {
                width = ScreenUtil2.getScreenWidth(context)
            }
            requestLayout()
            setUpDynamicEntity()?.let {
                setVideoItem(yellowEntity, it)
            }
            startAnimation()
        }
    }

    /**
     * Maps a prize gid to its egg drawable. For example, 500 gives icon_egg_jiubi_500, while an
     * unlisted id such as 7 falls through to the same drawable as 100.
     */
    private fun getResultEgg(eggId: Long): Int {
        return when (eggId) {
            100L -> {
                R.drawable.icon_egg_jiubi_100
            }

            200L -> {
                R.drawable.icon_egg_jiubi_200
            }

            500L -> {
                R.drawable.icon_egg_jiubi_500
            }

            1000L -> {
                R.drawable.icon_egg_jiubi_1k
            }

            10000L -> {
                R.drawable.icon_egg_jiubi_10k
            }

            100000L -> {
                R.drawable.icon_egg_jiubi_10w
            }

            1L -> {
                R.drawable.icon_egg_zuan_1k
            }

            2L -> {
                R.drawable.icon_egg_zuan_2k
            }

            33L -> {
                R.drawable.icon_egg_bubble
            }

            2021101801L -> {
                R.drawable.icon_egg_frame
            }

            800002L -> {
                R.drawable.icon_egg_vip_3
            }

            800003L -> {
                R.drawable.icon_egg_vip_2
            }

            else ->
                R.drawable.icon_egg_jiubi_100
        }
    }

    /**
     * Builds the dynamic content of the second animation: the prize picture in slot 1 when it was
     * loaded, and the prize name (or -- when null) drawn in white at the ns_textsize_8 size in
     * slot img_15.
     */
    private fun setUpDynamicEntity(): SvgaDynamicItem {
        val resultItem = SvgaDynamicItem()
        val textPaint = TextPaint().apply {
            color = Color.WHITE
            textSize =
                context.resources.getDimensionPixelSize(R.dimen.ns_textsize_8).toFloat()
        }
        bitmap?.let { it ->
            resultItem.setDynamicImage(it, "1")
        }
        resultItem.setDynamicText(data.name ?: "--", textPaint, "img_15")
        textPaint.textAlign = Paint.Align.CENTER
        return resultItem
    }

    override fun getContentView(): Int {
        return R.layout.new_user_egg_svg
    }

    // 点击背景不关闭弹窗
    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }
}
