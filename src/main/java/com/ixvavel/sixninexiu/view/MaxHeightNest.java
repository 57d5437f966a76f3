/*
 * Limits the height of a NestedScrollView to a cap worked out once when it is built. The cap is a
 * ratio of the display height, 0.6 by default, or the smaller of a positive max height attribute
 * and that ratio. For example, on a 2000 px display the cap is 1200, an attribute of 800 gives
 * 800, and an attribute of 1500 gives 1200. onMeasure then limits every height spec to the cap.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import androidx.core.widget.NestedScrollView;

import com.ixvavel.sixninexiu.R;

public class MaxHeightNest extends NestedScrollView {
    private static final float DEFAULT_MAX_HEIGHT = 0f;
    private static final float DEFAULT_MAX_RATIO = 0.6f;
    private float mMaxRatio = DEFAULT_MAX_RATIO;
    private float mMaxHeight = DEFAULT_MAX_HEIGHT;

    /**
     * This constructor reads no attributes, so the cap is always 0.6 of the display height.
     */
    public MaxHeightNest(Context context) {
        super(context);
        init();
    }

    public MaxHeightNest(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes have to be read before init, because init folds them into mMaxHeight.
        initAttrs(context, attrs);
        init();
    }

    public MaxHeightNest(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        init();
    }

    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    private void init(){
        // A height of zero or less means no height was given, so only the ratio is used.
        if (mMaxHeight <= 0) {
            mMaxHeight = mMaxRatio * getScreenHeight(getContext());
        } else {
            mMaxHeight = Math.min(mMaxHeight, mMaxRatio * getScreenHeight(getContext()));
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            // Index 1 is read as the ratio and index 0 as a dimension in pixels; any index that is
            // absent keeps its default.
            if (index == 1) {
                mMaxRatio = array.getFloat(index, DEFAULT_MAX_RATIO);
            } else if (index == 0) {
                mMaxHeight = array.getDimension(index, DEFAULT_MAX_HEIGHT);
            }
        }
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == View.MeasureSpec.EXACTLY) {
            heightSize = heightSize <= mMaxHeight ? heightSize : (int) mMaxHeight;
        }
        if (heightMode == View.MeasureSpec.UNSPECIFIED) {
            // A fractional cap is truncated by the int cast, so a cap of 1200.6 measures as 1200.
            heightSize = (int) mMaxHeight;
            heightMode = View.MeasureSpec.AT_MOST;
        }
        if (heightMode == View.MeasureSpec.AT_MOST) {
            heightSize = heightSize <= mMaxHeight ? heightSize : (int) mMaxHeight;
        }
        // An UNSPECIFIED spec becomes AT_MOST the cap; other modes are kept, so an EXACTLY spec is
        // shrunk to the cap and stays exact.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
