/*
 * A tab strip that can run a single back-and-forth auto scroll and animate tab selection.
 * autoScroll starts the Scroller and computeScroll drives it frame by frame: when the forward pass
 * ends, a reverse pass is posted one second later, and when that ends isScrolling is cleared and
 * scrolling goes back to the base class. animateTabSelection and selectTab both apply pressExpand
 * to the chosen tab and pressShrink to every other one, and selectTab also updates isSelected.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Scroller
import app.util.ViewAnimations

class DiscoveryPagerTipsTabSrip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PagerTipsTabStrip(context, attrs, defStyleAttr) {
    private var isReverse = false
    private var isScrolling = false
    private val scroller = Scroller(context)

    private val widthScreen by lazy { context.resources.displayMetrics.widthPixels }


    fun autoScroll(reverse: Boolean = false) {
        isReverse = reverse
        isScrolling = true
        // The scroll distance is the strip width less a third of the screen, e.g. a 1500 px strip
        // on a 1080 px screen gives 1140 px, negated for the reverse pass.
        val dx = if (reverse) -(measuredWidth - widthScreen / 3) else measuredWidth - widthScreen / 3
        scroller.startScroll(scrollX, 0, dx, 0)
        invalidate()
    }

    fun animateTabSelection(position: Int) {
        tabsContainer?.run {

            // An out-of-range position leaves all tabs untouched.
            if (position < childCount) {
                val cnt = childCount
                for (i in 0 until cnt) {
                    val tabView = getChildAt(i)
                    if (position == i) {
                        ViewAnimations.pressExpand(tabView).start()
                    } else {
                        ViewAnimations.pressShrink(tabView).start()
                    }
                }
            }
        }
    }

    fun selectTab(position: Int) {
        val curView = tabsContainer!!.getChildAt(position)
        val mTabCont = tabsContainer
        val cnt = mTabCont!!.childCount

        val expendAnim = ViewAnimations.pressExpand(curView)

        for (i in 0 until cnt) {
            val tabView = mTabCont.getChildAt(i)
            // If position has no child, curView is null and no tab changes.
            if (curView != null) {
                if (curView != tabView) {
                    tabView.isSelected = false
                    ViewAnimations.pressShrink(tabView).start()
                } else {
                    curView.isSelected = true
                    expendAnim.start()
                }
            }
        }
    }

    override fun computeScroll() {

        if (!isScrolling) {
            super.computeScroll()
        } else {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.currX, scroller.currY)
                invalidate()
            } else {
                // The toggle marks which pass just ended: after the forward pass isReverse becomes
                // true and the reverse pass is scheduled, and after the reverse pass it becomes
                // false and scrolling stops.
                isReverse = !isReverse
                if (isReverse) {
                    //反向滚动
                    postDelayed(
                        {
                            autoScroll(true)
                        }, 1000)
                } else {
                    isScrolling = false
                }
            }

        }
    }

}
