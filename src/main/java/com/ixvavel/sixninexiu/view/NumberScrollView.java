/*
 * Shows a non-negative integer as a horizontal row of DigitScrollView children, one per decimal
 * digit. setNumber counts the digits, has setDigitCount grow or shrink the row to that count while
 * reusing existing children, then hands each digit to its view, most significant on the left.
 * Color, size and scroll duration come from XML attributes at construction. They are kept in
 * fields so digit views created later get them, and the setters push them to existing views. The
 * digits array is kept in the same order as the child views.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.R;

public class NumberScrollView extends LinearLayout{
    /**
     * These initial values are replaced by readAttributes in the constructor, since every
     * constructor chains to the three-argument one.
     */
    private int scrollDuration = 500;
    private int digitColor = Color.BLACK;
    private float digitSize = 16;

    public NumberScrollView(Context context) {
        this(context, null);
    }

    public NumberScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        // Attributes are read before any digit view exists, so createDigitView picks up the XML
        // values.
        readAttributes(attrs);
        // Starts empty; the first setNumber or setDigitCount creates the views.
        digits = new DigitScrollView[0];
    }

    private DigitScrollView[] digits;

    /**
     * 创建一个新的DigitScrollView
     */
    private DigitScrollView createDigitView() {
        DigitScrollView digitView = new DigitScrollView(getContext());
        digitView.setDigitSize(digitSize);
        digitView.setDigitColor(digitColor);
        digitView.setScrollDuration(scrollDuration);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 2-pixel margin on each side separates neighboring digits.
        layoutParams.setMargins(2, 0, 2, 0);
        digitView.setLayoutParams(layoutParams);
        return digitView;
    }

    private void readAttributes(AttributeSet attrs) {
        // Reads the DigitScrollView styleable set; a missing attribute defaults to red, 12 pixels
        // (getDimension returns pixels) and a duration of 500.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DigitScrollView);
        digitColor = typedArray.getColor(R.styleable.DigitScrollView_num_color, Color.RED);
        digitSize = typedArray.getDimension(R.styleable.DigitScrollView_num_size, 12.0F);
        scrollDuration = typedArray.getInt(R.styleable.DigitScrollView_num_duration, 500);
        // A TypedArray must be recycled once its values are read.
        typedArray.recycle();
    }

    /**
     * 设置需要显示的数字位数
     */
    public void setDigitCount(int count) {
        int current = digits.length;
        if (count == current) {
            // 如果位数一样，直接返回
            return;
        }

        DigitScrollView[] newDigits;

        if (count < current) {
            // 如果新设置的位数比当前少的时候，移除子View
            removeViews(count, current - count);
            // Trailing children are removed, so the leading views survive and the array is trimmed
            // to match, e.g. going from 5 to 3 keeps digits[0..2].
            newDigits = new DigitScrollView[count];
            System.arraycopy(digits, 0, newDigits, 0, count);
            digits = newDigits;
        }else {
            // 如果新设置的位数比当前多的时候，添加子View
            int added = count - current;
            for (int i = 0; i < added; i++) {
                // New views are appended after the existing ones, so they land at child indexes
                // current to count - 1.
                addView(createDigitView());
            }

            // 复制原先已经添加了的View，并加上新添加的
            newDigits = new DigitScrollView[count];
            System.arraycopy(digits, 0, newDigits, 0, current);
            for (int i = 0; i < added; i++) {
                // 强制转为DigitScrollView
                newDigits[current + i] = (DigitScrollView) getChildAt(current + i);
            }
            digits = newDigits;
        }
    }

    /**
     * 设置需要显示的数字
     */
    public void setNumber(int num) {
        if (num < 0) {
            throw new IllegalArgumentException("数字不能为负数");
        }
        // For example 305 gives 3 digits; the loop fills index 2 with 5, index 1 with 0 and index
        // 0 with 3, so the leftmost view holds the most significant digit.
        int digitCount = countDigits(num);
        setDigitCount(digitCount);
        int singleDigit;
        for (int i = digitCount - 1; i >= 0; i--) {
            singleDigit = num % 10;
            digits[i].setDigit(singleDigit);
            num /= 10;
        }
    }

    /**
     * 计算数字的位数
     */
    public int countDigits(int num) {
        // Zero still needs one view to show 0, while the loop below would count 0 for it.
        if (num == 0) {
            return 1;
        }
        int count = 0;
        while (num > 0) {
            num /= 10;
            count ++ ;
        }
        return count;
    }

    /**
     * 设置字体颜色
     */
    public void setDigitColor(int color) {
        digitColor = color;
        // Stored first so digit views created later by setDigitCount use the new color too.
        for (DigitScrollView digit : digits) {
            digit.setDigitColor(color);
        }
    }

    /**
     * 设置字体大小
     */
    public void setDigitSize(float size) {
        digitSize = size;
        for (DigitScrollView digit : digits) {
            digit.setDigitSize(size);
        }
    }


    /**
     * 设置动画时长
     */
    public void setScrollDuration(int duration) {
        scrollDuration = duration;
        for (DigitScrollView digit : digits) {
            digit.setScrollDuration(duration);
        }
    }
}
