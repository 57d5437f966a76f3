/*
 * Drives an animal-themed PK overlay in a live room. It receives PK callbacks, binds views found
 * in rootView, and pushes scores, countdowns, MVP avatars and SVGA animations to AnimalPkView and
 * AnimalPkSvgRootView. onPkMessage looks up every view and records anchorUid. Until it runs, the
 * view fields are null, so the safe calls in the other callbacks do nothing, and anchorUid is 0.
 * The alive flags and the cat flag live in the companion object, so every instance shares them,
 * and the svg-name helpers read them. release hides and resets the views and broadcasts the hidden
 * state through EventManager.
 */
package com.ixvavel.sixninexiu.common.pk

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.core.AppGlobals
import app.event.EventManager
import app.fragment.PkCallback
import com.ixvavel.sixninexiu.common.util.ClickUtil
import app.util.GlideImageLoader
import app.util.LogUtil
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PKAnchorInfo
import com.ixvavel.sixninexiu.bean.PKData
import com.ixvavel.sixninexiu.bean.PKResult
import com.ixvavel.sixninexiu.bean.PkUpDateData
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.util.rank.S3RankManager
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment
import com.ixvavel.sixninexiu.view.AnimalPkSvgRootView
import com.ixvavel.sixninexiu.view.AnimalPkView
import com.ixvavel.sixninexiu.view.downloadAndPlaySvg
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.ixvavel.sixninexiu.view.runOnMainThread
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.truncateWithDots
import com.opensource.svgaplayer.SVGAImageView

/**
 * Implements PkCallback. context supplies screen width and image loading, and parentFragment
 * decides which fragment handles taps on the opponent's avatar row.
 */
class AnimalPkManager(
    var context: Context,
    val parentFragment: Fragment?,
    private var rootView: View
) : PkCallback {
    /**
     * Uid of data.user[0], the left side. onPkUpdate compares the incoming uid string against it,
     * and onPkResult compares pkresult[0].uid against it.
     */
    private var anchorUid: Long = 0L
    /**
     * Set when state is "3" or is_pk is 2. While true, startCountDown attaches a finish callback
     * that releases the overlay and sends "end_the_pk".
     */
    private var punishMode: Boolean = false
    /**
     * Makes the cat flag latch only on the first onPkMessage after construction or release, so
     * later messages cannot change the animal side mid-match.
     */
    private var firstLoad = true
    private var nickLayout: View? = null
    private var userIv: ImageView? = null
    private var nickNameTv: TextView? = null
    private var homeNameTv: TextView? = null
    private var attentionIv: ImageView? = null
    private var successLayout: ConstraintLayout? = null//成功人数
    private var successNumTv: TextView? = null
    var svgRootView: AnimalPkSvgRootView? = null
    var pkView: AnimalPkView? = null

    /**
     * Three quarters of the screen width, computed once on first use; a 1080-pixel-wide screen
     * gives 810. It is applied to both pkView and svgRootView.
     */
    val viewHeight: Int by lazy {
        val screenWidth = context.getScreenWidth().toFloat()
        (screenWidth * 3.0f / 4.0f).toInt()
    }

    //发送隐藏展示消息
    private fun sendViewShownAction(isShow: Boolean) {
        var bundle = Bundle()
        bundle.putBoolean("is_show", isShow)
        EventManager.getInstance().sendActionWithBundle("action_pk_view_is_show", bundle)
    }

    private fun setNickViewsVisible(isShow: Boolean) {
        homeNameTv.setVisibleOrHidden(isShow)
        nickLayout.setVisibleOrHidden(isShow)
    }

    /**
     * A time of 0 returns without calling the view. In punish mode the title changes and an end
     * callback is passed; otherwise the callback passed is null.
     */
    private fun startCountDown(time: Long) {
        if (time == 0L) return
        var onFinish: (() -> Unit)? = null
        if (punishMode) {
            onFinish = {
                release()
                EventManager.getInstance().sendAction("end_the_pk")
            }
            pkView?.setTitleName("演出时刻")
        }
        pkView?.startCountdown(time, onFinish)
    }

    override fun onPkProgress(time: Int, xTime: Int, incrTime: Int) {
        startCountDown(time.toLong())
    }

    /**
     * Only is_pk 2 is handled. punishMode is set before startCountDown(120) so that the countdown
     * gets its end callback. Results are ordered so the anchor's result comes first. For example,
     * with pkresult = [opponent, anchor], pkresult[0].uid differs from anchorUid, so
     * updateResults(pkresult[1].result, pkresult[0].result) is called. A null result becomes -1.
     */
    override fun onPkResult(pkresult: PKResult?) {
        if (pkresult == null) return
        if (pkresult.is_pk == 2) {
            punishMode = true
            startCountDown(120)
            svgRootView?.release()
            svgRootView?.setVisibleOrHidden(false)
            if (!pkresult.pkresult.isNullOrEmpty()) {
                if (pkresult.pkresult?.get(0)?.uid == anchorUid) {
                    pkView?.updateResults(pkresult.pkresult?.get(0)?.result ?: -1, pkresult.pkresult?.get(1)?.result ?: -1)
                } else {
                    pkView?.updateResults(pkresult.pkresult?.get(1)?.result ?: -1, pkresult.pkresult?.get(0)?.result ?: -1)
                }
            }
        }
    }

    override fun onPkStart() {
    }

    override fun onPkEnd() {
    }

    override fun onPkData(pkdata: PKData?) {
    }

    override fun onPkReset() {
    }

    override fun onPkStateChanged(isAttention: Boolean) {
    }

    /**
     * Messages whose obj is not PKData are dropped. The work runs on the main thread, and every
     * message rebinds all views from rootView, so the fields always point at the current layout.
     */
    override fun onPkMessage(successMsg: Message?) {
        log("setPKData")
        if (successMsg?.obj == null || successMsg.obj !is PKData) {
            return
        }
        runOnMainThread {
            val data = successMsg.obj as PKData
            svgRootView = rootView.findViewById(R.id.frame_animal_pk_layout)
            successLayout = rootView.findViewById(R.id.cons_success_num)
            successNumTv = rootView.findViewById(R.id.tv_success_num)
            pkView = rootView.findViewById(R.id.anim_pk)
            nickLayout = rootView.findViewById(R.id.pk_nick_layout)
            userIv = rootView.findViewById(R.id.pkUserIv)
            nickNameTv = rootView.findViewById(R.id.pk_nick_name_tv)
            attentionIv = rootView.findViewById(R.id.pk_attention_iv)
            homeNameTv = rootView.findViewById(R.id.pk_home_name_tv)
            //更改高度
            pkView?.apply { layoutParams?.apply { height = viewHeight } }
            pkView.setVisibleOrHidden(true)
            sendViewShownAction(true)
            /**
             * 演出时间
             */
            if (TextUtils.equals(data.state, "3")) {//进入演出时间
                punishMode = true
                startCountDown(data.punishtime.toLong())
            } else {
                if (data.is_pk == 1) { //pk中
                    punishMode = false
                    svgRootView?.startPkEntrySvg(data.user)
                    startCountDown(data.remaintime.toLong())
                    pkView?.setTitleName("PK时间")
                    svgRootView.setVisibleOrHidden(true)
                    svgRootView?.layoutParams?.apply { height = viewHeight }
                    svgRootView?.initView()
                }
            }
            // user[0] is treated as this room's anchor (left side) and user[1] as the opponent
            // (right side).
            var anchor = data.user[0]
            anchorUid = anchor.uid
            if (firstLoad) {
                // The cat flag is true only when attribute is exactly 1; null or any other value
                // means dog.
                setAnchorCat(anchor.attribute != null && anchor.attribute == 1)
                log("currentAnchorIsCat = ${isAnchorCat()}")
                firstLoad = false
            }
            // die equal to 1 means dead; null or any other value means alive.
            setLeftAlive(anchor.die == null || anchor.die != 1)
            // The success counter is only shown here, never hidden; release hides it.
            if (anchor.succnum > 0) {
                successLayout.setVisibleOrHidden(true)
                successNumTv?.text = anchor.succnum.toString()
            }
            pkView?.updateHeadImage(true, anchor.mvp_user) //是否MVP
            var otherAnchor = data.user[1]
            // Final results are drawn only in the performance state.
            if (TextUtils.equals(data.state, "3")) {
                pkView?.updateResults(anchor.result, otherAnchor.result)
            }
            setNickViewsVisible(true)
            pkView?.updateHeadImage(false, otherAnchor.mvp_user) //是否MVP
            setRightAlive(otherAnchor.die == null || otherAnchor.die != 1)
            // The opponent's avatar is loaded as a circle, and the nickname is shortened by
            // truncateWithDots(5).
            GlideImageLoader.loadCircleImg(context, otherAnchor.headimage, userIv)
            nickNameTv?.text = otherAnchor.nickname.truncateWithDots(5)
            getAttentionStatus(otherAnchor, attentionIv)
            pkView?.updateProgress(anchor.totalprice_blood, anchor.totalprice_consumer, true)
            pkView?.updateProgress(otherAnchor.totalprice_blood, otherAnchor.totalprice_consumer, false)
            // Both normal animations restart after the alive flags above have been updated.
            svgRootView?.startNormalSvg(true)
            svgRootView?.startNormalSvg(false)

            // Each message replaces these listeners, which capture this message's otherAnchor.
            // Fast double taps are ignored. The follow tap is handled only by MBLiveChatFragment,
            // while the nickname tap is handled by both fragment types.
            attentionIv?.setOnClickListener {
                if (ClickUtil.isFastDoubleClick()) return@setOnClickListener
                when (val fragment = parentFragment) {
                    is MBLiveChatFragment -> fragment.pkAnchorAttention(it, otherAnchor)
                }
            }
            nickNameTv?.setOnClickListener {
                if (ClickUtil.isFastDoubleClick()) return@setOnClickListener
                when (val fragment = parentFragment) {
                    is MBLiveChatFragment -> fragment.showPkAnchorInfo(otherAnchor)
                    is MBPlayLiveFragment -> fragment.showPkAnchorInfo(otherAnchor)
                }
            }
        }
    }

    /**
     * The side is found by comparing strings. With anchorUid 123, a uid of "123" updates the left
     * side and anything else updates the right.
     */
    override fun onPkUpdate(pkUpDateData: PkUpDateData?) {
        if (pkUpDateData == null) return
        var isLeft = TextUtils.equals(pkUpDateData.uid, anchorUid.toString())
        log("totalprice_blood :${pkUpDateData.totalprice_blood}   totalprice_consumer:${pkUpDateData.totalprice_consumer} isLeft：$isLeft")
        pkView?.updateProgress(pkUpDateData.totalprice_blood, pkUpDateData.totalprice_consumer, isLeft)
        pkView?.updateHeadImage(isLeft, pkUpDateData.mvp_user) //是否MVP
        // A non-zero special starts an effect. The second argument is true when the update's
        // attribute == 1 matches anchorIsCat; for example, attribute 1 with a cat anchor gives
        // true.
        if (pkUpDateData.special != 0) {
            svgRootView?.startSvg(pkUpDateData.special, (pkUpDateData.attribute == 1) == anchorIsCat)
        }
        // die1 equal to 1 means dead. The normal animation for that side restarts only when the
        // alive state actually flips, so repeated updates do not replay it.
        var alive = pkUpDateData.die1 != 1
        if (isLeft) {
            if (alive != leftAlive) {
                leftAlive = alive//左边的主播
                svgRootView?.startNormalSvg(true)
            }
        } else {
            if (alive != rightAlive) {
                rightAlive = alive//右边的主播
                svgRootView?.startNormalSvg(false)
            }
        }
    }

    /**
     * Clears results and MVP avatars, then hides both views. svgRootView is nulled while pkView
     * keeps its reference. firstLoad is reset so the next onPkMessage latches the cat flag again.
     */
    override fun release() {
        svgRootView?.release()
        pkView?.updateResults(-1, -1)
        pkView?.updateHeadImage(true, null)
        pkView?.updateHeadImage(false, null)
        pkView?.setVisibleOrHidden(false)
        svgRootView?.setVisibleOrHidden(false)
        svgRootView = null
        pkView?.release()
        successLayout.setVisibleOrHidden(false)
        firstLoad = true
        sendViewShownAction(false)
        setNickViewsVisible(false)
    }

    /**
     * These fields are shared by all instances and are read by the svg-name helpers below through
     * isLeftAlive and isRightAlive.
     */
    companion object {
        const val GAME_PK_URL =
            "https://www.livestream.example/activity/ac2024/MayDay/game_pk2.html?isLive=true" //H5动物大战pk对战
        private var leftAlive = true
        private var rightAlive = true
        private var anchorIsCat = false

        fun setRightAlive(isRightAlive: Boolean) {
            this.rightAlive = isRightAlive
        }

        fun setLeftAlive(isLeftAlive: Boolean) {
            this.leftAlive = isLeftAlive
        }

        fun setAnchorCat(isCat: Boolean) {
            this.anchorIsCat = isCat
        }

        fun isLeftAlive(): Boolean {
            return leftAlive
        }

        fun isAnchorCat(): Boolean {
            return anchorIsCat
        }

        fun isRightAlive(): Boolean {
            return rightAlive
        }

        const val STATE_NONE = 0
        const val STATE_FIRST = 1
        const val STATE_SECOND = 2
        const val STATE_THIRD = 3
        const val STATE_FOURTH = 4
        const val STATE_FIFTH = 5
        /**
         * 下载并播放svg
         */
        fun loadSvg(svgName: String, svgAImageView: SVGAImageView) {
            downloadAndPlaySvg("https://img.img.livestream.example/public/activity/2024/MayDay/liveRoom/APP/", svgName, svgAImageView)
        }

        fun clear() {

        }

        /**
         * 根据左右获取添加血包的svg名称
         */
        fun getAddBloodSvgName(isLeft: Boolean): String {
            return if (isLeft) "add_blood_left.svga" else "add_blood_right.svga"
        }

        /**
         * 加载关注状态
         */
        fun getAttentionStatus(pkAnchorInfo: PKAnchorInfo?, anchorAttentionIv: View?) {
            if (pkAnchorInfo != null) {
                val currentUser: UserBase? = AppGlobals.currentUser
                if (currentUser == null || currentUser.is_anchor != 1) {
                    HttpHelper.getInstance().getFollowData(S3RankManager::class.java, pkAnchorInfo.rid, { pkAttentionResult, _ ->
                        if (pkAttentionResult != null && pkAttentionResult.code == 200) {
                            anchorAttentionIv?.setViewVisibility(pkAttentionResult.data.isFollow == 0)
                        }
                    }, null)
                }
            }
        }

        /**
         * 此状态下主播是否死亡
         */
        fun getSvgName(isCat: Boolean, isLeft: Boolean, isDie: Boolean): String {
            return if (isDie) getDeadSvgName(isCat, isLeft) else getNormalSvgName(isCat, isLeft)
        }

        //获取死亡状态的svg
        fun getDeadSvgName(isCat: Boolean, isLeft: Boolean): String {
            return when {
                isCat -> if (isLeft) "cat_dead_left.svga" else "cat_dead_right.svga"
                else -> if (isLeft) "dog_dead_left.svga" else "dog_dead_right.svga"
            }
        }

        //获取吃够数吃猫的svg
        fun getFittingSvgName(isCat: Boolean, isLeft: Boolean): String {
            return when {
                isCat && isLeft -> "fitting_dog_right.svga"
                !isCat && !isLeft -> "fitting_dog_right.svga"
                else -> "fitting_dog_left.svga"
            }
        }

        /**
         * 组合吃的svg
         */
        fun getComboSvgName(isCat: Boolean, isLeft: Boolean): String {
            return when {
                isCat -> {/*猫在左边*/
                    if (isLeft) {
                        if (isRightAlive()) "combination_cat_hit_dog_left.svga" else "combination_cat_hit_diedog_left.svga"
                    } else {
                        if (isLeftAlive()) "combination_cat_hit_dog_right.svga" else "combination_cat_hit_diedog_right.svga"
                    }
                }
                else -> {/*狗在左边*/
                    if (isLeft) {
                        if (isRightAlive()) "combination_dog_hit_cat_left.svga" else "combination_dog_hit_diecat_left.svga"
                    } else {
                        if (isLeftAlive()) "combination_dog_hit_cat_right.svga" else "combination_dog_hit_diecat_right.svga"
                    }
                }
            }
        }

        //获取普通状态下的svg
        fun getNormalSvgName(isCat: Boolean, isLeft: Boolean): String {
            return when {
                isCat -> if (isLeft) "cat_normal_left.svga" else "cat_normal_right.svga"
                else -> if (isLeft) "dog_normal_left.svga" else "dog_normal_right.svga"
            }
        }

        /**
         * debug打印信息
         */
        fun log(log: String) {
            LogUtil.logPrint("AnimalPk", log)
        }
    }
}
