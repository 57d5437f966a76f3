/*
 * Manages the look of a gift-panel TabLayout whose tabs carry custom views with a `tvTab` label
 * and a `tvDot` badge. `selectTab` selects a tab, restyles every label through `updateTabStyles` →
 * `updateTabStyle` → `applyTabTextStyle`, and swaps in the visible indicator 200 ms later. An
 * out-of-range index instead hides the indicator. The badge helpers read or toggle `tvDot` on each
 * tab's custom view, and `startPulseAnimation` runs an endless shrink-and-grow effect on any view.
 */
package app.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

object GiftTabManager {

    /**
     * Posted by `selectTab` so the visible indicator drawable is applied only after the delay; it
     * keeps a strong reference to the TabLayout until it runs.
     */
    private class SelectTabRunnable(
        private val tabLayout: TabLayout
    ) : Runnable {
        override fun run() {
            tabLayout.setSelectedTabIndicator(R.drawable.shape_tablayout_indicator)
        }
    }

    private const val logTag = "TheGiftManager : "

    /**
     * 选中指定 Tab
     * @param tabLayout 你的 TabLayout 外部传入
     * @param selectInde 要选中的索引
     */
    fun selectTab(context: Context, tabLayout: TabLayout?, selectInde: Int): Unit {
        if (tabLayout == null) return

        // An index at or past `tabCount` (e.g. 3 with 3 tabs) selects nothing and switches to the
        // transparent indicator, so no tab looks highlighted.
        if (selectInde < tabLayout.tabCount) {
            // 1. 选中 Tab
            tabLayout.getTabAt(selectInde)?.select()

            // 2. 延迟 200ms 后切指示器
            tabLayout.postDelayed(
                SelectTabRunnable(tabLayout),
                200
            )

            // Labels are restyled right away, while the indicator changes only when the posted
            // runnable fires.
            updateTabStyles(context, tabLayout, selectInde)
        } else {
            tabLayout.setSelectedTabIndicator(R.drawable.shape_tablayout_indicator_transparent)
        }
    }

    /**
     * 判断是否有 Tab 显示红点
     * @param tabLayout 你的 TabLayout 外部传入
     * @return true 表示存在可见红点，false 表示没有
     */
    fun hasVisibleTab(tabLayout: TabLayout?): Boolean {
        if (tabLayout == null) return false

        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val customView = tab.customView
            val tvBadge = customView?.findViewById<View>(R.id.tvDot) ?: continue

            if (tvBadge.visibility == View.VISIBLE) {
                Logger.logDebugTagged(logTag, "findIndex : " + i)
                return true
            }
        }
        return false
    }

    /**
     * 显示或隐藏 Tab 的红点
     * @param tabUpdate 要更新的 Tab
     * @param isVisible 是否显示
     */
    fun setTabBadgeVisible(tabUpdate: TabLayout.Tab?, isVisible: Boolean) {
        // A null tab is a no-op; the dot lookup yields null when the tab has no custom view.
        tabUpdate?.let { tab ->
            val customView = tab.customView
            val tvDot = customView?.findViewById<View>(R.id.tvDot)
            setVisibleOrHidden(tvDot, isVisible)
        }
    }

    /**
     * Scales the view from 100% to 90% around its centre over 700 ms, then reverses, so one full
     * pulse takes 1400 ms and repeats until the animation is cleared; a null view is ignored.
     */
    fun startPulseAnimation(view: View?) {
        val scaleAnimation = ScaleAnimation(
            1.0f, 0.9f,   // X 从 1 -> 0.9
            1.0f, 0.9f,   // Y 从 1 -> 0.9
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.let {
            it.duration = 700
            it.fillAfter = false
            it.repeatCount = Animation.INFINITE
            it.repeatMode = Animation.REVERSE
        }
        view?.startAnimation(scaleAnimation)
    }

    /**
     * 根据选中项批量更新所有 Tab 的样式
     * @param context 上下文
     * @param tabLayout TabLayout 对象
     * @param selectIndex 当前选中的索引
     */
    fun updateTabStyles(context: Context, tabLayout: TabLayout?, selectIndex: Int) {
        if (tabLayout == null) return

        // Same bound as `selectTab`, so an out-of-range index leaves every label unchanged rather
        // than styling all as unselected.
        if (selectIndex >= tabLayout.tabCount) return

        val tabCount = tabLayout.tabCount
        // Exactly one index matches `selectIndex`, so one label gets the selected style and all
        // others are reset.
        for (i in 0 until tabCount) {
            val tab = tabLayout.getTabAt(i)
            val isSelected = (i == selectIndex)
            updateTabStyle(context, tab, isSelected)
        }
    }

    /**
     * 更新单个 Tab 的样式
     * @param tab 要更新的 Tab
     * @param isSelected 是否选中
     */
    fun updateTabStyle(context: Context, tab: TabLayout.Tab?, isSelected: Boolean) {
        if (tab == null) return

        val customView = tab.customView
        val tvTab = customView?.findViewById<TextView>(R.id.tvTab)
        applyTabTextStyle(context, tvTab, isSelected)
    }

    /**
     * 设置 Tab 文本的样式（颜色和字体大小）
     * @param tv TextView 对象
     * @param isSelected 是否选中
     */
    fun applyTabTextStyle(context: Context, tv: TextView?, isSelected: Boolean) {
        // Selected labels use 15sp and the selected colour; unselected ones drop to 14sp and the
        // grey colour, so switching tabs resizes both.
        if (isSelected) {
            tv?.setTextColor(ContextCompat.getColor(context, com.zalvotia.oaid.R.color.color_ff567b))
            tv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        } else {
            tv?.setTextColor(ContextCompat.getColor(context, R.color.color_gift_cbcbcb))
            tv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
    }
}
