/*
 * Binds each YearTaskBean to one task row showing the description, a progress count, and a status
 * that appears either as an image or as a text label. convert also gives the final row a bottom
 * margin of 38dp, which is computed once. It registers both status views as child click targets,
 * so the adapter's owner receives taps on whichever of the two is visible.
 */
package com.ixvavel.sixninexiu.adapter.yearceremony

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.YearTaskBean
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil as ViewUtils

class YearUpgradeTaskAdapter(val activity: FragmentActivity?, data: List<YearTaskBean>?) : BaseQuickAdapter<YearTaskBean, BaseViewHolder>(R.layout.item_year_upgrade_task, data) {
    /**
     * Converted on first access and then reused for every bind, instead of being converted on each
     * call.
     */
    val bottomMargin: Int by lazy {
        ViewUtils.dp2px(activity, 38)
    }

    override fun convert(helper: BaseViewHolder?, bean: YearTaskBean?) {
        if (helper == null || bean == null) return
        val layout = helper.getView<ConstraintLayout>(R.id.item_year_upgrade_task_layout)
        val param = layout.layoutParams as RecyclerView.LayoutParams
        // 最后一个item增加底部margin
        if (helper.layoutPosition == this.data.size - 1) {
            param.bottomMargin = bottomMargin
        } else {
            param.bottomMargin = 0
        }
        layout.layoutParams = param

        helper.setText(R.id.item_year_upgrade_task_name_tv, bean.desc)
        // For example, setcount 3 and cancount 5 show "3/5".
        helper.setText(R.id.item_year_upgrade_task_count_tv, "${bean.setcount}/${bean.cancount}")

        val statusTv = helper.getView<TextView>(R.id.item_year_upgrade_task_no_accomplish_tv)
        val statusImg = helper.getView<ImageView>(R.id.item_year_upgrade_task_no_accomplish_iv)
        // Status 1 and 2 each show an image with the text hidden. Any other value, such as 0,
        // hides the image and shows 未达成.
        when (bean.status) {
            1 -> {
                ViewUtils.setVisible(statusTv, false)
                ViewUtils.setVisible(statusImg, true)
                statusImg.setImageResource(R.drawable.icon_year_task_receive)
            }
            2 -> {
                ViewUtils.setVisible(statusTv, false)
                ViewUtils.setVisible(statusImg, true)
                statusImg.setImageResource(R.drawable.icon_year_task_unreceive)
            }
            else -> {
                ViewUtils.setVisible(statusTv, true)
                ViewUtils.setVisible(statusImg, false)
                statusTv.text = "未达成"
            }
        }

        helper.addOnClickListener(R.id.item_year_upgrade_task_no_accomplish_iv, R.id.item_year_upgrade_task_no_accomplish_tv)
    }
}
