/*
 * Binds each YearPkRecordInfoBean to one row of the challenge record list, using the same last-row
 * bottom spacing as the leaderboard rows. For each row it loads the avatar with a default image,
 * shows a win or loss label, and fills the nickname and zhanli texts.
 */
package com.ixvavel.sixninexiu.adapter.yearceremony

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.YearPkRecordInfoBean
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * 挑战记录
 */
class YearArenaRecordAdapter(val context: Context, data: List<YearPkRecordInfoBean>?
) : BaseQuickAdapter<YearPkRecordInfoBean, BaseViewHolder>(R.layout.item_year_arena_record, data) {
    override fun convert(helper: BaseViewHolder?, bean: YearPkRecordInfoBean?) {
        if (helper == null || bean == null) return
        val layout = helper.getView<ConstraintLayout>(R.id.item_year_arena_record)
        val param = layout.layoutParams as RecyclerView.LayoutParams
        // 最后一个item增加底部margin
        if (helper.adapterPosition == this.data.size - 1) {
            param.bottomMargin = ConvertUtils.dp2px(64f)
        } else {
            param.bottomMargin = ConvertUtils.dp2px(0f)
        }
        layout.layoutParams = param

        ImageLoader.loadImageWithDefault(context, bean.headimage, helper.getView(R.id.item_record_userhead_iv), R.drawable.default_head)
        // Only succ == 1 shows 胜利; 0 or any other value shows 失败.
        if (bean.succ == 1) {
            helper.setText(R.id.item_record_result_tv, "胜利")
        } else {
            helper.setText(R.id.item_record_result_tv, "失败")
        }
        helper.setText(R.id.item_record_nickname_tv, bean.nickname)
        helper.setText(R.id.item_leaderboard_combat_effectiveness_tv, bean.zhanli.toString())
    }
}
