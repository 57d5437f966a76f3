/*
 * Gives typed access to the views of the layout_rank_pk_result_dialog layout: a ConstraintLayout
 * root and twenty-one required children. inflate builds the hierarchy from that layout and then
 * runs bind, and bind can also wrap a hierarchy inflated by other means. bind looks up every child
 * by ID one after another and creates the binding only once all have been found. Otherwise it
 * throws a NullPointerException that names the first absent ID. The fields are assigned once in
 * the private constructor and never refreshed, so views swapped out of the hierarchy later are not
 * reflected here.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutRankPkResultDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the Tv suffix this field is typed ImageView, matching the type used in bind, so
   * TextView methods are not available on it.
   */
  @NonNull
  public final ImageView activityDetailTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView currentAnchorHeadFrameIv;

  @NonNull
  public final ImageView currentAnchorHeadIv;

  @NonNull
  public final TextView currentAnchorNameTv;

  /**
   * Guideline is a ConstraintLayout positioning helper; it is still required here, so a layout
   * without it fails bind.
   */
  @NonNull
  public final Guideline guideLine;

  /**
   * The left and right groups of three CircleImageFrameView fields are bound to distinct IDs,
   * numbered 1 to 3 on each side.
   */
  @NonNull
  public final CircleImageFrameView leftUserIv1;

  @NonNull
  public final CircleImageFrameView leftUserIv2;

  @NonNull
  public final CircleImageFrameView leftUserIv3;

  @NonNull
  public final ImageView mysteryManHeadFrameIv;

  @NonNull
  public final ImageView mysteryManHeadIv;

  @NonNull
  public final TextView mysteryManNameTv;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final CircleImageFrameView rightUserIv1;

  @NonNull
  public final CircleImageFrameView rightUserIv2;

  @NonNull
  public final CircleImageFrameView rightUserIv3;

  @NonNull
  public final ImageView strongestOutputLeftIv;

  @NonNull
  public final ImageView strongestOutputLeftTopIv;

  @NonNull
  public final ImageView strongestOutputRightIv;

  @NonNull
  public final ImageView strongestOutputRightTopIv;

  /**
   * topSvgIv is an SVGAImageView from the SVGA player library; this class only holds the reference
   * and neither starts nor configures it.
   */
  @NonNull
  public final SVGAImageView topSvgIv;

  /**
   * Private, taking the twenty-two views in the same order as the fields. Only bind calls it,
   * after every lookup has succeeded, so no argument is null.
   */
  private LayoutRankPkResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityDetailTv, @NonNull ImageView closeIv,
      @NonNull ImageView currentAnchorHeadFrameIv, @NonNull ImageView currentAnchorHeadIv,
      @NonNull TextView currentAnchorNameTv, @NonNull Guideline guideLine,
      @NonNull CircleImageFrameView leftUserIv1, @NonNull CircleImageFrameView leftUserIv2,
      @NonNull CircleImageFrameView leftUserIv3, @NonNull ImageView mysteryManHeadFrameIv,
      @NonNull ImageView mysteryManHeadIv, @NonNull TextView mysteryManNameTv,
      @NonNull ConstraintLayout resultLayout, @NonNull CircleImageFrameView rightUserIv1,
      @NonNull CircleImageFrameView rightUserIv2, @NonNull CircleImageFrameView rightUserIv3,
      @NonNull ImageView strongestOutputLeftIv, @NonNull ImageView strongestOutputLeftTopIv,
      @NonNull ImageView strongestOutputRightIv, @NonNull ImageView strongestOutputRightTopIv,
      @NonNull SVGAImageView topSvgIv) {
    this.rootView = rootView;
    this.activityDetailTv = activityDetailTv;
    this.closeIv = closeIv;
    this.currentAnchorHeadFrameIv = currentAnchorHeadFrameIv;
    this.currentAnchorHeadIv = currentAnchorHeadIv;
    this.currentAnchorNameTv = currentAnchorNameTv;
    this.guideLine = guideLine;
    this.leftUserIv1 = leftUserIv1;
    this.leftUserIv2 = leftUserIv2;
    this.leftUserIv3 = leftUserIv3;
    this.mysteryManHeadFrameIv = mysteryManHeadFrameIv;
    this.mysteryManHeadIv = mysteryManHeadIv;
    this.mysteryManNameTv = mysteryManNameTv;
    this.resultLayout = resultLayout;
    this.rightUserIv1 = rightUserIv1;
    this.rightUserIv2 = rightUserIv2;
    this.rightUserIv3 = rightUserIv3;
    this.strongestOutputLeftIv = strongestOutputLeftIv;
    this.strongestOutputLeftTopIv = strongestOutputLeftTopIv;
    this.strongestOutputRightIv = strongestOutputRightIv;
    this.strongestOutputRightTopIv = strongestOutputRightTopIv;
    this.topSvgIv = topSvgIv;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to the concrete ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankPkResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root ends up detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankPkResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; when attachToParent is true the root is appended with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_rank_pk_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankPkResultDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups below decides which ID is reported when several are missing. With
    // both closeIv and topSvgIv absent, the block exits at closeIv and that name is thrown.
    missingId: {
      id = R.id.activityDetailTv;
      ImageView activityDetailTv = rootView.findViewById(id);
      if (activityDetailTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.currentAnchorHeadFrameIv;
      ImageView currentAnchorHeadFrameIv = rootView.findViewById(id);
      if (currentAnchorHeadFrameIv == null) {
        break missingId;
      }

      id = R.id.currentAnchorHeadIv;
      ImageView currentAnchorHeadIv = rootView.findViewById(id);
      if (currentAnchorHeadIv == null) {
        break missingId;
      }

      id = R.id.currentAnchorNameTv;
      TextView currentAnchorNameTv = rootView.findViewById(id);
      if (currentAnchorNameTv == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.leftUserIv1;
      CircleImageFrameView leftUserIv1 = rootView.findViewById(id);
      if (leftUserIv1 == null) {
        break missingId;
      }

      id = R.id.leftUserIv2;
      CircleImageFrameView leftUserIv2 = rootView.findViewById(id);
      if (leftUserIv2 == null) {
        break missingId;
      }

      id = R.id.leftUserIv3;
      CircleImageFrameView leftUserIv3 = rootView.findViewById(id);
      if (leftUserIv3 == null) {
        break missingId;
      }

      id = R.id.mysteryManHeadFrameIv;
      ImageView mysteryManHeadFrameIv = rootView.findViewById(id);
      if (mysteryManHeadFrameIv == null) {
        break missingId;
      }

      id = R.id.mysteryManHeadIv;
      ImageView mysteryManHeadIv = rootView.findViewById(id);
      if (mysteryManHeadIv == null) {
        break missingId;
      }

      id = R.id.mysteryManNameTv;
      TextView mysteryManNameTv = rootView.findViewById(id);
      if (mysteryManNameTv == null) {
        break missingId;
      }

      // resultLayout is found with findViewById on the root, which searches the root and all of
      // its descendants.
      id = R.id.resultLayout;
      ConstraintLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.rightUserIv1;
      CircleImageFrameView rightUserIv1 = rootView.findViewById(id);
      if (rightUserIv1 == null) {
        break missingId;
      }

      id = R.id.rightUserIv2;
      CircleImageFrameView rightUserIv2 = rootView.findViewById(id);
      if (rightUserIv2 == null) {
        break missingId;
      }

      id = R.id.rightUserIv3;
      CircleImageFrameView rightUserIv3 = rootView.findViewById(id);
      if (rightUserIv3 == null) {
        break missingId;
      }

      // The four strongestOutput image views are separate required IDs, and the left and right
      // pairs are checked before topSvgIv.
      id = R.id.strongestOutputLeftIv;
      ImageView strongestOutputLeftIv = rootView.findViewById(id);
      if (strongestOutputLeftIv == null) {
        break missingId;
      }

      id = R.id.strongestOutputLeftTopIv;
      ImageView strongestOutputLeftTopIv = rootView.findViewById(id);
      if (strongestOutputLeftTopIv == null) {
        break missingId;
      }

      id = R.id.strongestOutputRightIv;
      ImageView strongestOutputRightIv = rootView.findViewById(id);
      if (strongestOutputRightIv == null) {
        break missingId;
      }

      id = R.id.strongestOutputRightTopIv;
      ImageView strongestOutputRightTopIv = rootView.findViewById(id);
      if (strongestOutputRightTopIv == null) {
        break missingId;
      }

      id = R.id.topSvgIv;
      SVGAImageView topSvgIv = rootView.findViewById(id);
      if (topSvgIv == null) {
        break missingId;
      }

      // Reached only after all twenty-one checks pass. The root cast throws ClassCastException if
      // bind was given a view that is not a ConstraintLayout.
      return new LayoutRankPkResultDialogBinding((ConstraintLayout) rootView, activityDetailTv,
          closeIv, currentAnchorHeadFrameIv, currentAnchorHeadIv, currentAnchorNameTv, guideLine,
          leftUserIv1, leftUserIv2, leftUserIv3, mysteryManHeadFrameIv, mysteryManHeadIv,
          mysteryManNameTv, resultLayout, rightUserIv1, rightUserIv2, rightUserIv3,
          strongestOutputLeftIv, strongestOutputLeftTopIv, strongestOutputRightIv,
          strongestOutputRightTopIv, topSvgIv);
    }
    // id here is the last ID assigned before the break, which is the missing one; getResourceName
    // expands it to package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
