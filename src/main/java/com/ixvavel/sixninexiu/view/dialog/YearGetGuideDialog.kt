/*
 * Shows a horizontal list of YearTaskBoxBean items with a receive button. initView sets up the
 * RecyclerView with a horizontal LinearLayoutManager and the shared adapter, keeps its
 * ConstraintLayout params, and attaches YearGetReceiveClickListener to the button. show(beans)
 * resizes the list by item count before handing the data to the adapter.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.yearceremony.YearGetGuideAdapter
import com.ixvavel.sixninexiu.bean.YearTaskBoxBean
import app.util.DensityUtil

class YearGetGuideDialog(context: Context) : BaseDialog(context) {
    var adapter: YearGetGuideAdapter = YearGetGuideAdapter(context, null)
    var layoutParams: ConstraintLayout.LayoutParams? = null

    override fun getContentView() = R.layout.dialog_year_get_guide

    override fun initView() {
        super.initView()
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val rv: RecyclerView = findViewById(R.id.dialog_year_rv)
        rv.layoutManager = linearLayoutManager
        rv.adapter = adapter
        // The cast requires the list's parent to be a ConstraintLayout, and show later edits this
        // same params object.
        layoutParams = rv.layoutParams as ConstraintLayout.LayoutParams
        val claim = findViewById<AppCompatImageView>(R.id.dialog_year_receive_button)
        claim.setOnClickListener(YearGetReceiveClickListener(this))
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
    }

    fun show(beans: List<YearTaskBoxBean>?) {
        super.show()
        layoutParams?.let {
            // A single item gets start margin 0. Null, empty or multi-item lists get 13dp.
            if ((beans != null) && (beans.count() == 1)) {
                it.marginStart = DensityUtil.dp2px(context, 0f)
            } else {
                it.marginStart = DensityUtil.dp2px(context, 13f)
            }

            // More than three items gets width 0, which fills the constraints. Three or fewer, or
            // null, wrap the content. For example, 5 beans give margin 13dp and width 0, while 1
            // bean gives margin 0 and wrap.
            if ((beans?.count() ?: 0) > 3) {
                it.width = DensityUtil.dp2px(context, 0f)
            } else {
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            val rv: RecyclerView = findViewById(R.id.dialog_year_rv)
            // Assigning the params back makes the list lay out again with the edited margin and
            // width.
            rv.layoutParams = it
        }
        adapter.setNewData(beans)
    }
}
