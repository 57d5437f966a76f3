/*
 * Arranges child views left to right in rows, wrapping to a new row when the next child would pass
 * the available width, with fixed spacing and extra insets added to the view's own padding.
 * onMeasure measures every child, groups them into rows and records each row's tallest child in
 * rowHeights at the same index. onLayout only replays those two lists, so it depends on a measure
 * pass having run first.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.util.LogUtil

class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * 所有行对象的集合
     */
    private val rows: MutableList<MutableList<View>> = ArrayList()

    /**
     * 所有行高度的集合
     */
    private val rowHeights: MutableList<Int> = ArrayList()

    /**
     * Converted once at construction using system display metrics and truncated, so at density
     * 2.625, 18dp gives 47px.
     */
    private val horizontalSpacing = dpToPx(18)
    private val verticalSpacing = dpToPx(18)
    private val leftPadding = dpToPx(30)
    private val topPadding = dpToPx(22)

    private fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()

    /**
     * Ignores the given bounds and places children from the rows built by the last onMeasure,
     * top-aligning each child within its row.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft + leftPadding
        var top = paddingTop+topPadding
        LogUtil.logDebugTagged("flowlayout :",rows.size.toString())
        // 遍历每行中的每个元素View
        for (row in 0 until rows.size) {
            val views: MutableList<View> = rows[row]

            // 获取该行的高度
            val rowHeight: Int = rowHeights[row]

            // 遍历每  个元素View
            for (i in views.indices) {
                // 摆放View
                val child = views[i]
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                // 更新View坐标
                left += child.measuredWidth + horizontalSpacing
            }

            // 更新行坐标
            left = paddingLeft + leftPadding
            // Advances by the row's tallest child plus spacing, the same step onMeasure adds to
            // height.
            top += rowHeight + verticalSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Cleared so repeated measure passes do not append duplicate rows.
        rows.clear()
        rowHeights.clear()

        // 获取流式布局要展示的最大宽度和高度
        val modeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeHeight = MeasureSpec.getSize(heightMeasureSpec)
        var width = 0 //记录流式布局宽度
        // Starts at the top inset; each row then adds its height plus vertical spacing, including
        // after the last row.
        var height = topPadding  //记录流式布局高度
        //每行View集合
        var rowViews: MutableList<View> = ArrayList()

        // 每行的宽和高
        var lineWidth = leftPadding
        var lineHeight = 0

        LogUtil.logDebugTagged("flowlayout :",childCount.toString())
        val childCount: Int = childCount
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)

            //生成子View的建议尺寸
            val childWidthMeasureSpec: Int = getChildMeasureSpec(widthMeasureSpec,
                paddingLeft + paddingRight, child.layoutParams.width)
            val childHeightMeasureSpec: Int = getChildMeasureSpec(heightMeasureSpec,
                paddingTop + paddingBottom, child.layoutParams.height)
            //测量子View
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            val childMeasuredWidth: Int = child.measuredWidth //获取子View实际宽度
            val childMeasuredHeight: Int = child.measuredHeight //获取子View实际高度

            // 如果本行宽度不够,换行
            if (rowViews.isNotEmpty() && lineWidth + childMeasuredWidth + horizontalSpacing > modeWidth - paddingLeft - paddingRight) {
                // lineWidth already includes the spacing after each placed child. At density 1
                // with 300px available, widths 100, 100, 100 give lineWidth 148, then 266; the
                // third child checks 266+100+18=384 > 300 and starts a new row. A child wider than
                // the space still gets a row of its own, because the check needs a non-empty row.
                rows.add(rowViews)
                rowHeights.add(lineHeight)

                // 更新流式布局宽度
                width = width.coerceAtLeast(lineWidth + horizontalSpacing)

                // 更新流式布局高度
                height += lineHeight + verticalSpacing

                // 每行View对象重新计算
                rowViews = ArrayList()

                // 更新每行的宽和高(为了放下一行的元素)
                lineWidth = leftPadding
                lineHeight = 0
            }

            // 如果本行宽度够，就把该View添加该行
            rowViews.add(child)

            // 更新行宽(叠加)
            lineWidth += childMeasuredWidth + horizontalSpacing
            // 更新行高
            lineHeight = lineHeight.coerceAtLeast(childMeasuredHeight)
        }
        LogUtil.logDebugTagged("flowlayout :",childCount.toString())
        // 添加最后一行的View
        if (rowViews.isNotEmpty()) {
            // The loop saves a row only when a wrap happens, so the final row is saved here; with
            // no children both lists stay empty.
            rows.add(rowViews)
            rowHeights.add(lineHeight)
            width = width.coerceAtLeast(lineWidth + horizontalSpacing)
            height += lineHeight + verticalSpacing
        }

        // 设置流式布局最终宽和高
        val flowWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) modeWidth else width + paddingLeft + paddingRight
        val flowHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) modeHeight else height + paddingTop + paddingBottom
        setMeasuredDimension(flowWidth, flowHeight)
    }
}
