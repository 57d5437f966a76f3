/*
 * Previews how a gift being sent will change the current user's wealth level, drawing it as a
 * progress bar with level labels and a count text. Every method reads the views from
 * layout_gift_experience, which the init block inflates into this layout, and most read the shared
 * user from AppGlobals.currentUser. initExperience draws the resting state. addExperience and
 * refreshExperience then lay the gift's effect over it as secondary progress. In each method a
 * wealth level of 98 is never previewed: it either shows a full bar with LV.97 to LV.98 or is
 * skipped.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppGlobals
import app.util.RoomHistory
import app.util.WealthLevels
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import java.lang.ref.SoftReference

/**
 * @Description : 送礼后增加的粮草/背景进度变化
 */
class GiftExperienceLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Must run before any findViewById call below, since all the labels and the progress bar come
     * from this inflated layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_gift_experience, this)
    }

    /**
     * Does nothing unless there is a current user and a gift and the level is below 98. For a paid
     * gift the added wealth is price × count × getMultiple(). In type 19 rooms it is also
     * multiplied by selectUser. For example, price 10, count 3 and multiple 2 give 60.0, or 180.0
     * with 3 recipients in a type 19 room.
     */
    fun addExperience(selectGiftInfo: GiftInfo?, roomInfo: RoomInfo?, giftCount: Int, selectUser: Int) {
        val user = AppGlobals.currentUser
        if (user != null && selectGiftInfo != null && user.wealthlevel < 98) {
            if (selectGiftInfo.price > 0) {
                //价格>0
                val addwealth = if (RoomHistory.isRoomType19(roomInfo?.roomType ?: 0)) {
                    (selectGiftInfo.price.toLong() * giftCount * selectUser).toDouble() * selectGiftInfo.getMultiple()
                } else {
                    (selectGiftInfo.price.toLong() * giftCount).toDouble() * selectGiftInfo.getMultiple()
                }
                // The current wealth plus the preview amount drives the secondary progress, so the
                // bar shows the level the user would have after sending.
                val totalwealth = user.getWealth() + addwealth
                findViewById<ProgressBar>(R.id.experience_progress_bar)
                    ?.secondaryProgress = WealthLevels.getWealthProgress(2, user.wealthlevel, totalwealth.toLong().toString())
                // Diamond gifts (is_diamond == 1) show a tenth of the added wealth, and toLong
                // truncates the result: 60 shows "+6" and 15 shows "+1". Other gifts show the full
                // amount.
                if (addwealth > 0) {
                    var add2drawnum = 0.0
                    if (selectGiftInfo.is_diamond == 1) { //判断是否为钻石礼物
                        add2drawnum = addwealth / 10
                    } else {
                        add2drawnum = addwealth
                    }
                    findViewById<TextView>(R.id.experience_num_tv).text = "+${add2drawnum.toLong()}"
                }
                // If the total passes the amount for the next level, the right label comes from
                // getLevelTag(total). Otherwise it stays LV.(level + 1).
                if (WealthLevels.getLevelAmount(user.wealthlevel + 1) < totalwealth) { //当这次赠送物品，已经超出2级
                    findViewById<TextView>(R.id.experience_right_tv).text = WealthLevels.getLevelTag(totalwealth.toLong())
                } else { //赠送后等级变化
                    findViewById<TextView>(R.id.experience_right_tv).text = "LV.${user.wealthlevel + 1}"
                }
            } else {
                // A free gift adds nothing, so the view is reset to the current level: the amount
                // still needed, the real progress, and a cleared secondary bar.
                findViewById<TextView>(R.id.experience_right_tv).text = "LV.${user.wealthlevel + 1}"
                findViewById<TextView>(R.id.experience_num_tv).text =
                    "还需${(WealthLevels.getLevelAmount(user.wealthlevel + 1) - user.wealth)}升级"
                findViewById<ProgressBar>(R.id.experience_progress_bar)
                    .progress = WealthLevels.getWealthProgress(1, user.wealthlevel, user.wealth.toString())
                findViewById<ProgressBar>(R.id.experience_progress_bar)
                    .secondaryProgress = 0
            }
        }
    }
    // 初始化经验条
    fun initExperience() {
        // Without a current user nothing is updated.
        val user = AppGlobals.currentUser
        user?.let { exp ->
            if (exp.wealthlevel == 98) {
                findViewById<TextView>(R.id.experience_left_tv)
                    ?.text = "LV.${exp.wealthlevel - 1}"
                findViewById<TextView>(R.id.experience_right_tv)
                    ?.text = "LV.${exp.wealthlevel}"
                findViewById<TextView>(R.id.experience_num_tv)
                    ?.text = "已达到最高等级"
                findViewById<ProgressBar>(R.id.experience_progress_bar)
                    ?.progress = 100
            } else {
                // The count text is the next level's amount minus the current wealth. For example,
                // 1000 − 400 gives "还需600升级".
                findViewById<TextView>(R.id.experience_left_tv)
                    ?.text = "LV.${exp.wealthlevel}"
                findViewById<TextView>(R.id.experience_right_tv)
                    ?.text = "LV.${exp.wealthlevel + 1}"
                findViewById<TextView>(R.id.experience_num_tv)
                    ?.text = "还需${(WealthLevels.getLevelAmount(exp.wealthlevel +1) - exp.wealth)}升级"
                findViewById<ProgressBar>(R.id.experience_progress_bar)
                    ?.progress = WealthLevels.getWealthProgress(1, exp.wealthlevel, exp.wealth.toString())
            }
            // Clears any gift preview left by addExperience or refreshExperience, whichever level
            // branch ran.
            findViewById<ProgressBar>(R.id.experience_progress_bar)?.secondaryProgress = 0
        }
    }

    /**
     * 送礼经验条变化
     * selectGiftInfo 用户选中发送的礼物
     * giftCount 发送数量
     * selectUser 发送人数
     * weakReference 从礼物接口返回的粮草
     * */
    fun refreshExperience(
        srcwealthlevel: Int,
        srcwealth: String,
        isStorage: Boolean,
        selectGiftInfo: GiftInfo?,
        roomInfo: RoomInfo?,
        giftCount: Int,
        selectUser: Int,
        weakReference: SoftReference<TextView>?,
    ) {
        // Draws from the passed level and wealth rather than the stored user's. At level 98 it
        // only fills the bar and sets the top labels, and it leaves the secondary bar alone.
        if (srcwealthlevel == 98) {
            findViewById<TextView>(R.id.experience_left_tv)?.text = "LV.${srcwealthlevel - 1}"
            findViewById<TextView>(R.id.experience_right_tv)?.text = "LV.${srcwealthlevel}"
            findViewById<TextView>(R.id.experience_num_tv)?.text = "已达到最高等级"
            findViewById<ProgressBar>(R.id.experience_progress_bar)?.progress = 100
        } else {
            // For other levels a current user is still needed, because the target amount and the
            // secondary progress use its wealthlevel.
            val user = AppGlobals.currentUser
            user?.let { exp ->
            findViewById<TextView>(R.id.experience_left_tv)?.text = "LV.${srcwealthlevel}"
            findViewById<TextView>(R.id.experience_right_tv)?.text = "LV.${srcwealthlevel + 1}"
            //计算离下个等级还差几粮草
            if (isStorage && weakReference != null && weakReference.get() != null) {
                // The "still needed" text is only rewritten when the soft-referenced TextView
                // holds a number ≤ 0. runCatching swallows the parse failure for empty or
                // non-numeric text, which leaves the count text unchanged.
                weakReference.get()?.let {
                    kotlin.runCatching { //防止it.text.toString()为空造成的崩溃
                        if (it.text.toString().toLong() <= 0) {
                            findViewById<TextView>(R.id.experience_num_tv)?.text =
                                "还需${(WealthLevels.getLevelAmount(exp.wealthlevel + 1) - srcwealth.toLong())}升级"
                        }
                    }
                }
            }
            // Primary progress comes from srcwealthlevel and srcwealth. srcwealth must be numeric,
            // because the toLong calls here and below are not guarded.
            findViewById<ProgressBar>(R.id.experience_progress_bar)?.progress =
                WealthLevels.getWealthProgress(3, srcwealthlevel, srcwealth)
            // This preview adds the raw price × count (× selectUser in type 19 rooms) with no
            // getMultiple factor. For example, "500" plus 20 × 2 gives "540".
            selectGiftInfo?.let { gift ->
                if (RoomHistory.isRoomType19(roomInfo?.roomType ?: 0)) {
                    findViewById<ProgressBar>(R.id.experience_progress_bar)?.secondaryProgress =
                        WealthLevels.getWealthProgress(4, exp.wealthlevel, (srcwealth.toLong() + gift.price.toLong() * giftCount * selectUser).toString())
                } else {
                    findViewById<ProgressBar>(R.id.experience_progress_bar)?.secondaryProgress =
                        WealthLevels.getWealthProgress(4, exp.wealthlevel, (srcwealth.toLong() + gift.price.toLong() * giftCount).toString())
                }
            }
        }
        }
    }
}
