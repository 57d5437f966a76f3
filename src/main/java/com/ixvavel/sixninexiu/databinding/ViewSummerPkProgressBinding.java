/*
 * Binds the view_summer_pk_progress layout, a ConstraintLayout root holding paired left and right
 * parts: background RoundTextViews, number TextViews, and SVGAImageView progress and animation
 * views from the SVGA player library. It also holds a bottom image and a time TextView. The
 * inflate overloads produce the root and delegate to bind, which resolves ten children by id in a
 * fixed order and builds the binding only when every one is found. The root is stored twice, as
 * rootView and as consParent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewSummerPkProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, not a separate child, so changes made through either field affect the
   * one view.
   */
  @NonNull
  public final ConstraintLayout consParent;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final RoundTextView ivLeftBg;

  @NonNull
  public final SVGAImageView ivLeftProgress;

  @NonNull
  public final RoundTextView ivRightBg;

  @NonNull
  public final SVGAImageView ivRightProgress;

  @NonNull
  public final SVGAImageView leftSvgImage;

  @NonNull
  public final SVGAImageView rightSvgImage;

  @NonNull
  public final TextView tvLeftNum;

  @NonNull
  public final TextView tvRightNum;

  @NonNull
  public final TextView tvTime;

  private ViewSummerPkProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consParent, @NonNull ImageView ivBottomBg,
      @NonNull RoundTextView ivLeftBg, @NonNull SVGAImageView ivLeftProgress,
      @NonNull RoundTextView ivRightBg, @NonNull SVGAImageView ivRightProgress,
      @NonNull SVGAImageView leftSvgImage, @NonNull SVGAImageView rightSvgImage,
      @NonNull TextView tvLeftNum, @NonNull TextView tvRightNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.consParent = consParent;
    this.ivBottomBg = ivBottomBg;
    this.ivLeftBg = ivLeftBg;
    this.ivLeftProgress = ivLeftProgress;
    this.ivRightBg = ivRightBg;
    this.ivRightProgress = ivRightProgress;
    this.leftSvgImage = leftSvgImage;
    this.rightSvgImage = rightSvgImage;
    this.tvLeftNum = tvLeftNum;
    this.tvRightNum = tvRightNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummerPkProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummerPkProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only supplies layout params. attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_summer_pk_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummerPkProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Taken from the root by cast before any lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException before any id is checked.
      ConstraintLayout consParent = (ConstraintLayout) rootView;

      id = R.id.iv_bottom_bg;
      ImageView ivBottomBg = rootView.findViewById(id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_left_bg;
      // This RoundTextView is the com.ixvavel.sixninexiu.view class, not the view.shape one used
      // in the other bindings. The layout must use this class or the assignment throws
      // ClassCastException.
      RoundTextView ivLeftBg = rootView.findViewById(id);
      if (ivLeftBg == null) {
        break missingId;
      }

      id = R.id.iv_left_progress;
      // Each SVGAImageView lookup casts to that type at assignment. The layout must declare these
      // ids as SVGAImageView or a subclass, or a ClassCastException is thrown instead of the
      // missing-id error.
      SVGAImageView ivLeftProgress = rootView.findViewById(id);
      if (ivLeftProgress == null) {
        break missingId;
      }

      id = R.id.iv_right_bg;
      RoundTextView ivRightBg = rootView.findViewById(id);
      if (ivRightBg == null) {
        break missingId;
      }

      id = R.id.iv_right_progress;
      SVGAImageView ivRightProgress = rootView.findViewById(id);
      if (ivRightProgress == null) {
        break missingId;
      }

      id = R.id.left_svg_image;
      SVGAImageView leftSvgImage = rootView.findViewById(id);
      if (leftSvgImage == null) {
        break missingId;
      }

      id = R.id.right_svg_image;
      SVGAImageView rightSvgImage = rootView.findViewById(id);
      if (rightSvgImage == null) {
        break missingId;
      }

      id = R.id.tv_left_num;
      TextView tvLeftNum = rootView.findViewById(id);
      if (tvLeftNum == null) {
        break missingId;
      }

      id = R.id.tv_right_num;
      TextView tvRightNum = rootView.findViewById(id);
      if (tvRightNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; this cannot fail, since the same
      // cast already succeeded for consParent.
      return new ViewSummerPkProgressBinding((ConstraintLayout) rootView, consParent, ivBottomBg,
          ivLeftBg, ivLeftProgress, ivRightBg, ivRightProgress, leftSvgImage, rightSvgImage,
          tvLeftNum, tvRightNum, tvTime);
    }
    // Reached only by a break, with id still holding the last id tried. For example, if the first
    // nine ids are found and tv_time is not, the message names exactly tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
