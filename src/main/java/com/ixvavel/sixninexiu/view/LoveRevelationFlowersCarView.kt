/*
 * Plays a one-off flower-car parade across the live room. start() fills up to three detailed cars
 * and seven simple carriages from trainList. It then slides the car strip to the left, hides the
 * view, and may call pushConsumeTip. The timing comes from two delayed posts on this view: the
 * slide starts after 1 s and lasts 20 s, and the hide at 21 s lines up with its end. The close
 * button takes the same end path early.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppGlobals
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LoveRevelationFlowersCarBean
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment

class LoveRevelationFlowersCarView @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(mContext, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(mContext).inflate(R.layout.view_love_revelation_flowers_car, this)
    }

    /**
     * A null trainList does nothing, so the view keeps whatever visibility it had. Any non-null
     * list, even an empty one, makes the view visible and schedules both timers. Entries past
     * index 9 are ignored.
     */
    fun start(loveRevelationFlowersCarBean: LoveRevelationFlowersCarBean, rid: String?) {
        loveRevelationFlowersCarBean.trainList?.run {
            visibility = View.VISIBLE
            // Indexes 0, 1 and 2 each get a name, an anchor avatar and up to three knight avatars.
            // The sizes are checked one by one, so a list of 2 fills cars one and two and leaves
            // car three's views as inflated.
            if (size > 0) {
                // 车头
                var data = get(0)
                findViewById<TextView>(R.id.oneAnchorheadName).text = data.anchorName
                GlideImageLoader.loadNormalPic(mContext, data.anchorHead, findViewById<CircleImageFrameView>(R.id.oneAnchorhead))
                // Knight slots are filled in order by list size. With 2 knights, slots One and two
                // load and slot Three is left untouched.
                data.knight?.let {
                    if (it.size > 0) GlideImageLoader.loadNormalPic(
                        mContext,
                        it[0].run { userHead },
                        findViewById<CircleImageFrameView>(R.id.oneUserheadOne)
                    )
                    if (it.size > 1) GlideImageLoader.loadNormalPic(
                        mContext, it[1].run { userHead }, findViewById<CircleImageFrameView>(R.id.oneUserheadtwo)
                    )
                    if (it.size > 2) GlideImageLoader.loadNormalPic(
                        mContext, it[2].run { userHead }, findViewById<CircleImageFrameView>(R.id.oneUserheadThree)
                    )
                }
            }
            if (size > 1) {
                // 车头
                var data = get(1)
                findViewById<TextView>(R.id.twoAnchorheadName).text = data.anchorName
                GlideImageLoader.loadNormalPic(mContext, data.anchorHead, findViewById<CircleImageFrameView>(R.id.twoAnchorhead))
                data.knight?.let {
                    if (it.size > 0) GlideImageLoader.loadNormalPic(
                        mContext,
                        it[0].run { userHead },
                        findViewById<CircleImageFrameView>(R.id.twoUserheadOne)
                    )
                    if (it.size > 1) GlideImageLoader.loadNormalPic(
                        mContext, it[1].run { userHead }, findViewById<CircleImageFrameView>(R.id.twoUserheadtwo)
                    )
                    if (it.size > 2) GlideImageLoader.loadNormalPic(
                        mContext, it[2].run { userHead }, findViewById<CircleImageFrameView>(R.id.twoUserheadThree)
                    )
                }
            }
            if (size > 2) {
                // 车头
                var data = get(2)
                findViewById<TextView>(R.id.threeAnchorheadName).text = data.anchorName
                GlideImageLoader.loadNormalPic(mContext, data.anchorHead, findViewById<CircleImageFrameView>(R.id.threeAnchorhead))
                data.knight?.let {
                    if (it.size > 0) GlideImageLoader.loadNormalPic(
                        mContext,
                        it[0].run { userHead },
                        findViewById<CircleImageFrameView>(R.id.threeUserheadOne)
                    )
                    if (it.size > 1) GlideImageLoader.loadNormalPic(
                        mContext,
                        it[1].run { userHead },
                        findViewById<CircleImageFrameView>(R.id.threeUserheadtwo)
                    )
                    if (it.size > 2) GlideImageLoader.loadNormalPic(
                        mContext,
                        it[2].run { userHead },
                        findViewById<CircleImageFrameView>(R.id.threeUserheadThree)
                    )
                }
            }

            // Entries 3 to 9 go to the seven simple carriages in order, and each one shows only
            // its first knight. For example, size 5 fills fourOne and fourTwo only.
            if (size > 3) findViewById<LoveRevelationFlowersCarTrainView>(R.id.fourOneTrainView).setData(get(3))
            if (size > 4) findViewById<LoveRevelationFlowersCarTrainView>(R.id.fourTwoTrainView).setData(get(4))
            if (size > 5) findViewById<LoveRevelationFlowersCarTrainView>(R.id.fourThreeTrainView).setData(get(5))
            if (size > 6) findViewById<LoveRevelationFlowersCarTrainView>(R.id.fourFourTrainView).setData(get(6))
            if (size > 7) findViewById<LoveRevelationFlowersCarTrainView>(R.id.fourFiveTrainView).setData(get(7))
            if (size > 8) findViewById<LoveRevelationFlowersCarTrainView>(R.id.fourSixTrainView).setData(get(8))
            if (size > 9) findViewById<LoveRevelationFlowersCarTrainView>(R.id.fourSevenTrainView).setData(get(9))
            // The width is read inside the runnable, a second after start, and not when start is
            // called, when carView may not yet be measured.
            postDelayed(object : Runnable {
                override fun run() {
                    // 属性动画
                    ObjectAnimator.ofFloat(
                        findViewById<ConstraintLayout>(R.id.carView),
                        "translationX",
                        0f,
                        -(findViewById<ConstraintLayout>(R.id.carView).width + AppGlobals.getScreenShortSide(mContext)).toFloat()
                    )?.apply {
                        interpolator = LinearInterpolator()
                        duration = 20000
                    }?.start()
                }
            }, 1000)

            // Fires at 21 s, when the slide that began at 1 s has run its 20 s. It hides the view
            // and passes the uids on if there are any.
            postDelayed(object : Runnable {
                override fun run() {
                    visibility = GONE
                    loveRevelationFlowersCarBean.uids?.let {
                        sendCarPlayEnd(it, rid)
                    }
                }
            }, 21000)

            // Closing early takes the same end path as the 21 s timer.
            findViewById<ImageView>(R.id.closeView).setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    visibility = GONE
                    loveRevelationFlowersCarBean.uids?.let {
                        sendCarPlayEnd(it, rid)
                    }
                }
            })
        }
    }

    /**
     * Compares each id with the current user's uid as a string, using 0 when there is no user. On
     * the first match, pushConsumeTip is called once with this rid and the loop stops, so repeats
     * of that uid still give one call. An empty list or no match sends nothing.
     */
    fun sendCarPlayEnd(ids: List<String>, rid: String?) {
        for (id in ids) {
            if (TextUtils.equals((AppGlobals.currentUser?.uid ?: 0L).toString(), id)) {
                HttpHelper.getInstance().pushConsumeTip(BaseLiveCommonFragment::class.java, rid)
                break
            }
        }
    }
}
