/*
 * Lays out a seven-cell reward strip in which every cell gets the same share of the screen width.
 * The connecting line has rounded ends on the first and last cells. Each cell also gets a day
 * label and dot and heart icons chosen by the item's isGet state. The number image loads from the
 * item's url, and a tap reports the item with its position. Visuals depend on position, so
 * positions 0 to 6 act as days 1 to 7.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewuserEggListDataBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setEdgeMargin

class NewUserEggAdapter(val context: Context, data: MutableList<NewuserEggListDataBean>, val onItemClick: ((NewuserEggListDataBean, Int) -> Unit)? = null) : BaseQuickAdapter<NewuserEggListDataBean, NewUserEggAdapter.NewUserEggHolder>(R.layout.adapter_new_user_egg_days, data) {

    /**
     * Read once, on first use; without resources it falls back to 0, which would make every cell 0
     * px wide.
     */
    private val screenWidth: Int by lazy {
        context.resources?.displayMetrics?.widthPixels ?: 0
    }

    inner class NewUserEggHolder(view: View) : BaseViewHolder(view) {
        val dayText: TextView = view.findViewById(R.id.tvDay)
        val line: View = view.findViewById(R.id.viewLine)
        val dotImage: ImageView = view.findViewById(R.id.ivDot)
        val heartImage: ImageView = view.findViewById(R.id.ivHeart)
        val numImage: ImageView = view.findViewById(R.id.ivNum)

    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: NewUserEggHolder?, item: NewuserEggListDataBean?) {
        if (helper != null && item != null) {
            val lp = helper.itemView.layoutParams
            // Seven cells share about 83% of the width, e.g. 1080 px gives 1080 × 0.8294 / 7 ≈
            // 127.96, truncated to 127 px.
            lp.width = (screenWidth * 0.8294 / 7).toInt()
            helper.itemView.layoutParams = lp
            when (helper.layoutPosition) {
                0 -> {
                    helper.line
                            .setEdgeMargin(1, { context.dpToPx(5) })
                    helper.line.setBackgroundResource(R.drawable.shape_egg_left_round)
                }
                6 -> {
                    helper.line
                            .setEdgeMargin(2) { context.dpToPx(5) }
                    helper.line.setBackgroundResource(R.drawable.shape_egg_right_round)
                }
                else -> {
                    //将margin改为0
                    val params = helper.line.layoutParams as? ViewGroup.MarginLayoutParams
                    // Middle cells must clear both margins because a holder recycled from the
                    // first or last position may still carry them.
                    params?.leftMargin = 0
                    params?.rightMargin = 0
                    helper.line.layoutParams = params
                    helper.line.setBackgroundResource(R.drawable.shape_egg_no_round)
                }
            }

            // Position 0 gives 第1天, so the label counts days from 1.
            helper.dayText.text = "第${1 + helper.layoutPosition}天"

            // isGet 1 and 2 pick the "can" and "already" dots; any other value, including 0, shows
            // the "not" dot.
            helper.dotImage.setImageResource(when (item.isGet) {
                1 -> R.drawable.ic_new_user_egg_dot_can
                2 -> R.drawable.ic_new_user_egg_dot_already
                else -> R.drawable.ic_new_user_egg_dot_not
            })

            helper.heartImage.setImageResource(when (helper.layoutPosition) {
                // Positions 1, 2, 4 and 6 (days 2, 3, 5 and 7) use the star variants of the heart,
                // still chosen by isGet.
                1, 2, 4, 6 -> when (item.isGet) {
                    1 -> R.drawable.ic_new_user_egg_heart_can_star
                    2 -> R.drawable.ic_new_user_egg_heart_already_star
                    else -> R.drawable.ic_new_user_egg_heart_not_star
                }
                else -> when (item.isGet) {
                    1 -> R.drawable.ic_new_user_egg_heart_can
                    2 -> R.drawable.ic_new_user_egg_heart_already
                    else -> R.drawable.ic_new_user_egg_heart_not
                }
            })

            ImageLoader.loadImage(helper.itemView.context, item.url, helper.numImage)
            // layoutPosition is read when the tap happens, so the position reported matches the
            // row's place at that moment.
            helper.itemView.setOnClickListener {
                onItemClick?.invoke(item, helper.layoutPosition)
            }
        }
    }
}
