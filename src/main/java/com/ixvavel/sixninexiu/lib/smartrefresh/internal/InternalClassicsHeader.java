/*
 * Base for a classic pull-to-refresh header built from a title TextView, an arrow ImageView and a
 * progress ImageView. Its fluent setters return the subclass type through self(), so calls can be
 * chained. The refresh layout hands in a NoOpCallback in onInitialized. After that, the color and
 * text-size setters use this kernel to redraw the background or to remeasure the height; before
 * then they only record values. During a refresh the arrow view is shown and animated, and
 * onFinish stops it, hides it and returns finishDelay to the layout. onMeasure sets default
 * vertical padding on its first pass and records the tallest child for later passes.
 */
package com.ixvavel.sixninexiu.lib.smartrefresh.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.lib.R;

import app.ui.widget.view.refresh.api.NoOpCallback;
import app.ui.widget.view.refresh.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.ui.widget.view.refresh.constant.SpinnerStyle;
import app.ui.widget.view.refresh.internal.ComponentBase;
import app.ui.widget.view.refresh.internal.ProgressDrawable;
import app.util.DensityUtil;

/**
 * T is the concrete subclass, so each setter can return it through an unchecked self() and chained
 * calls keep subclass methods available.
 */
@SuppressLint("NewApi")
public abstract class InternalClassicsHeader<T extends InternalClassicsHeader> extends ComponentBase implements RefreshHeader {
  public static final int titleId = R.id.srl_classics_title;
  public static final int arrowId = R.id.srl_classics_arrow;
  public static final int progressId = R.id.srl_classics_progress;
  public TextView titleView;
  public ImageView progressView;
  public ImageView arrowView;
  public ProgressDrawable arrowDrawable;
  public ProgressDrawable progressDrawable;
  /**
   * Stays null until onInitialized, so setters check it before asking for a background redraw or a
   * remeasure.
   */
  public NoOpCallback refreshKernel;
  /**
   * primaryColorSet and accentColorSet mark colors set by the caller, so that setPrimaryColors
   * from a theme does not overwrite them.
   */
  public boolean primaryColorSet;
  public boolean accentColorSet;
  public int primaryColor;
  /**
   * Returned by onFinish; it is 50 by default and changed through setFinishDelay.
   */
  public int finishDelay = 50;
  /**
   * Vertical padding used when the height spec is not exact. On the first measure both are
   * replaced by the view's own padding, or by 8dp where that padding is zero.
   */
  public int paddingTop = 8;
  public int paddingBottom = 8;
  /**
   * Zero until a measure pass finds a child with height. It gates the one-time padding setup and
   * holds the tallest child's measured height.
   */
  public int maxChildHeight = 0;

  //<editor-fold desc="RefreshHeader">
  public InternalClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    spinnerStyle = SpinnerStyle.DEFAULT;
  }

  public T setPrimaryColor(@ColorInt int primaryColor) {
    // Recorded even when no kernel exists yet, because onInitialized later draws the background
    // with primaryColor.
    this.primaryColorSet = true;
    this.primaryColor = primaryColor;
    NoOpCallback rk = refreshKernel;
    if (rk != null) {
      rk.requestDrawBackgroundFor(this, primaryColor);
    }
    return self();
  }

  public T setPrimaryColorRes(@ColorRes int colorId) {
    return setPrimaryColor(ContextCompat.getColor(getContext(), colorId));
  }

  public T setArrowDrawable(Drawable arrowDrawable) {
    // Clearing the ProgressDrawable reference stops setAccentColor from tinting a drawable that is
    // no longer shown.
    this.arrowDrawable = null;
    this.arrowView.setImageDrawable(arrowDrawable);
    return self();
  }

  public T setArrowDrawableRes(@DrawableRes int resId) {
    this.arrowDrawable = null;
    this.arrowView.setImageResource(resId);
    return self();
  }

  public T setSpinnerStyle(SpinnerStyle style) {
    this.spinnerStyle = style;
    return self();
  }

  public T setTitleTextSize(float size) {
    titleView.setTextSize(size);
    //自定义头部尺寸
    if (refreshKernel != null) {
      refreshKernel.requestRemeasureHeightFor(this);
    }
    return self();
  }

  @Override
  public void startArrowAnimation(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
    // The visibility check means repeated calls during one refresh do not restart the animation.
    if (arrowView.getVisibility() != VISIBLE) {
      arrowView.setVisibility(VISIBLE);
      Drawable drawable = arrowView.getDrawable();
      if (drawable instanceof Animatable) {
        ((Animatable) drawable).start();
      } else {
        // Fallback for drawables that are not Animatable: 36000 degrees over 100000 ms is one full
        // turn per second for 100 seconds.
        arrowView.animate().rotation(36000).setDuration(100000);
      }
    }
  }

  @Override
  public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
    startArrowAnimation(layout, headerHeight, extendHeight);
  }

  @Override
  public void onInitialized(@NonNull NoOpCallback kernel, int height, int maxDragHeight) {
    refreshKernel = kernel;
    refreshKernel.requestDrawBackgroundFor(this, primaryColor);
  }

  @Override
  public int onFinish(@NonNull RefreshLayout layout, boolean success) {
    ImageView arrowView = this.arrowView;
    Drawable drawable = arrowView.getDrawable();
    if (drawable instanceof Animatable) {
      Animatable animatable = ((Animatable) drawable);
      if (animatable.isRunning()) {
        animatable.stop();
      }
    } else {
      // A zero-duration animation snaps the rotation back to 0 degrees, so the next refresh starts
      // from there.
      arrowView.animate().rotation(0).setDuration(0);
    }

    arrowView.setVisibility(GONE);
    return finishDelay;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // ViewPropertyAnimator exists only from API 14. Pending rotations are cancelled here so they
    // do not keep running on a detached view.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      progressView.animate().cancel();
      arrowView.animate().cancel();
    }
    Drawable drawable = arrowView.getDrawable();
    if (drawable instanceof Animatable) {
      Animatable animatable = ((Animatable) drawable);
      if (animatable.isRunning()) {
        animatable.stop();
      }
    }

  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Padding defaults are worked out only while no child height has been recorded.
    if (maxChildHeight == 0) {
      paddingTop = getPaddingTop();
      paddingBottom = getPaddingBottom();
      // Only a side whose padding is zero gets 8dp; a nonzero top or bottom is kept as it is.
      if (paddingTop == 0 || paddingBottom == 0) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        paddingTop = paddingTop == 0 ? DensityUtil.dp2px(8) : paddingTop;
        paddingBottom = paddingBottom == 0 ? DensityUtil.dp2px(8) : paddingBottom;
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
      }
      setClipToPadding(false);
    }
    // With an exact height the padding is recomputed to fit it. For example, size 40 and
    // maxChildHeight 60 give (40-60)/2 = -10 on top and bottom. A size at least as tall as the
    // tallest child gets zero padding.
    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
      int size = MeasureSpec.getSize(heightMeasureSpec);
      if (size < maxChildHeight) {
        int padding = (size - maxChildHeight) / 2;
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
      } else {
        setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
      }
    } else {
      // Wrap or at-most heights restore the saved padding, for example 8dp on each side.
      setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The super call measures the children, so their heights are read only after it. The scan runs
    // again on later passes only while the result is still zero.
    if (this.maxChildHeight == 0) {
      for (int i = 0, len = getChildCount(); i < len; i++) {
        int childHeight = getChildAt(i).getMeasuredHeight();
        if (this.maxChildHeight < childHeight) {
          this.maxChildHeight = childHeight;
        }
      }
    }
  }
  //</editor-fold>

  public T setAccentColor(@ColorInt int accentColor) {
    this.accentColorSet = true;
    this.titleView.setTextColor(accentColor);
    // Only the ProgressDrawable fields are tinted. Images set through setProgressDrawable or
    // setArrowDrawable keep their own colors, because those setters null these fields.
    if (progressDrawable != null) {
      progressDrawable.setColor(accentColor);
      progressView.invalidateDrawable(progressDrawable);
    }
    if (arrowDrawable != null) {
      arrowDrawable.setColor(accentColor);
      arrowView.invalidateDrawable(arrowDrawable);
    }
    return self();
  }

  public T setAccentColorRes(@ColorRes int colorId) {
    return setAccentColor(ContextCompat.getColor(getContext(), colorId));
  }

  @Override
  public void setPrimaryColors(@ColorInt int... colors) {
    // An empty array changes nothing. The first color becomes the background unless the background
    // is a BitmapDrawable or the caller has already set a primary color.
    if (colors.length > 0) {
      if (!(getBackground() instanceof BitmapDrawable) && !primaryColorSet) {
        setPrimaryColor(colors[0]);
        // Resetting the flag marks the theme color as not set by the caller, so a later theme
        // change can replace it.
        primaryColorSet = false;
      }
      if (!accentColorSet) {
        if (colors.length > 1) {
          setAccentColor(colors[1]);
        } else {
          // With a single color, the accent is picked for contrast: a white 0xffffffff background
          // gets gray 0xff666666, and any other background gets white.
          setAccentColor(colors[0] == 0xffffffff ? 0xff666666 : 0xffffffff);
        }
        accentColorSet = false;
      }
    }
  }

  public T setProgressDrawable(Drawable drawable) {
    progressDrawable = null;
    this.progressView.setImageDrawable(drawable);
    return self();
  }

  public T setProgressDrawableRes(@DrawableRes int resId) {
    progressDrawable = null;
    this.progressView.setImageResource(resId);
    return self();
  }

  public T setProgressSize(float dp) {
    View progressView = this.progressView;
    ViewGroup.LayoutParams pElp = progressView.getLayoutParams();
    // Width and height both become the same dp value converted to pixels. Setting the params again
    // makes the view pick them up.
    pElp.width = pElp.height = DensityUtil.dp2px(dp);
    progressView.setLayoutParams(pElp);
    return self();
  }

  public T setViewMarginRight(float dp) {
    View progressView = this.progressView;
    View arrowView = this.arrowView;
    // These casts assume both views sit in a parent whose layout params carry margins.
    MarginLayoutParams pelp = (MarginLayoutParams) progressView.getLayoutParams();
    MarginLayoutParams avlp = (MarginLayoutParams) arrowView.getLayoutParams();
    pelp.rightMargin = avlp.rightMargin = DensityUtil.dp2px(dp);
    progressView.setLayoutParams(pelp);
    arrowView.setLayoutParams(avlp);
    return self();
  }

  public T setArrowSize(float dp) {
    View arrowView = this.arrowView;
    ViewGroup.LayoutParams avlp = arrowView.getLayoutParams();
    avlp.width = avlp.height = DensityUtil.dp2px(dp);
    arrowView.setLayoutParams(avlp);
    return self();
  }

  public T setViewSize(float dp) {
    View progressView = this.progressView;
    View arrowView = this.arrowView;
    ViewGroup.LayoutParams pElp = progressView.getLayoutParams();
    ViewGroup.LayoutParams avlp = arrowView.getLayoutParams();
    pElp.width = avlp.width = DensityUtil.dp2px(dp);
    pElp.height = avlp.height = DensityUtil.dp2px(dp);
    progressView.setLayoutParams(pElp);
    arrowView.setLayoutParams(avlp);
    return self();
  }

  public T setFinishDelay(int delayed) {
    finishDelay = delayed;
    return self();
  }

  @SuppressWarnings("unchecked")
  public T self() {
    // The cast is unchecked and holds only while T is the subclass's own type.
    return ((T) this);
  }

}
