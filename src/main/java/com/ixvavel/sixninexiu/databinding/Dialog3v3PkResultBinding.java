/*
 * Holds typed references to the nineteen child views of the dialog_3v3_pk_result layout under a
 * ConstraintLayout root. The layout is split into left and right halves, and each half has its own
 * nested ConstraintLayout, a main image, a rank image, a rank text and three rounded head images.
 * A title image, a RoundTextView and three Space views complete the set. inflate builds the tree
 * and hands it to bind. bind looks up every child in declaration order and returns a binding only
 * when none is missing; otherwise it throws an exception naming the first absent id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class Dialog3v3PkResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgCenterSpace is a Space, which draws nothing, but bind still requires it. Removing it from
   * the layout makes bind throw, just as for a visible view.
   */
  @NonNull
  public final Space bgCenterSpace;

  @NonNull
  public final Space centerSpace;

  /**
   * RoundTextView is this app's own view class from its view.shape package. The lookup result is
   * assigned without a check, so the layout must declare that class at this id or a
   * ClassCastException occurs instead of the missing-view exception.
   */
  @NonNull
  public final RoundTextView pkResultIKnowTv;

  /**
   * RoundedImageView comes from the makeramen library. There are three head image views per side,
   * numbered 1 to 3, and each is required separately.
   */
  @NonNull
  public final RoundedImageView pkResultLeftHeadIv1;

  @NonNull
  public final RoundedImageView pkResultLeftHeadIv2;

  @NonNull
  public final RoundedImageView pkResultLeftHeadIv3;

  @NonNull
  public final ImageView pkResultLeftIv;

  /**
   * pkResultLeftLayout is a nested ConstraintLayout, separate from the root. The head views and
   * the other left-side images are found by searching the whole tree, so they do not have to sit
   * directly under it.
   */
  @NonNull
  public final ConstraintLayout pkResultLeftLayout;

  @NonNull
  public final ImageView pkResultRankLeftIv;

  @NonNull
  public final TextView pkResultRankLeftTv;

  @NonNull
  public final ImageView pkResultRankRightIv;

  @NonNull
  public final TextView pkResultRankRightTv;

  @NonNull
  public final RoundedImageView pkResultRightHeadIv1;

  @NonNull
  public final RoundedImageView pkResultRightHeadIv2;

  @NonNull
  public final RoundedImageView pkResultRightHeadIv3;

  @NonNull
  public final ImageView pkResultRightIv;

  @NonNull
  public final ConstraintLayout pkResultRightLayout;

  @NonNull
  public final ImageView pkResultTitleIv;

  /**
   * rightBgCenterSpace is the right-side counterpart of bgCenterSpace and is looked up last, so it
   * is reported only when every earlier view was found.
   */
  @NonNull
  public final Space rightBgCenterSpace;

  /**
   * The constructor is private, so only bind creates instances. It receives the nineteen views in
   * the same order that bind looks them up.
   */
  private Dialog3v3PkResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bgCenterSpace, @NonNull Space centerSpace,
      @NonNull RoundTextView pkResultIKnowTv, @NonNull RoundedImageView pkResultLeftHeadIv1,
      @NonNull RoundedImageView pkResultLeftHeadIv2,
      @NonNull RoundedImageView pkResultLeftHeadIv3, @NonNull ImageView pkResultLeftIv,
      @NonNull ConstraintLayout pkResultLeftLayout, @NonNull ImageView pkResultRankLeftIv,
      @NonNull TextView pkResultRankLeftTv, @NonNull ImageView pkResultRankRightIv,
      @NonNull TextView pkResultRankRightTv, @NonNull RoundedImageView pkResultRightHeadIv1,
      @NonNull RoundedImageView pkResultRightHeadIv2,
      @NonNull RoundedImageView pkResultRightHeadIv3, @NonNull ImageView pkResultRightIv,
      @NonNull ConstraintLayout pkResultRightLayout, @NonNull ImageView pkResultTitleIv,
      @NonNull Space rightBgCenterSpace) {
    this.rootView = rootView;
    this.bgCenterSpace = bgCenterSpace;
    this.centerSpace = centerSpace;
    this.pkResultIKnowTv = pkResultIKnowTv;
    this.pkResultLeftHeadIv1 = pkResultLeftHeadIv1;
    this.pkResultLeftHeadIv2 = pkResultLeftHeadIv2;
    this.pkResultLeftHeadIv3 = pkResultLeftHeadIv3;
    this.pkResultLeftIv = pkResultLeftIv;
    this.pkResultLeftLayout = pkResultLeftLayout;
    this.pkResultRankLeftIv = pkResultRankLeftIv;
    this.pkResultRankLeftTv = pkResultRankLeftTv;
    this.pkResultRankRightIv = pkResultRankRightIv;
    this.pkResultRankRightTv = pkResultRankRightTv;
    this.pkResultRightHeadIv1 = pkResultRightHeadIv1;
    this.pkResultRightHeadIv2 = pkResultRightHeadIv2;
    this.pkResultRightHeadIv3 = pkResultRightHeadIv3;
    this.pkResultRightIv = pkResultRightIv;
    this.pkResultRightLayout = pkResultRightLayout;
    this.pkResultTitleIv = pkResultTitleIv;
    this.rightBgCenterSpace = rightBgCenterSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // getRoot returns the ConstraintLayout passed to bind. When inflate was called with
    // attachToParent true, that is the view that was added to the parent.
    return rootView;
  }

  @NonNull
  public static Dialog3v3PkResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout parameters from a container.
    // The caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dialog3v3PkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root itself. Attachment happens only through the
    // addView call below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_3v3_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dialog3v3PkResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the field declaration order. If several ids are missing, the first in this
      // sequence is the one reported; for example, a missing center_space is named before a
      // missing pk_result_title_iv.
      id = R.id.bg_center_space;
      Space bgCenterSpace = rootView.findViewById(id);
      if (bgCenterSpace == null) {
        break missingId;
      }

      id = R.id.center_space;
      Space centerSpace = rootView.findViewById(id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.pk_result_i_know_tv;
      RoundTextView pkResultIKnowTv = rootView.findViewById(id);
      if (pkResultIKnowTv == null) {
        break missingId;
      }

      // Each head image is looked up under its own id, so a layout that drops one of the three
      // head images fails bind at that id.
      id = R.id.pk_result_left_head_iv1;
      RoundedImageView pkResultLeftHeadIv1 = rootView.findViewById(id);
      if (pkResultLeftHeadIv1 == null) {
        break missingId;
      }

      id = R.id.pk_result_left_head_iv2;
      RoundedImageView pkResultLeftHeadIv2 = rootView.findViewById(id);
      if (pkResultLeftHeadIv2 == null) {
        break missingId;
      }

      id = R.id.pk_result_left_head_iv3;
      RoundedImageView pkResultLeftHeadIv3 = rootView.findViewById(id);
      if (pkResultLeftHeadIv3 == null) {
        break missingId;
      }

      id = R.id.pk_result_left_iv;
      ImageView pkResultLeftIv = rootView.findViewById(id);
      if (pkResultLeftIv == null) {
        break missingId;
      }

      id = R.id.pk_result_left_layout;
      ConstraintLayout pkResultLeftLayout = rootView.findViewById(id);
      if (pkResultLeftLayout == null) {
        break missingId;
      }

      id = R.id.pk_result_rank_left_iv;
      ImageView pkResultRankLeftIv = rootView.findViewById(id);
      if (pkResultRankLeftIv == null) {
        break missingId;
      }

      id = R.id.pk_result_rank_left_tv;
      TextView pkResultRankLeftTv = rootView.findViewById(id);
      if (pkResultRankLeftTv == null) {
        break missingId;
      }

      id = R.id.pk_result_rank_right_iv;
      ImageView pkResultRankRightIv = rootView.findViewById(id);
      if (pkResultRankRightIv == null) {
        break missingId;
      }

      id = R.id.pk_result_rank_right_tv;
      TextView pkResultRankRightTv = rootView.findViewById(id);
      if (pkResultRankRightTv == null) {
        break missingId;
      }

      // The right-side head images repeat the left-side pattern with right-side ids. Both halves
      // must be complete for bind to succeed.
      id = R.id.pk_result_right_head_iv1;
      RoundedImageView pkResultRightHeadIv1 = rootView.findViewById(id);
      if (pkResultRightHeadIv1 == null) {
        break missingId;
      }

      id = R.id.pk_result_right_head_iv2;
      RoundedImageView pkResultRightHeadIv2 = rootView.findViewById(id);
      if (pkResultRightHeadIv2 == null) {
        break missingId;
      }

      id = R.id.pk_result_right_head_iv3;
      RoundedImageView pkResultRightHeadIv3 = rootView.findViewById(id);
      if (pkResultRightHeadIv3 == null) {
        break missingId;
      }

      id = R.id.pk_result_right_iv;
      ImageView pkResultRightIv = rootView.findViewById(id);
      if (pkResultRightIv == null) {
        break missingId;
      }

      id = R.id.pk_result_right_layout;
      ConstraintLayout pkResultRightLayout = rootView.findViewById(id);
      if (pkResultRightLayout == null) {
        break missingId;
      }

      id = R.id.pk_result_title_iv;
      ImageView pkResultTitleIv = rootView.findViewById(id);
      if (pkResultTitleIv == null) {
        break missingId;
      }

      id = R.id.right_bg_center_space;
      Space rightBgCenterSpace = rootView.findViewById(id);
      if (rightBgCenterSpace == null) {
        break missingId;
      }

      // This line runs only after all nineteen lookups return views. The root is cast to
      // ConstraintLayout, so the layout's outermost element must be one, or ClassCastException is
      // thrown.
      return new Dialog3v3PkResultBinding((ConstraintLayout) rootView, bgCenterSpace, centerSpace,
          pkResultIKnowTv, pkResultLeftHeadIv1, pkResultLeftHeadIv2, pkResultLeftHeadIv3,
          pkResultLeftIv, pkResultLeftLayout, pkResultRankLeftIv, pkResultRankLeftTv,
          pkResultRankRightIv, pkResultRankRightTv, pkResultRightHeadIv1, pkResultRightHeadIv2,
          pkResultRightHeadIv3, pkResultRightIv, pkResultRightLayout, pkResultTitleIv,
          rightBgCenterSpace);
    }
    // id holds the value written just before the failed lookup, so the exception message names
    // exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
