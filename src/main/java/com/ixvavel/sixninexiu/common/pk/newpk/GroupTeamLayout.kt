/*
 * Arranges one to five member cells into centred one- or two-row patterns and builds those cells
 * from member data. onMeasure first measures every child against the parent's size limits, then
 * sizes this view from the same row arithmetic that onLayout uses. onLayout then sends the work to
 * one method per child count, so the two must be changed together or cells will be clipped or
 * misplaced. leftDirection is the only shared state: it chooses which row gets three cells when
 * there are five. createMemberView only inflates and fills a cell; the caller adds it to the
 * layout.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PKAnchorInfo
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import kotlin.jvm.JvmOverloads
import kotlin.math.max

class GroupTeamLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Computed once at construction. It serves both as the horizontal gap between cells in a row
     * and as the vertical gap between rows. At density 3.0 it is 10*3+0.5 = 30.5, which truncates
     * to 30 px.
     */
    private val itemSpacing = dpToPx(10)
    /**
     * Only the five-child case reads this. true gives rows of three then two; false gives two then
     * three.
     */
    var leftDirection = true
        set(value) {
            field = value
            // The measured width and height for five children depend on which row holds three
            // cells, so both measure and layout must run again after a change.
            requestLayout()
        }


    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.625 gives 26.25+0.5 = 26.75, which becomes 26.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Both rows are centred inside the width of the wider row, and the two-row block is centred
     * vertically in the padded area. Within a row, each cell is aligned to the row's top.
     */
    private fun layoutFiveChildren(width: Int, height: Int) {
        // 三个一行，两个一行
        val topRowCount = if (leftDirection) 3 else 2
        val bottomRowCount = if (leftDirection) 2 else 3
        // The two index lists split children 0..4 in order, so the top row always holds the first
        // cells.
        val topRowChildren =
            if (topRowCount == 3) listOf(0, 1, 2) else listOf(0, 1)
        val bottomRowChildren =
            if (bottomRowCount == 2) listOf(3, 4) else listOf(2, 3, 4)
        // 第一行的宽度
        val topRowTotalWidth =
            topRowChildren.sumBy { getChildAt(it).measuredWidth } + (topRowCount - 1) * itemSpacing
        // 第二行的宽度
        val bottomTotalWidth =
            bottomRowChildren.sumBy { getChildAt(it).measuredWidth } + (bottomRowCount - 1) * itemSpacing

        // Example with five cells 100 px wide and spacing 30: the top row of three is 360, the
        // bottom row is 230, and the content width is 360.
        val totalContentWidth = max(topRowTotalWidth, bottomTotalWidth)

        // If the content is wider than width, this value falls below paddingLeft and the rows
        // overflow equally on both sides.
        val startX = paddingLeft + (width - totalContentWidth) / 2
        // 计算每行高度

        val topRowTotalHeight =
            topRowChildren.maxOf {
                getChildAt(it).measuredHeight
            }
        val bottomRowTotalHeight =
            bottomRowChildren.maxOf {
                getChildAt(it).measuredHeight
            }

        // The vertical offset centres the total height of both rows plus the single gap between
        // them.
        val startY =
            paddingTop + (height - (bottomRowTotalHeight + topRowTotalHeight + itemSpacing)) / 2

        // 开始布局
        var left = startX + (totalContentWidth - topRowTotalWidth) / 2
        // 第一行
        topRowChildren.forEach {
            getChildAt(it).run {
                layout(left, startY, left + measuredWidth, startY + measuredHeight)
                // Inside run, measuredWidth refers to the child, so the cursor moves past that
                // cell and one gap.
                left += measuredWidth + itemSpacing
            }
        }

        left = startX + (totalContentWidth - bottomTotalWidth) / 2

        //第二行
        bottomRowChildren.forEach {
            getChildAt(it).run {
                // The second row starts below the tallest cell of the first row plus the gap.
                layout(
                    left,
                    startY + topRowTotalHeight + itemSpacing,
                    left + measuredWidth,
                    startY + topRowTotalHeight + itemSpacing + measuredHeight
                )
                left += measuredWidth + itemSpacing
            }
        }
    }

    /**
     * Expects exactly four children, laid out as two rows of two with the bottom row shifted left.
     * The block is centred vertically.
     */
    private fun layoutFourChildren(width: Int, height: Int) {
        val childs = listOf(getChildAt(0), getChildAt(1), getChildAt(2), getChildAt(3))

        // 计算每行的总宽度
        val firstTotalWidth = childs[0].measuredWidth + childs[1].measuredWidth + itemSpacing
        val thirdTotalWidth = childs[2].measuredWidth + childs[3].measuredWidth + itemSpacing
        val totalContentWidth = max(firstTotalWidth, thirdTotalWidth)
        // Both rows start from this left edge and are not centered separately. The second row is
        // then pulled left by reduceWidth.
        // 第二行向左偏移的距离
        val reduceWidth =
            (childs[0].measuredWidth + childs[1].measuredWidth + childs[2].measuredWidth + childs[3].measuredWidth) / 4 / 2
        // reduceWidth is half the average cell width. With four cells 100 px wide and spacing 30,
        // the row width is 230 and reduceWidth is 400/4/2 = 50. When onMeasure wraps the content,
        // width is 280, so startX is paddingLeft+(280-230+50)/2 = paddingLeft+50. The top row then
        // spans 50..280 and the bottom row spans 0..230.
        val startX = paddingLeft + (width - totalContentWidth + reduceWidth) / 2
        // 计算每行高度
        val firstTotalHeight = max(childs[0].measuredHeight, childs[1].measuredHeight)
        val thirdTotalHeight = max(childs[2].measuredHeight, childs[3].measuredHeight)
        // The block is centred on the taller cell of each row plus one gap.
        val startY = paddingTop + (height - (firstTotalHeight + thirdTotalHeight + itemSpacing)) / 2

        // 开始布局
        childs[0].layout(
            startX,
            startY,
            startX + childs[0].measuredWidth,
            startY + childs[0].measuredHeight
        )
        childs[1].layout(
            startX + childs[0].measuredWidth + itemSpacing,
            startY,
            startX + childs[0].measuredWidth + itemSpacing + childs[1].measuredWidth,
            startY + childs[1].measuredHeight
        )
        // The bottom row starts reduceWidth to the left of the top row's start.
        childs[2].layout(
            startX - reduceWidth,
            startY + firstTotalHeight + itemSpacing,
            startX - reduceWidth + childs[2].measuredWidth,
            startY + firstTotalHeight + itemSpacing + childs[2].measuredHeight
        )
        childs[3].layout(
            startX - reduceWidth + childs[2].measuredWidth + itemSpacing,
            startY + firstTotalHeight + itemSpacing,
            startX - reduceWidth + childs[2].measuredWidth + itemSpacing + childs[3].measuredWidth,
            startY + firstTotalHeight + itemSpacing + childs[3].measuredHeight
        )
    }

    /**
     * Centres the only child in both directions inside the padded area.
     */
    private fun layoutOneChild(width: Int, height: Int) {
        // 单格
        val child = getChildAt(0)
        val left = paddingLeft + (width - child.measuredWidth) / 2
        val top = paddingTop + (height - child.measuredHeight) / 2
        child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
    }

    /**
     * 三个
     */
    private fun layoutThreeChildren(width: Int, height: Int) {
        // Two cells go on top, centred as a pair, and the third is centred alone below them.
        val childs = listOf(getChildAt(0), getChildAt(1), getChildAt(2))
        val firstTotalWidth = childs[0].measuredWidth + childs[1].measuredWidth + itemSpacing
        val secondTotalWidth = childs[2].measuredWidth
        val left = paddingLeft + (width - firstTotalWidth) / 2
        val firstRowTotalHeight = max(childs[0].measuredHeight, childs[1].measuredHeight)
        // Unlike the other counts, this block is pinned to paddingTop rather than centred
        // vertically, so any extra height stays below the second row.
        val top = paddingTop

        // The third cell is centred on its own width, independently of the top pair.
        val secondRowTotalLeft = paddingLeft + (width - secondTotalWidth) / 2
        val secondRowTotalTop = top + (firstRowTotalHeight) + itemSpacing

        // 开始布局
        childs[0].layout(
            left,
            top,
            left + childs[0].measuredWidth,
            top + childs[0].measuredHeight
        )
        childs[1].layout(
            left + childs[0].measuredWidth + itemSpacing,
            top,
            left + childs[0].measuredWidth + itemSpacing + childs[1].measuredWidth,
            top + childs[1].measuredHeight
        )

        childs[2].layout(
            secondRowTotalLeft,
            secondRowTotalTop,
            secondRowTotalLeft + childs[2].measuredWidth,
            secondRowTotalTop + childs[2].measuredHeight
        )
    }

    // 两个靠中心布局
    private fun layoutTwoChildren(width: Int, height: Int) {
        // The pair is centred as one unit. Vertical centring uses the taller cell, and both cells
        // share that top edge.
        val childs = listOf(getChildAt(0), getChildAt(1))
        val totalWidth = childs[0].measuredWidth + itemSpacing + childs[1].measuredWidth
        val left = paddingLeft + (width - totalWidth) / 2

        val maxHeight = max(childs[0].measuredHeight, childs[1].measuredHeight)

        val top = paddingTop + (height - maxHeight) / 2

        childs[0].layout(
            left,
            top,
            left + childs[0].measuredWidth,
            top + childs[0].measuredHeight
        )
        val secondLeft = left + childs[0].measuredWidth + itemSpacing
        childs[1].layout(
            secondLeft,
            top,
            secondLeft + childs[1].measuredWidth,
            top + childs[1].measuredHeight
        )
    }

    /**
     * Builds one member cell but does not add it to this layout; the caller has to add it. A
     * member with is_team == 1 shows the owner tag and never gets the delete or switch icon.
     */
    fun createMemberView(
        context: Context,
        member: PKAnchorInfo,
        isLeader: Boolean,
        deleteCall: () -> Unit,
        updateCall: () -> Unit
    ): ConstraintLayout {
        // Passing a null parent means the layout_* attributes on the root of the inflated layout
        // are not applied. The caller's addView decides the cell's layout params.
        val memberView =
            (LayoutInflater.from(context).inflate(R.layout.item_pk_group, null)) as ConstraintLayout
        val avatarIV = memberView.findViewById<ImageView>(R.id.avatarIV)
        val ownerTV = memberView.findViewById<TextView>(R.id.tvHomeowner)
        val nickNameTV = memberView.findViewById<TextView>(R.id.tvNickname)
        val levelTV = memberView.findViewById<TextView>(R.id.tvLevel)
        val updateIV = memberView.findViewById<ImageView>(R.id.ivSwitch)
        val deleteIV = memberView.findViewById<ImageView>(R.id.removeIv)
        GlideImageLoader.loadCircleImg(context, member.headimage, avatarIV)
        nickNameTV.text = member.nickname
        levelTV.text = "LV." + member.level
        // The delete icon shows only when the member allows deletion (canDel == 1) and is not the
        // owner.
        deleteIV.setVisibleOrHidden((member.canDel == 1) && (member.is_team != 1))
        // The switch icon depends on the isLeader argument, not on any field of the member.
        updateIV.setVisibleOrHidden((member.is_team != 1) && isLeader)
        ownerTV.setVisibleOrHidden(member.is_team == 1)

        //删除
        deleteIV.setOnClickListener { deleteCall() }
        //更新
        updateIV.setOnClickListener { updateCall() }
        // The click listeners pass no member or index. deleteCall and updateCall must already
        // capture which member they act on.
        return memberView
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childCount = getChildCount()
        // The available size comes from this view's current size minus padding; the
        // left/top/right/bottom arguments are not used.
        val width = this.width - paddingLeft - paddingRight
        val height = this.height - paddingTop - paddingBottom
        // With zero children, or more than five, no branch matches and no child is positioned in
        // this pass.
        when (childCount) {
            1 -> {
                layoutOneChild(width, height)
            }
            2 -> {
                layoutTwoChildren(width, height)
            }
            3 -> {
                layoutThreeChildren(width, height)
            }
            4 -> {
                layoutFourChildren(width, height)
            }
            5 -> {
                layoutFiveChildren(width, height)
            }
        }
    }

    /**
     * super.onMeasure records a default size first; setMeasuredDimension at the end replaces it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpec = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpec = MeasureSpec.getSize(heightMeasureSpec)

        // Each child may use up to the full spec size. Padding and spacing are not subtracted, so
        // a row of wide cells can add up to more than the parent offered.
        measureChildren(
            MeasureSpec.makeMeasureSpec(
                widthSpec,
                MeasureSpec.AT_MOST
            ), MeasureSpec.makeMeasureSpec(
                heightSpec,
                MeasureSpec.AT_MOST
            )
        )

        val childCount = getChildCount()

        val paddingHorizontal = (paddingLeft + paddingRight)
        val paddingVertical = (paddingTop + paddingBottom)
        // Each branch repeats the row sums used by the matching layout method. For zero or more
        // than five children, the spec sizes are used as they are.
        val (width, height) = when (childCount) {
            1 -> {
                val child = getChildAt(0)
                (paddingLeft + child.measuredWidth + paddingRight) to (paddingTop + child.measuredHeight + paddingBottom)
            }

            2 -> {
                val child1 = getChildAt(0)
                val child2 = getChildAt(1)
                (paddingHorizontal + child1.measuredWidth + child2.measuredWidth + itemSpacing) to
                        (paddingVertical + max(
                            child1.measuredHeight,
                            child2.measuredHeight
                        ))
            }

            // The height is the top pair's taller cell plus the third cell plus one gap. This
            // matches layoutThreeChildren, which stacks rows from paddingTop.
            3 -> {
                val child1 = getChildAt(0)
                val child2 = getChildAt(1)
                val child3 = getChildAt(2)
                (paddingHorizontal + max(
                    child1.measuredWidth + child2.measuredWidth + itemSpacing,
                    child3.measuredWidth
                )) to (paddingVertical + max(
                    child1.measuredHeight,
                    child2.measuredHeight
                ) + child3.measuredHeight + itemSpacing)
            }

            // The quarter-then-half term is the same reduceWidth as in layoutFourChildren. Adding
            // it here leaves room for the bottom row's left shift: 230+50 = 280 in the 100 px
            // example.
            4 -> {
                val child1 = getChildAt(0)
                val child2 = getChildAt(1)
                val child3 = getChildAt(2)
                val child4 = getChildAt(3)
                (paddingHorizontal + (max(
                    child1.measuredWidth + child2.measuredWidth + itemSpacing,
                    child3.measuredWidth + child4.measuredWidth + itemSpacing
                ) + (child1.measuredWidth + child2.measuredWidth + child3.measuredWidth + child4.measuredWidth) / 4 / 2)) to (paddingVertical + (max(
                    child1.measuredHeight,
                    child2.measuredHeight
                ) + max(child3.measuredHeight, child4.measuredHeight) + itemSpacing))
            }

            // This must pick the same row split as layoutFiveChildren, or the measured size will
            // not match the positioned rows.
            5 -> {
                // 三个一行，两个一行
                val topRowCount = if (leftDirection) 3 else 2
                val bottomRowCount = if (leftDirection) 2 else 3
                val topRowChildren = if (topRowCount == 3) listOf(0, 1, 2) else listOf(0, 1)
                val bottomRowChildren =
                    if (bottomRowCount == 2) listOf(3, 4) else listOf(2, 3, 4)
                // 第一行的宽度
                val topRowTotalWidth = topRowChildren.sumBy { getChildAt(it).measuredWidth } + (topRowCount - 1) * itemSpacing
                // 第二行的宽度
                val bottomTotalWidth = bottomRowChildren.sumBy { getChildAt(it).measuredWidth } + (bottomRowCount - 1) * itemSpacing

                val totalContentWidth = max(topRowTotalWidth, bottomTotalWidth)

                // 计算每行高度
                val topRowTotalHeight = topRowChildren.maxOf { getChildAt(it).measuredHeight }
                val bottomRowTotalHeight = bottomRowChildren.maxOf { getChildAt(it).measuredHeight }
                val contentHeight = topRowTotalHeight + bottomRowTotalHeight + itemSpacing

                (paddingHorizontal + totalContentWidth) to (paddingVertical + contentHeight)
            }

            else -> {
                (widthSpec to heightSpec)
            }
        }
        // Only EXACTLY takes the parent's size. AT_MOST and UNSPECIFIED both use the computed
        // content size, and that size is not clamped to an AT_MOST limit.
        setMeasuredDimension(
            if (widthMode != MeasureSpec.EXACTLY) width else widthSpec,
            if (heightMode != MeasureSpec.EXACTLY) height else heightSpec
        )
    }

    /**
     * Returning false shows a pressed cell at once, instead of after the delay that the default
     * ViewGroup answer asks for.
     */
    override fun shouldDelayChildPressedState() = false
}
