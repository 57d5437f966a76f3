/*
 * A VideoView whose measured size comes straight from the parent's measure specs rather than from
 * the video, so the video stretches to fill whatever space the layout grants; an unspecified spec
 * yields 0.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class SplashLoginVideoView extends VideoView {

	public SplashLoginVideoView(Context context) {
		super(context);
	}
	public SplashLoginVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public SplashLoginVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
