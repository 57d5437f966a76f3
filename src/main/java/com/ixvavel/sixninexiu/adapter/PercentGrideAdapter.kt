/*
 * Binds personal-center menu entries into a PersonCenterItemView and can play a short side-to-side
 * sway on an entry. For each bind, convert sets the title, image and dot, then cancels any
 * animator left in the view's tag by an earlier bind of the same recycled view. If swayEffect is
 * 1, it builds a new ObjectAnimator from the shared keyframe holder, stores it in the tag and
 * starts it. RotationResetListener puts the rotation back to 0 when that animator ends. The
 * companion constants are numeric menu type codes.
 */
package com.ixvavel.sixninexiu.adapter

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PercentGrideBean
import com.ixvavel.sixninexiu.view.PersonCenterItemView

/***
 * 个人中心列表
 */
class PercentGrideAdapter(
    data: List<PercentGrideBean>,
    val context: Context
) :
        BaseQuickAdapter<PercentGrideBean, PercentGrideAdapter.PercentGrideHolder>(
                R.layout.item_percent_gride, data
        ) {


    /**
     * Rotation keyframes in degrees: the angle swings between -8 and +8 at every tenth of the run
     * and starts and ends at 0, so the view rests upright.
     */
    val frame0 = Keyframe.ofFloat(0f, 0f)
    val frame1 = Keyframe.ofFloat(0.1f, -8f)
    val frame2 = Keyframe.ofFloat(0.2f, 8f)
    val frame3 = Keyframe.ofFloat(0.3f, -8f)
    val frame4 = Keyframe.ofFloat(0.4f, 8f)
    val frame5 = Keyframe.ofFloat(0.5f, -8f)
    val frame6 = Keyframe.ofFloat(0.6f, 8f)
    val frame7 = Keyframe.ofFloat(0.7f, -8f)
    val frame8 = Keyframe.ofFloat(0.8f, 8f)
    val frame9 = Keyframe.ofFloat(0.9f, -8f)
    val frame10 = Keyframe.ofFloat(1f, 0f)
    /**
     * One PropertyValuesHolder is shared by every animator this adapter creates.
     */
    val frameHolder = PropertyValuesHolder.ofKeyframe(
        "rotation",
        frame0, frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8, frame9, frame10
    )

    /**
     * If the holder or the item is null, nothing is bound.
     */
    override fun convert(helper: PercentGrideHolder?, item: PercentGrideBean?) {
        helper?.run holder@{
            item?.run {
                grideView.setTitleText(name)
                grideView.setImg(srcId)
                grideView.setDotVisible(dotVisible)
                // 取消复用视图上的旧动画
                val animator = grideView.tag as? ObjectAnimator
                // On Android, cancel also fires onAnimationEnd, so the reset listener returns the
                // view to 0 degrees before it is reused. This happens even when the new item does
                // not sway.
                animator?.cancel()
                if (swayEffect == 1) {
                    val objAnim = ObjectAnimator.ofPropertyValuesHolder(grideView, frameHolder)
                    // With 2000 ms and one repeat, the shake runs twice for 4 s in all. Each
                    // keyframe step lasts 200 ms.
                    objAnim.duration = 2000
                    objAnim.repeatCount = 1
                    // this@holder is the view holder, not the item, so the listener can reach
                    // grideView.
                    objAnim.addListener(RotationResetListener(this@holder))
                    // The tag is the only reference kept to the running animator, and the cancel
                    // step above reads it back.
                    grideView.tag = objAnim
                    objAnim.start()
                }
            }
        }
    }

    class PercentGrideHolder(view: View) : BaseViewHolder(view) {
        val grideView: PersonCenterItemView = view.findViewById(R.id.grideView)
    }

    /**
     * Codes 15 and 17 to 19 are not defined here.
     */
    companion object {
        /***
         * 开播
         */
        const val PERCENT_TYPE_START_LIVING = 0

        /***
         * 我的直播间
         */
        const val PERCENT_TYPE_MY_LIVING = 1

        /***
         * 签到
         */

        const val PERCENT_TYPE_SIGN = 2
        /***
         * 每日任务
         */
        const val PERCENT_TYPE_DAILY_TASK = 3
        /***
         * 魅力主播
         */
        const val PERCENT_TYPE_CHARM_ANCHOR = 4

        /***
         * 观看历史
         */
        const val PERCENT_TYPE_SEE_HISTORY = 5
        /***
         * 守护商店
         */
        const val PERCENT_TYPE_STORE_SHOP = 6
        /***
         * 我的家族
         */
        const val PERCENT_TYPE_FAMILY = 7
        /***
         * 守护直播间
         */
        const val PERCENT_TYPE_TRUELOVE = 8
        /***
         * 房管中心
         */
        const val PERCENT_TYPE_ROOM_MANGER = 9
        /***
         * 开播提醒
         */
        const val PERCENT_TYPE_START_REMIND = 10
        /***
         * 隐身
         */
        const val PERCENT_TYPE_STEALTH = 11
        /***
         * 帮助中心
         */
        const val PERCENT_TYPE_HELPER_CENTER = 12
        /***
         * 视频封面
         */
        const val PERCENT_TYPE_VIDEO_COVER = 13

        /***
         * 我的视频
         */
        const val PERCENT_TYPE_MY_VIDEO = 14
        /***
         * 主播专属表情
         */
        const val PERCENT_TYPE_ANCHOR_EMOJI = 16

        /***
         * 开播推荐
         */
        const val PERCENT_TYPE_OPEN_SCREEN_RECOMMEND = 20

    }

}
