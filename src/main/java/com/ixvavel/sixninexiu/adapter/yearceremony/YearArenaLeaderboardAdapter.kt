/*
 * Binds each YearCombatRankBean to one row of the year arena leaderboard list. BaseQuickAdapter
 * calls convert for each visible row with a recycled holder. convert sets the row's bottom
 * spacing, picks a medal image or a number for the rank, loads the avatar, and fills the nickname
 * and zhanli texts. The challenge button is registered as a child click target, so taps on it
 * reach the item-child click listener that the adapter's owner sets.
 */
package com.ixvavel.sixninexiu.adapter.yearceremony

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.YearCombatRankBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil as ViewUtils

class YearArenaLeaderboardAdapter(val context: Context?, data: List<YearCombatRankBean>?
) : BaseQuickAdapter<YearCombatRankBean, BaseViewHolder>(R.layout.item_year_arena_leaderboard, data) {
    override fun convert(helper: BaseViewHolder?, bean: YearCombatRankBean?) {
        if (helper == null || bean == null) return

        val layout = helper.getView<ConstraintLayout>(R.id.item_year_arena_leaderboard_layout)
        val param = layout.layoutParams as RecyclerView.LayoutParams
        // 最后一个item增加底部margin
        if (helper.adapterPosition == this.data.size - 1) {
            param.bottomMargin = ConvertUtils.dp2px(64f)
        } else {
            param.bottomMargin = ConvertUtils.dp2px(0f)
        }
        layout.layoutParams = param

        val rankImg = helper.getView<ImageView>(R.id.item_leaderboard_rank_iv)
        val rankTv = helper.getView<TextView>(R.id.item_leaderboard_rank_tv)
        // Ranks 1 to 3 each show their own drawable and hide the number. Any other rank, for
        // example 4, hides the image and shows "4" as text.
        when (bean.rank) {
            1 -> {
                ViewUtils.setVisible(rankImg, true)
                ViewUtils.setShown(rankTv, false)
                rankImg.setImageResource(R.drawable.icon_year_leaderboard_1)
            }
            2 -> {
                ViewUtils.setVisible(rankImg, true)
                ViewUtils.setShown(rankTv, false)
                rankImg.setImageResource(R.drawable.icon_year_leaderboard_2)
            }
            3 -> {
                ViewUtils.setVisible(rankImg, true)
                ViewUtils.setShown(rankTv, false)
                rankImg.setImageResource(R.drawable.icon_year_leaderboard_3)
            }
            else -> {
                ViewUtils.setVisible(rankImg, false)
                ViewUtils.setShown(rankTv, true)
                rankTv.text = bean.rank.toString()
            }
        }

        ImageLoader.loadImageWithDefault(context,bean.headimage,helper.getView(R.id.item_leaderboard_userhead_iv),R.drawable.icon_head_default)

        helper.setText(R.id.item_leaderboard_nickname_tv, bean.nickname)
        helper.setText(R.id.item_leaderboard_combat_effectiveness_tv, bean.zhanli.toString())

        helper.addOnClickListener(R.id.item_leaderboard_challenge_tv)
    }
}
