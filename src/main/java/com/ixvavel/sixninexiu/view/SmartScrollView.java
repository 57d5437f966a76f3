package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.util.LogUtil;

/**
 * A ScrollView that is able to detect and notify when it is scrolled to the top or to the bottom.
 */
public class SmartScrollView extends NestedScrollView {

	/* ========================================================================================
	 * ATTRIBUTES
	 * ========================================================================================
	 */

	/** The scan scroll changed listener */
	private OnScrollChangedListener mSmartScrollChangedListener;

	/** The is scrolled to top. */
	private boolean isScrolledToTop = true;

	/** The is scrolled to bottom. */
	private boolean isScrolledToBottom = false;

	/** The last scroll y. */
	private int getScrollY=0;

	/**
	 * mLastXIntercept and mLastYIntercept are kept at 0 by the code in this class.
	 */
	private int mLastXIntercept = 0, mLastYIntercept = 0;

	//屏幕状态
	private int screenState=View.SCREEN_STATE_OFF;
	/*
	 * ========================================================================================
	 * INNER CLASSES & INTERFACES
	 * ========================================================================================
	 */

	public static interface OnScrollChangedListener {
		/** Event called when bottom is got to. */
		void onScrolledToBottom();
		/** Event called when top is got to. */
		void onScrolledToTop();
	}


	/*
	 * ========================================================================================
	 * CONSTRUCTORS
	 * ========================================================================================
	 */

	/**
	 * Create a new ScrollView instance.
	 * @param context the Context
	 * @param attrs the Attributes
	 */
	public SmartScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/*
	 * ========================================================================================
	 * GETTERS / SETTERS
	 * ========================================================================================
	 */

	/**
	 * @return the scrolledToBottom
	 */
	public boolean isScrolledToBottom() {
		return isScrolledToBottom;
	}

	/**
	 * @return the scrolledToTop
	 */
	public boolean isScrolledToTop() {
		return isScrolledToTop;
	}
	
	/**
	 * Despite the name, this returns the vertical offset cached by onScrollChanged. It is 0 until
	 * the first scroll.
	 */
	public int getScrolledToBottom()  {
		
		return getScrollY;
	}
	/**
	 * This only clears the bottom flag. The listener is not notified.
	 */
	public void setScrolledToBottom(){
		isScrolledToBottom=false;
		
	}


	/**
	 * Set the listener that is notified on getting to the top or the bottom.
	 * @param smartScrollChangedListener the OnScrollChangedListener
	 */
	public void setScanScrollChangedListener(OnScrollChangedListener smartScrollChangedListener) {
		mSmartScrollChangedListener = smartScrollChangedListener;
	}


	/*
	 * ========================================================================================
	 * METHODS
	 * ========================================================================================
	 */

	public int getScreenState() {
		return screenState;
	}
	public void setScreenState(int screenState) {
		this.screenState = screenState;
	}

	/**
	 * Called on every over-scroll.
	 * <p>
	 * Updates the top / bottom state and notifies the listener.
	 * </p>
	 */
	@Override
	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY,clampedX, clampedY);

			// Top or bottom is reported only when clampedY is set, meaning the scroll tried to go
			// past an edge. Offset 0 counts as the top edge, and any other offset counts as the
			// bottom edge.
			if (scrollY == 0) {
				isScrolledToTop = clampedY;
				isScrolledToBottom = false;

			} else {
				isScrolledToTop = false;
				isScrolledToBottom = clampedY;
			}
		LogUtil.logPrint("SmartScrollView","----onOverScrolled======------isScrolledToTop-----"+isScrolledToTop+"----isScrolledToBottom-----"+isScrolledToBottom);
			notifyScrollChangedListeners();
	}


	@Override
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);
		// Mirrors the framework's latest value. Until the first callback it holds
		// SCREEN_STATE_OFF. setScreenState can overwrite it.
		this.screenState = screenState;
	}


	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		getScrollY=getScrollY();
		// Any scroll clears the bottom flag. From SDK 9 up, only onOverScrolled sets it again.
		isScrolledToBottom = false;

		// On older SDKs the edges are computed from the scroll position. Bottom also requires an
		// offset above 1000 px, so short content never reports bottom here.
		if(Build.VERSION.SDK_INT<9){//兼容低版本V8以下的
			if (getScrollY() == 0) {
				isScrolledToTop = true;
				isScrolledToBottom = false;
			} else if (getScrollY()+getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()&&getScrollY()>1000)
			{
				isScrolledToBottom = true;
				isScrolledToTop = false;
			} else {
				isScrolledToTop = false;
				isScrolledToBottom = false;
			}
			notifyScrollChangedListeners();
		}
		LogUtil.logDebugTagged("NoScrollViewPager"," ----isScrolledToTop----"+isScrolledToTop+"-----isScrolledToBottom---"+isScrolledToBottom);
	}

	/**
	 * Notify the listener that the top or the bottom has been reached.
	 */
	private void notifyScrollChangedListeners() {
		// Top takes priority, so at most one callback fires per call. Nothing fires when neither
		// flag is set or no listener is registered.
		if(isScrolledToTop) {
			if (mSmartScrollChangedListener!=null) {
				mSmartScrollChangedListener.onScrolledToTop();
			}
		} else if(isScrolledToBottom) {
			if (mSmartScrollChangedListener!=null) {
				mSmartScrollChangedListener.onScrolledToBottom();
			}
		} 
	}
}
