/*
 * Horizontal scroller that sorts each new scroll position into end, start or middle and reports it
 * to an optional ScrollListener. It lets the parent intercept touches only at the two edges, so an
 * outer container can take over the gesture there.
 */
package com.ixvavel.sixninexiu.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class FullScreenGiftScroller extends HorizontalScrollView {

	public FullScreenGiftScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullScreenGiftScroller(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public FullScreenGiftScroller(Context context) {
		super(context);
	}

	private void dispatchScrollState() {
		View childAt = getChildAt(0);
		// The end test comes first, so a child no wider than the viewport counts as at the end
		// even when scrollX is 0.
		if(childAt!=null && childAt.getMeasuredWidth()<=getScrollX()+getWidth()){
			getParent().requestDisallowInterceptTouchEvent(false);
			if(listenner!=null){
				listenner.onScrolledToEnd();
			}
		} else if (getScrollX() == 0) {
			getParent().requestDisallowInterceptTouchEvent(false);
			if(listenner!=null){
				listenner.onScrolledToStart();
			}
		}else{
			// In the middle, the parent may not take over the gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
			if(listenner!=null){
				listenner.onScrolledMiddle();
			}
		}
	}

	public static interface ScrollListener {

		void onScrolledToStart();

		void onScrolledMiddle();

		void onScrolledToEnd();

	}

	private ScrollListener listenner;

	public ScrollListener getListenner() {
		return listenner;
	}

	public void setListenner(ScrollListener listenner) {
		this.listenner = listenner;
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		dispatchScrollState();
	}

}
