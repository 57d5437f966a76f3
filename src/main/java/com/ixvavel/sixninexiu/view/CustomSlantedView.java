/*
 * Clips a FrameLayout's children to its bounds minus a thin triangle at the top-left, so the left
 * edge slants. onSizeChanged rebuilds the clip path for each new size, and dispatchDraw applies it
 * only around the children's drawing.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CustomSlantedView extends FrameLayout{
    private Path path;

    public CustomSlantedView(Context context) {
        this(context, null);
    }

    public CustomSlantedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSlantedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    private void initPath() {
        path = new Path();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The view's own background is drawn before dispatchDraw and keeps its full rectangle;
        // save and restore keep the clip from reaching later drawing.
        canvas.save();
        canvas.clipPath(path); // 在绘制当前View的子View前，切割画布-此处为清除左侧的三角区域（平行四边形效果）
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset(); // reset置空，方便重置边界

        // 将Rect添加到路径中（相当于尺寸边框）
        RectF rectF = new RectF();
        rectF.top = 0f;
        rectF.left = 0f;
        rectF.bottom = getHeight();
        rectF.right = getWidth();
        path.addRect(rectF, Path.Direction.CW);

        Path childPath = new Path();
        // The triangle runs from 5dp along the top edge down to the bottom-left corner and back to
        // the origin, so the cut is 5dp wide at the top and nothing at the bottom.
        childPath.moveTo(ViewFitterUtilKt.dpIntToPx(getContext(),5), 0f);
        childPath.lineTo(0f, getHeight()); // 剪切路径左下角
        childPath.lineTo(0f, 0f);
        childPath.close();

        // 从矩形路径中减去三角形路径（裁剪掉左侧三角区域，形成平行四边形）
        path.op(childPath, Path.Op.DIFFERENCE);
    }
}
