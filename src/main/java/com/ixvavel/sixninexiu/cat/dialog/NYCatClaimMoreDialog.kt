/*
 * Shows a horizontal list of the response's items with a row of dot indicators when count exceeds
 * one. initView attaches the adapter to the shared mutable list. initDatas refills that list and
 * builds one dot per count. initEvents adds a scroll listener that moves the selected dot to the
 * first fully visible item whenever scrolling stops. The number of dots follows count, while the
 * pages follow the list, so the listener only selects a position that has a matching dot.
 */
package com.ixvavel.sixninexiu.cat.dialog

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.cat.NYCatClaimMoreAdapter
import com.ixvavel.sixninexiu.cat.bean.CatRedRainResponse
import com.ixvavel.sixninexiu.cat.bean.NSGetMiaoResponse
import app.util.LogUtil
import com.ixvavel.sixninexiu.view.SnapPagerHelper
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**
 * 接喵后弹窗
 */
class NYCatClaimMoreDialog(context: Context, val catRedRainResponse: CatRedRainResponse) : BaseDialog(context) {

    override fun getContentView(): Int {
        return R.layout.dialog_nycat_claim_more
    }
    /**
     * Assigned in initView and read by the scroll listener, so initView must have run before the
     * list first scrolls.
     */
    lateinit var manager : LinearLayoutManager
    /**
     * The adapter holds this same list instance, so initDatas refills it in place and notifies the
     * adapter rather than replacing it.
     */
    val list = mutableListOf<NSGetMiaoResponse>()
    private val adapter = NYCatClaimMoreAdapter(list)

    override fun initView() {
        super.initView()
        findViewById<Button>(R.id.btClaim).text = "收下"
        manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recy).apply {
            layoutManager = manager
            adapter = this@NYCatClaimMoreDialog.adapter
        }
        SnapPagerHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.recy))
    }

    /**
     * 设置点选中状态
     */
    private fun setDotSlected(pos: Int) {
        // Selects only the dot at pos and clears every other one; an out-of-range pos would leave
        // all dots cleared.
        val llDot = findViewById<LinearLayout>(R.id.llDot)
        for (i in 0 until llDot.childCount) {
            findViewById<LinearLayout>(R.id.llDot).getChildAt(i).isSelected = i == pos
        }
    }

    override fun initDatas() {
        super.initDatas()
        // A null list leaves the pages unchanged, while a non-null one replaces them completely.
        catRedRainResponse.list?.let {
            list.clear()
            list.addAll(it)
            adapter.notifyDataSetChanged()
        }

        // The dots and top bar appear only for counts above one. For example, a count of 3 adds
        // three 9dp dots with 8dp left and right margins, and the first one starts selected.
        if (catRedRainResponse.count > 1) {
            // Clearing first keeps a repeated call from stacking extra dots.
            findViewById<LinearLayout>(R.id.llDot).removeAllViews()
            ViewVisibilityUtil.setVisible(findViewById(R.id.llDot), true)
            ViewVisibilityUtil.setVisible(findViewById(R.id.llTop), true)
            findViewById<TextView>(R.id.tvNum).text = catRedRainResponse.count.toString()
            repeat(catRedRainResponse.count) {index ->
                TextView(context).apply {
                    setBackgroundResource(R.drawable.selected_claim)
                    layoutParams = LinearLayout.LayoutParams(
                            ViewVisibilityUtil.dp2px(context, 9),
                            ViewVisibilityUtil.dp2px(context, 9)).apply {
                        setMargins(
                                ViewVisibilityUtil.dp2px(context, 8),
                                0,
                                ViewVisibilityUtil.dp2px(context, 8),
                                0
                        )
                    }
                    // Only the first dot starts selected, matching the list's starting position 0.
                    isSelected = index == 0
                }.also {
                    findViewById<LinearLayout>(R.id.llDot).addView(it)
                }
            }
        } else {
            ViewVisibilityUtil.setVisible(findViewById(R.id.llTop), false)
            ViewVisibilityUtil.setVisible(findViewById(R.id.llDot), false)
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<Button>(R.id.btClaim).setOnClickListener {
            dismiss()
        }
        // With a count of one or less there are no dots, so no scroll listener is attached.
        if (catRedRainResponse.count <= 1) return
        findViewById<RecyclerView>(R.id.recy).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once scrolling has settled, not during drags or flings.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtil.d("NYCatClaimMoreDialog : ", manager.findFirstCompletelyVisibleItemPosition().toString())
                    if(findViewById<LinearLayout>(R.id.llDot).childCount > 1) {
                        // The position is -1 when no item is fully visible; that value, and any
                        // position beyond the last dot, is ignored.
                        if(manager.findFirstCompletelyVisibleItemPosition() >= 0  && manager.findFirstCompletelyVisibleItemPosition() < findViewById<LinearLayout>(R.id.llDot).childCount) {
                            setDotSlected(manager.findFirstCompletelyVisibleItemPosition())
                        }
                    }
                }
            }
        })
    }
}
