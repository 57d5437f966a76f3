/*
 * Draws a rounded grey track with a pink rounded thumb that marks one of max positions and can
 * slide partway toward a neighbour. setSelectIndex snaps the thumb to a position and re-arms
 * direction detection. updateIndexMove then shifts it by a fraction of one step, and onDraw turns
 * both into pixel offsets.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.util.LogUtil
import com.ixvavel.sixninexiu.R

class DynamicTopicIndexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var currentSelect = 0
    private val mPaint = Paint()
    private var moveRadio = 0f
    var max = 0
    /**
     * JvmName avoids a clash with the setMax(Int) setter that the JVM generates for the public max
     * property.
     */
    @JvmName("setMaxValue")
    fun setMax(max: Int) {
        this.max = max
    }
    private var selectWidth = 0
    private var firstMove = false
    private var moveright = false

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.DynamicTopicIndexView)
        // Attributes are read by index in the styleable array: max defaults to 4 and the thumb
        // width to 15dp.
        max = typedArray.getInt(0, 4)
        selectWidth = typedArray.getDimensionPixelSize(1, dpIntToPx(context, 15))//设置宽
        typedArray.recycle()
        firstMove = true
        moveright = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Integer step between positions, e.g. width 100px, thumb 15px and max 4 give 85 / 3 = 28;
        // at currentSelect 2 with moveRadio 0.5 the thumb spans 70 to 85.
        val itemWidth = (measuredWidth - selectWidth) / (max - 1)
        context?.let {
            mPaint.color = ContextCompat.getColor(context, R.color.color_eeeeee)
            canvas?.drawRoundRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), dpIntToPx(context, 2).toFloat(), dpIntToPx(context, 2).toFloat(), mPaint)
            mPaint.color = ContextCompat.getColor(context, R.color.color_ff567b)
            canvas?.drawRoundRect(itemWidth * currentSelect + itemWidth * moveRadio, 0f, itemWidth * currentSelect + selectWidth + itemWidth * moveRadio, measuredHeight.toFloat(), dpIntToPx(context, 2).toFloat(), dpIntToPx(context, 2).toFloat(), mPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    fun setSelectIndex(index: Int) {
        // Only indexes above max - 1 are clamped.
        if (index > max - 1) {
            currentSelect = max - 1
        } else {
            currentSelect = index
        }
        moveRadio = 0f
        firstMove = true
        moveright = true
        invalidate()
    }

    fun updateIndexMove(move: Float) {
        // The first fraction after a reset fixes the direction. Below 0.5 means moving right and
        // the offset is move itself; otherwise it means moving left and the offset is move - 1,
        // e.g. 0.8 gives -0.2 steps.
        if (firstMove) {
            firstMove = false
            moveright = move < 0.5f
        }
        moveRadio = if (!moveright) {
            move - 1
        } else {
            move
        }
        LogUtil.logVerbose("DynamicTopicHolder moveRadio$moveRadio")
        invalidate()
    }
}
