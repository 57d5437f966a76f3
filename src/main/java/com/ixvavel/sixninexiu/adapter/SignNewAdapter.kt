/*
 * Renders a grid of daily sign-in reward cells from a list of `SignGiftData` and a map of per-day
 * states keyed by the 1-based position as a string. Each bind sets the day label, the reward icon
 * and amount text, a result badge, and a spinning light behind the award. The last cell also gets
 * a stroke highlight and an SVGA animation while it is claimable. Data can be swapped via
 * `setDataList`, and the fifth cell gets a special left margin.
 */
package com.ixvavel.sixninexiu.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.viewholder.SignDayNewHolder
import com.ixvavel.sixninexiu.bean.SignGiftData
import com.ixvavel.sixninexiu.view.VoiceSouceSVGView

import app.fragment.ItemClickListener
import app.util.DensityUtil3
import com.ixvavel.sixninexiu.common.util.ImageLoader

class SignNewAdapter(
    private var mContext: Context,
    signGiftInfo: ArrayList<SignGiftData>?,
    private var signMap: MutableMap<String, Int>?,
    private var mListener: ItemClickListener
) : RecyclerView.Adapter<SignDayNewHolder>() {

    /**
     * Holds the same list reference passed to the constructor, or the one passed to `setDataList`.
     * A null list yields zero items.
     */
    private var datas: MutableList<SignGiftData>? = signGiftInfo

    var cnNumberChar =
        charArrayOf('零', '一', '二', '三', '四', '五', '六', '七', '八', '九')

    /**
     * The day indexes `cnNumberChar` directly, so it must be between 0 and 9. Day 3 gives "第三天",
     * and anything above 9 throws.
     */
    private fun fromatDayId(day: Int): String {
        return "第%c天".format(cnNumberChar[day])
    }

    /**
     * Returns the map's value for `k`, or `defaultValue` when the map is null or has no such key.
     */
    private fun getMapValue(map: MutableMap<String, Int>?, k: String, defaultValue: Int): Int {
        var v = defaultValue
        if (null != map) {
            map[k]?.let {
                v = it
            }
        }
        return v
    }

    override fun onBindViewHolder(holder: SignDayNewHolder, index: Int) {
        if (null == datas) return
        if (index < datas!!.size) {
            val signData = datas!![index]
            resetCellMargin(index, holder)

            holder.mSignDayId?.text = fromatDayId(signData?.day ?: 0)
            //图标
            ImageLoader.loadCacheImg(mContext, signData?.pic, holder.mAwardIcon)

            // A gift type gives "num个". Otherwise a non-empty `days` gives "days天". Otherwise a
            // non-empty `unit` gives num followed by the unit, so num 5 with unit "张" gives "5张".
            // Otherwise the bare num is used.
            val awardContent = when {
                TextUtils.equals(signData?.type, "gift") -> "${signData?.num}个"
                !TextUtils.isEmpty(signData?.days) -> "${signData?.days}天"
                !TextUtils.isEmpty(signData?.unit) -> "${signData?.num}${signData?.unit}"
                else -> signData?.num
            }
            holder.mAwardContentTv?.text = awardContent
            // Keys are 1-based, so the cell at index 0 reads key "1". A missing key counts as
            // state 2.
            var nF = index + 1
            //显示类型: -1:已过期, 0:已购买, 1:已领取, 2:可领取
            val type = getMapValue(signMap, "$nF", 2)

            //最后一天,可领取的显示描边
            if (index == (signMap?.size ?: 1) - 1) {
                if (type == 2) {
                    holder.mSelectDayBg?.visibility = View.VISIBLE
                    holder.mSvgSignStroke?.visibility = View.VISIBLE
                    holder.mSvgSignStroke?.setLoop(0)
                    startSoucesSvga(holder.mSvgSignStroke)
                } else {
                    holder.mSelectDayBg?.visibility = View.GONE
                    holder.mSvgSignStroke?.visibility = View.GONE
                    stopSoucesSvga(holder.mSvgSignStroke)
                }
            } else {
                // Recycled holders may carry the highlight from the last cell, so every other cell
                // hides it and stops the animation.
                holder.mSelectDayBg?.visibility = View.GONE
                holder.mSvgSignStroke?.visibility = View.GONE
                stopSoucesSvga(holder.mSvgSignStroke)
            }

            //type等于1表示已经签到,-1 表示已经错过,0表示已经购买
            if (type == 1 || type == -1) {
                holder.mSignResultIv?.visibility = View.VISIBLE
                holder.mSignResultIv?.setImageResource(R.drawable.ic_sign_over_sign)
            } else if (type == 0) {
                holder.mSignResultIv?.visibility = View.VISIBLE
                holder.mSignResultIv?.setImageResource(R.drawable.ic_sign_buy_day)
            } else {
                holder.mSignResultIv?.visibility = View.GONE
            }
            //处于可签到状态的为旋转的
            if (type == 1 || type == -1) {
                holder.mAwardLigntBg?.clearAnimation()
            } else {
                // Rotates once every 8 seconds around the view's centre, linearly and forever.
                // Each bind starts a fresh animation on the view.
                val mAnim = RotateAnimation(
                    0F, 360F, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f
                )
                mAnim.duration = (8 * 1000).toLong()
                mAnim.fillAfter = false
                mAnim.repeatCount = ValueAnimator.INFINITE
                mAnim.repeatMode = ValueAnimator.RESTART
                mAnim.interpolator = LinearInterpolator()
                holder.mAwardLigntBg?.startAnimation(mAnim)
            }
        }
    }

    override fun getItemCount() = datas?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignDayNewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.sign_day_new_cell, parent, false)
        return SignDayNewHolder(view, mListener)
    }

    /**
     * The root's layout params must be `RecyclerView.LayoutParams`. Index 4 is shifted right by
     * half its set width plus 2dp, and every other index is reset to 0 because views are recycled.
     */
    private fun resetCellMargin(index: Int, holder: SignDayNewHolder) {
        holder.rootView?.apply {
            val params = layoutParams as RecyclerView.LayoutParams

            if (index == 4) {
                params.leftMargin = params.width / 2 + DensityUtil3.dpToPx(mContext, 2f)
            } else {
                params.leftMargin = 0
            }
        }
    }

    /**
     * Only replaces the references. Nothing is redrawn until the caller notifies the adapter.
     */
    fun setDataList(mSignDatas: MutableList<SignGiftData>?, map: MutableMap<String, Int>?) {
        this.datas = mSignDatas
        this.signMap = map
    }


    /**
     * Plays the named SVGA asset on the stroke view. A null view is ignored.
     */
    fun startSoucesSvga(svgaStroke: VoiceSouceSVGView?) {
        svgaStroke?.playSvga("sign_new_stroke.svga")
    }

    fun stopSoucesSvga(svgaStroke: VoiceSouceSVGView?) {
        svgaStroke?.stopSvga()
    }

}
