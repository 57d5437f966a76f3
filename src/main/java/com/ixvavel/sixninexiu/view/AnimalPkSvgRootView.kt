/*
 * Drives the SVGA animations of an animal PK overlay: two idle loops, two blood-gain effects and a
 * shared center slot for entry, combo and perfect effects. Each effect resolves a file name and
 * builds a cache key from its full URL. It then plays a cached SVGAVideoEntity at once, or loads
 * one through SvgUtil and caches it. Combo and perfect effects that arrive while the center slot
 * is busy wait in svgList. The center view's callback, set by initView, plays the next waiting
 * effect or restores the idle loops, and release clears everything on detach.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.util.LruCache
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PKAnchorInfo
import com.ixvavel.sixninexiu.bean.SvgUpdateModel
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.common.pk.AnimalPkManager
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qcloud.tim.uikit.utils.MD5Utils
import java.util.ArrayDeque
import kotlinx.android.synthetic.main.layout_animal_pk_svg.view.*
import app.pass.view.FinishedCallbackDrawer

class AnimalPkSvgRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Entity cache keyed by the file name derived from each SVGA URL; with LruCache's default size
     * of one per entry it holds at most 20 loaded animations and evicts the least recently used.
     */
    private var videoLruEntity: LruCache<String, SVGAVideoEntity> = LruCache(20)

    /**
     * 连击svg绘制队列
     */
    val svgList by lazy {
        // Holds closures rather than names, so each queued entry remembers whether it replays
        // playHit or playHitAll; addWithLimit keeps at most two.
        ArrayDeque<() -> Unit>()
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_animal_pk_svg, this)
    }


    /**
     * When two entries are already waiting, remove() drops the head, so the oldest pending effect
     * is lost: with [A, B] queued, adding C leaves [B, C].
     */
    private fun addWithLimit(element: () -> Unit) {
        if (svgList.size >= 2) {
            svgList.remove()
        }
        svgList.add(element)
    }

    /**
     * Shows the center slot and hides both idle loops while the combo plays; the callback from
     * initView shows them again once svgList is empty.
     */
    private fun playHit(svgName: String) {
        setVisibleOrHidden(svg_animal_pk_center, true)
        showNormalView(false)
        // The key comes from the same URL that playNewSvg loads, so the cache lookup matches the
        // entry stored in its callback.
        val key = MD5Utils.parseUrlToFileName("https://img.live.example/public/activity/2024/MayDay/liveRoom/APP/" + svgName)
        val videoEntity = videoLruEntity[key]
        if (videoEntity != null) {
            svg_animal_pk_center.setVideoItem(videoEntity)
            svg_animal_pk_center.startAnimation()
            return
        }

        // Reached only on a cache miss; the lambda caches the loaded entity before starting it, so
        // a later request for the same file skips the load.
        SvgUtil.playNewSvg("https://img.live.example/public/activity/2024/MayDay/liveRoom/APP/$svgName", { videoEntity ->
            videoLruEntity.put(key, videoEntity)
            svg_animal_pk_center.setVideoItem(videoEntity)
            svg_animal_pk_center.startAnimation()
        })
    }

    /**
     * Same steps as playHit, with a log line written only on a cache miss.
     */
    private fun playHitAll(svgName: String) {
        setVisibleOrHidden(svg_animal_pk_center, true)
        showNormalView(false)
        val key = MD5Utils.parseUrlToFileName("https://img.live.example/public/activity/2024/MayDay/liveRoom/APP/" + svgName)
        val videoEntity = videoLruEntity[key]
        if (videoEntity != null) {
            svg_animal_pk_center.setVideoItem(videoEntity)
            svg_animal_pk_center.startAnimation()
            return
        }
        AnimalPkManager.log("playHitAll = svgName:${svgName}")
        SvgUtil.playNewSvg("https://img.live.example/public/activity/2024/MayDay/liveRoom/APP/$svgName", { videoEntity ->
            videoLruEntity.put(key, videoEntity)
            svg_animal_pk_center.setVideoItem(videoEntity)
            svg_animal_pk_center.startAnimation()
        })
    }


    private fun showNormalView(isShow: Boolean) {
        setVisibleOrHidden(svg_animal_pk_normal_left, isShow)
        setVisibleOrHidden(svg_animal_pk_normal_right, isShow)
    }

    /**
     * svgList is only drained inside this callback, so initView must be called before queued
     * combos can play. An empty queue restores the idle loops and hides the center slot; otherwise
     * the first queued closure runs and sets a new item on the same view.
     */
    fun initView() {
       val callback = FinishedCallbackDrawer {
             if (svgList.size == 0) {
                 showNormalView(true)
                 setVisibleOrHidden(svg_animal_pk_center, false)
            }else{
                 val pollFirst = svgList.pollFirst()
                 pollFirst?.invoke()
             }
        }
        svg_animal_pk_center.setCallback(callback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * Calls stopAnimation(true) then clear() on all five SVGA views and evicts every cached
     * entity, so later plays load their files again.
     */
    fun release() {
        svg_animal_pk_normal_left.let {
            it.stopAnimation(true)
            it.clear()
        }
        svg_animal_pk_normal_right.let {
            it.stopAnimation(true)
            it.clear()
        }
        svg_animal_pk_blood_left.let {
            it.stopAnimation(true)
            it.clear()
        }
        svg_animal_pk_blood_right.let {
            it.stopAnimation(true)
            it.clear()
        }
        svg_animal_pk_center.let {
            it.stopAnimation(true)
            it.clear()
        }
        videoLruEntity.evictAll()

    }


    /**
     * 开始pk的常驻svg
     * @param isLeft 是左边主播
     */
    fun startNormalSvg(isLeft: Boolean) {
        // Left and right each have their own idle view, so both can loop at the same time.
        val svgImageView = if (isLeft) svg_animal_pk_normal_left else svg_animal_pk_normal_right
        /* 是否属于存活主播，若死亡则播放死亡svg */
        val isAlive = if (isLeft) {
            AnimalPkManager.isLeftAlive()
        } else {
            AnimalPkManager.isRightAlive()
        }
        /* 动物特征 */
        var isCat = AnimalPkManager.isAnchorCat()
        // The anchor-cat flag describes the left side; the right side is the opposite animal, e.g.
        // isAnchorCat true gives a dog loop on the right.
        if (!isLeft) {
            isCat = !isCat
        }

        // The third argument is the inverse of isAlive, so a dead anchor gets its own file from
        // getSvgName.
        val svgName = AnimalPkManager.getSvgName(isCat, isLeft, !isAlive)
        AnimalPkManager.log("NormalSvg= isAlive:${isAlive}  isCat:${isCat}  isLeft:${isLeft}   svgName:${svgName}")
        val key = MD5Utils.parseUrlToFileName("https://img.live.example/public/activity/2024/MayDay/liveRoom/APP/" + svgName)
        val videoEntity = videoLruEntity[key]

        if (videoEntity != null) {
            svgImageView.setVideoItem(videoEntity)
            svgImageView.startAnimation()
            return
        }
        SvgUtil.playNewSvg("https://img.live.example/public/activity/2024/MayDay/liveRoom/APP/$svgName", { videoEntity ->
            videoLruEntity.put(key, videoEntity)
            svgImageView.setVideoItem(videoEntity)
            svgImageView.startAnimation()
        })
    }

    /**
     * 开始pk实入场svg
     */
    fun startPkEntrySvg(anchorInfo: List<PKAnchorInfo>?) {
        setVisibleOrHidden(svg_animal_pk_center, true)
        // A non-null anchorInfo needs at least two entries, since get(1) is read; a null list
        // leaves both head images null. An attribute of 1 on the first entry selects the cat-left
        // layout.
        val attribute = anchorInfo?.get(0)?.attribute
        var isLeftCat = attribute == 1
        val leftHeadImage = if (isLeftCat) {
            anchorInfo?.get(0)?.headimage
        } else {
            anchorInfo?.get(1)?.headimage
        }
        val rightHeadImage = if (isLeftCat) {
            anchorInfo?.get(1)?.headimage
        } else {
            anchorInfo?.get(0)?.headimage
        }
        val svgName = if (isLeftCat) {
            "cat_vs_dog_entry.svga"
        } else {
            "dog_vs_cat_entry.svga"
        }
        // Tracing both branches, "Y" always gets the head image of anchorInfo[0] and "Z" that of
        // anchorInfo[1]; only the file name depends on the side.
        val updateList = if (isLeftCat) {
            arrayListOf(
                SvgUpdateModel("Y", leftHeadImage, 0),
                SvgUpdateModel("Z", rightHeadImage, 0)
            )
        } else {
            arrayListOf(
                SvgUpdateModel("Z", leftHeadImage, 0),
                SvgUpdateModel("Y", rightHeadImage, 0)
            )
        }
        // This effect skips videoLruEntity and hands the video and dynamic item straight to
        // setVideoAndStartAnim.
        SvgUtil.playSvgWithUpdates("https://img.live.example/public/activity/2024/MayDay/liveRoom/APP/" + svgName, updateList, null, { videoItem, dynamicItem ->
            svg_animal_pk_center.setVideoAndStartAnim(videoItem, dynamicItem)
        })
    }

    /**
     * 开始sgv
     */
    fun startSvg(special: Int, isLeft: Boolean) {
        // Values other than 1, 2 and 3 play nothing.
        when (special) {
            1 -> {
                /* 加血svg */
                val svgImageView = if (isLeft) svg_animal_pk_blood_left else svg_animal_pk_blood_right
                // Blood effects have separate left and right views and never go through svgList,
                // so they can overlap the center slot.
                val svgName = AnimalPkManager.getAddBloodSvgName(isLeft)
                val key = MD5Utils.parseUrlToFileName("https://img.live.example/public/activity/2024/MayDay/liveRoom/APP/" + svgName)
                val videoEntity = videoLruEntity[key]

                if (videoEntity != null) {
                    svgImageView.setVideoItem(videoEntity)
                    svgImageView.startAnimation()
                    return
                }

                SvgUtil.playNewSvg("https://img.live.example/public/activity/2024/MayDay/liveRoom/APP/$svgName", { videoEntity ->
                    videoLruEntity.put(key, videoEntity)
                    svgImageView.setVideoItem(videoEntity)
                    svgImageView.startAnimation()

                })
            }

            2 -> {
                /* 猫狗大战连击 */
                var isLeftCat = true
                // Same side rule as startNormalSvg: on the right the cat flag is the negation of
                // isAnchorCat.
                if (isLeft) {
                    isLeftCat = AnimalPkManager.isAnchorCat()
                } else {
                    isLeftCat = if (AnimalPkManager.isAnchorCat()) false else true
                }
                val svgName = AnimalPkManager.getComboSvgName(isLeftCat, isLeft)
                // Also queues when svgList is non-empty, so a new combo cannot jump ahead of ones
                // already waiting, even if the center view has just stopped.
                if (svg_animal_pk_center.isAnimating || svgList.size != 0) {
                    //当正在播放动画时，直接缓存到svgList
                    addWithLimit {
                        playHit(svgName)
                    }
                } else {
                    playHit(svgName)
                }
            }

            3 -> {

                /* 猫狗大战完美 */
                var isLeftCat = true
                if (isLeft) {
                    isLeftCat = AnimalPkManager.isAnchorCat()
                } else {
                    isLeftCat = if (AnimalPkManager.isAnchorCat()) false else true
                }
                // Perfect effects share the center slot and the two-entry queue with combos, so
                // either kind can push out a waiting entry of the other.
                val svgName = AnimalPkManager.getFittingSvgName(isLeftCat, isLeft)
                if (svg_animal_pk_center.isAnimating || svgList.size != 0) {
                    //当正在播放动画时，直接缓存到svgList
                    addWithLimit {
                        playHitAll(svgName)
                    }
                } else {
                    playHitAll(svgName)
                }
            }
        }

    }

}
