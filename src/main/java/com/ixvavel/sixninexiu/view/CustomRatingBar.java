/*
 * Builds a horizontal row of star ImageViews and lets a tap choose the rating. initStars runs once
 * from the constructor: it reads the styled attributes, decodes the two bitmaps, sizes each star
 * and adds the children with click handlers. A click repaints the children by index, stores the
 * new count in activeCount and reports it to the listener set through
 * setOnRatingBarChangeListener.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.R;

public class CustomRatingBar extends LinearLayout {

    private float itemWidth;
    private float itemHeight;
    private int starCount = 5;
    /**
     * Count of highlighted stars from the left; it isn't clamped to starCount, so a larger
     * attribute value lights every star and getActiveSize returns that value until a star is
     * tapped.
     */
    private int activeCount = 3;
    private int itemSpacing;
    private Bitmap selectedBitmap;
    private Bitmap normalBitmap;
    private OnRatingBarChangeListener listener; // 评分变化监听器

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStars(context, attrs);
    }

    private void initStars(Context context, AttributeSet attrs) {
        // 读取自定义属性，获取图片资源ID、图片尺寸、星数、间距等
        int selectedDrawableId = R.drawable.ic_star_selected, normalDrawableId = R.drawable.ic_star_normal;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRatingStyle);
            // Attributes are read by their position in the CustomRatingStyle styleable array, so
            // these indices must follow that array's order. Without attributes, itemSpacing keeps
            // its field default of 0 rather than the 10 used here.
            itemWidth = typedArray.getDimensionPixelOffset(6, 0);
            itemHeight = typedArray.getDimensionPixelOffset(3, 0);
            selectedDrawableId = typedArray.getResourceId(0, R.drawable.ic_star_selected);
            normalDrawableId = typedArray.getResourceId(2, R.drawable.ic_star_normal);
            starCount = typedArray.getInteger(5, 5);
            activeCount = typedArray.getInteger(1, 3);
            itemSpacing = typedArray.getDimensionPixelOffset(4, 10);
            typedArray.recycle();
        }

        // 获取图片资源
        selectedBitmap = BitmapFactory.decodeResource(getResources(), selectedDrawableId);
        normalBitmap = BitmapFactory.decodeResource(getResources(), normalDrawableId);

        // 设置默认的图片尺寸
        if (itemHeight <= 0)
            itemHeight = selectedBitmap.getHeight();
        // A width or height of 0 falls back to the selected bitmap's pixel size, and the normal
        // bitmap is shown in the same box.
        if (itemWidth <= 0)
            itemWidth = selectedBitmap.getWidth();

        // 设置为水平排列
        setOrientation(HORIZONTAL);

        // 遍历添加ImageView子视图
        for (int i = 0; i < starCount; i++) {
            ImageView image = new ImageView(context);

            LayoutParams layoutParams = new LayoutParams((int) itemWidth, (int) itemHeight);
            // Only the gaps between stars get a margin, so five stars give four spacings.
            if (i < starCount - 1)
                if (getOrientation() == HORIZONTAL)
                    layoutParams.rightMargin = itemSpacing;
                else
                    layoutParams.bottomMargin = itemSpacing;

            image.setLayoutParams(layoutParams);

            if (i < activeCount)
                image.setImageBitmap(selectedBitmap);
            else
                image.setImageBitmap(normalBitmap);

            // The tag holds the star's index, which the click handler reads back to know which
            // star was tapped.
            image.setTag(i);
            // Example: with five stars, tapping the third (tag 2) selects children 0 to 2, resets
            // 3 and 4 and sets activeCount to 3. Children are found with getChildAt, so the row
            // must hold only these ImageViews in order.
            image.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    int position = (Integer) view.getTag();
                    if (position < starCount) {
                        // 修改选中项，以及未选中项 重新绘图 .
                        for (int i = 0; i <= position; i++)
                            ((ImageView) getChildAt(i)).setImageBitmap(selectedBitmap);

                        for (int i = position + 1; i < starCount; i++)
                            ((ImageView) getChildAt(i)).setImageBitmap(normalBitmap);

                        activeCount = position + 1;

                        if (listener != null)
                            listener.onRatingChanged((ImageView) view, activeCount);
                    }
                }
            });
            addView(image);
        }
    }

    // 获取当前选中的评分
    public int getActiveSize() {
        return activeCount;
    }

    // 添加 评分变化 回调事件
    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    // 定义 评分变化 回调事件
    public interface OnRatingBarChangeListener {
        void onRatingChanged(ImageView image, int activeSize);
    }
}
