/*
 * A FrameLayout that clips its children to rounded corners and can derive its height from its
 * width. Constructor attributes set the four corner radii and an aspect ratio; onMeasure turns
 * width into height as width divided by the ratio plus offsetY. dispatchDraw draws the children
 * into an offscreen layer, then erases a corner wedge wherever that corner's radius is positive.
 * The setters change the ratio or offset and request a new layout.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.R;

public class RoundAngleFrameLayout extends FrameLayout {
	
	/**
	 * Paints with DST_OUT, so its opaque fill clears the already drawn child pixels under each
	 * corner wedge instead of painting white.
	 */
	private Paint cornerPaint;
	private Paint layerPaint;
	/**圆角半径*/
	private float cornerRadius;
	private float topLeftRadius;
	private float topRightRadius;
	private float bottomLeftRadius;
	private float bottomRightRadius;

	// 宽高比
	public float aspectRatio;
	/**
	 * Extra pixels added to the height derived from the aspect ratio; the XML attribute is only
	 * read when aspect_ratio is absent.
	 */
	private float offsetY;

	public RoundAngleFrameLayout(Context context) {
		this(context, null);
	}

	public RoundAngleFrameLayout(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}

	public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
			cornerRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_corner_radius, 0);
			//Set each radius
			topLeftRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_top_left_radius, cornerRadius);
			topRightRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_top_right_radius, cornerRadius);
			bottomLeftRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_bottom_left_radius, cornerRadius);
			bottomRightRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_bottom_right_radius, cornerRadius);

			// A nonzero corner_radius overrides any per-corner value, e.g. corner_radius 8dp with
			// top_left_radius 16dp gives all four corners 8dp; per-corner values only take effect
			// when corner_radius is 0 or unset.
			if(cornerRadius!=0){
				topLeftRadius = cornerRadius;
				topRightRadius = cornerRadius;
				bottomLeftRadius = cornerRadius;
				bottomRightRadius = cornerRadius;
			}
			// -1 marks aspect_ratio as unset; only then is a ratio built from width_ratio /
			// height_ratio, and only when both are positive, e.g. 16 and 9 give about 1.78.
			aspectRatio = typedArray.getFloat(R.styleable.RoundAngleFrameLayout_aspect_ratio, -1);
			if(aspectRatio == -1){
				float widthRatio = typedArray.getFloat(R.styleable.RoundAngleFrameLayout_width_ratio, -1);
				float heightRatio = typedArray.getFloat(R.styleable.RoundAngleFrameLayout_height_ratio, -1);
				offsetY = typedArray.getDimensionPixelOffset(R.styleable.RoundAngleFrameLayout_offset_y, 0);
				if(widthRatio>0 && heightRatio>0){
					aspectRatio = widthRatio / heightRatio;
				}
			}
			typedArray.recycle();
		}

		this.cornerPaint = new Paint();
		this.cornerPaint.setColor(0xFFFFFFFF);
		this.cornerPaint.setAntiAlias(true);
		this.cornerPaint.setStyle(Paint.Style.FILL);
		this.cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		this.layerPaint = new Paint();
		this.layerPaint.setXfermode(null);
	}
	
	@Override
	public void dispatchDraw(Canvas canvas) {
	    RectF viewRect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
	    // The offscreen layer keeps the DST_OUT erasing confined to this view's own pixels;
	    // without it the corners would clear through to whatever lies behind the view.
	    canvas.saveLayer(viewRect, this.layerPaint, Canvas.ALL_SAVE_FLAG);
	    super.dispatchDraw(canvas);
	    // Corners are erased after the children draw so the cut applies on top of their content;
	    // restore then composites the layer back.
	    drawTopLeftCorner(canvas);
	    drawTopRightCorner(canvas);
	    drawBottomLeftCorner(canvas);
	    drawBottomRightCorner(canvas);
	    canvas.restore();
	}
	
	private void drawTopLeftCorner(Canvas canvas){
		if(topLeftRadius<=0) return;
		Path path = new Path();
	    path.moveTo(0, topLeftRadius);
	    path.lineTo(0, 0);
	    path.lineTo(topLeftRadius, 0);
	    // The arc starts at the top edge point and sweeps back to the left edge point, so the
	    // closed path is the wedge between the square corner and the curve.
	    path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
	    path.close();
	    canvas.drawPath(path, this.cornerPaint);
	}
	
	
	private void drawTopRightCorner(Canvas canvas){
		if(topRightRadius<=0) return;
		int width = getWidth();
	    Path path = new Path();
	    path.moveTo(width - topRightRadius, 0);
	    path.lineTo(width, 0);
	    path.lineTo(width, topRightRadius);
	    path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
	    path.close();
	    canvas.drawPath(path, this.cornerPaint);
	}
	
	private void drawBottomLeftCorner(Canvas canvas){
		if(bottomLeftRadius<=0) return;
		int height = getHeight();
		Path path = new Path();
	    path.moveTo(0, height - bottomLeftRadius);
	    path.lineTo(0, height);
	    path.lineTo(bottomLeftRadius, height);
	    path.arcTo(new RectF(0, height - 2 * bottomLeftRadius, 2 * bottomLeftRadius, height), 90, 90);
	    path.close();
	    canvas.drawPath(path, this.cornerPaint);
	}
	
	private void drawBottomRightCorner(Canvas canvas){
		if(bottomRightRadius<=0) return;
		int height = getHeight();
		int width = getWidth();
	    Path path = new Path();
	    path.moveTo(width - bottomRightRadius, height);
	    path.lineTo(width, height);
	    path.lineTo(width, height - bottomRightRadius);
	    path.arcTo(new RectF(width - 2 * bottomRightRadius, height - 2 * bottomRightRadius, width, height), 0, 90);
	    path.close();
	    canvas.drawPath(path, this.cornerPaint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A ratio of zero or below, including the -1 unset value, falls back to normal measuring.
		if (aspectRatio > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// With a width of 300, a ratio of 1.5 and offsetY of 20, the height is 300 / 1.5 + 20
			// = 220; the height spec reuses the width spec's mode.
			int height= (int) (width/aspectRatio+offsetY);
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(widthMeasureSpec)));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setAspectRatio(float ratio) {
		aspectRatio = ratio;
		requestLayout();
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
		requestLayout();
	}

	/**
	 * 设置宽高比， 宽/高
	 */
	public void setWidthAndHeightScale(float ratio){
		// Does the same as setAspectRatio, taking the ratio as width divided by height.
		this.aspectRatio = ratio;
		requestLayout();
	}
}
