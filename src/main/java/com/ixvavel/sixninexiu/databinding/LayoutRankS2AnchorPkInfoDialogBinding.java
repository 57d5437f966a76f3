/*
 * Binds the layout_rank_s2_anchor_pk_info_dialog layout, whose root is a ConstraintLayout, to
 * typed fields: two head views and two name labels, three user head views per side, two image
 * views and a Guideline. Callers get an instance from inflate, which inflates and then delegates,
 * or from bind with a root they already hold. bind resolves every child by ID in a fixed order,
 * and any failure ends in a NullPointerException rather than a partly filled binding.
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

/**
 * 主播PK信息
 */
public final class LayoutRankS2AnchorPkInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageFrameView currentAnchorHeadIv;

  @NonNull
  public final TextView currentAnchorNameTv;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final CircleImageFrameView leftUserIv1;

  @NonNull
  public final CircleImageFrameView leftUserIv2;

  @NonNull
  public final CircleImageFrameView leftUserIv3;

  @NonNull
  public final CircleImageFrameView mysteryManHeadIv;

  @NonNull
  public final TextView mysteryManNameTv;

  @NonNull
  public final CircleImageFrameView rightUserIv1;

  @NonNull
  public final CircleImageFrameView rightUserIv2;

  @NonNull
  public final CircleImageFrameView rightUserIv3;

  @NonNull
  public final ImageView strongestOutputLeftIv;

  @NonNull
  public final ImageView strongestOutputRightIv;

  /**
   * Being private, this constructor is reached only from bind after every lookup there returned
   * non-null, so each public field of a built instance refers to a view found under the same root.
   */
  private LayoutRankS2AnchorPkInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageFrameView currentAnchorHeadIv, @NonNull TextView currentAnchorNameTv,
      @NonNull Guideline guideLine, @NonNull CircleImageFrameView leftUserIv1,
      @NonNull CircleImageFrameView leftUserIv2, @NonNull CircleImageFrameView leftUserIv3,
      @NonNull CircleImageFrameView mysteryManHeadIv, @NonNull TextView mysteryManNameTv,
      @NonNull CircleImageFrameView rightUserIv1, @NonNull CircleImageFrameView rightUserIv2,
      @NonNull CircleImageFrameView rightUserIv3, @NonNull ImageView strongestOutputLeftIv,
      @NonNull ImageView strongestOutputRightIv) {
    this.rootView = rootView;
    this.currentAnchorHeadIv = currentAnchorHeadIv;
    this.currentAnchorNameTv = currentAnchorNameTv;
    this.guideLine = guideLine;
    this.leftUserIv1 = leftUserIv1;
    this.leftUserIv2 = leftUserIv2;
    this.leftUserIv3 = leftUserIv3;
    this.mysteryManHeadIv = mysteryManHeadIv;
    this.mysteryManNameTv = mysteryManNameTv;
    this.rightUserIv1 = rightUserIv1;
    this.rightUserIv2 = rightUserIv2;
    this.rightUserIv3 = rightUserIv3;
    this.strongestOutputLeftIv = strongestOutputLeftIv;
    this.strongestOutputRightIv = strongestOutputRightIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankS2AnchorPkInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankS2AnchorPkInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view as the layout root instead of the
    // parent, which is what bind expects; the parent only supplies layout parameters here, and the
    // root is attached afterwards when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_rank_s2_anchor_pk_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankS2AnchorPkInfoDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order and each assigns id before searching, so a break leaves id
    // pointing at the view that failed. For example, if the three left user views are found but
    // mysteryManHeadIv is not, id equals R.id.mysteryManHeadIv when the block is left.
    // findViewById searches the root and its descendants.
    missingId: {
      id = R.id.currentAnchorHeadIv;
      CircleImageFrameView currentAnchorHeadIv = rootView.findViewById(id);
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

      id = R.id.mysteryManHeadIv;
      CircleImageFrameView mysteryManHeadIv = rootView.findViewById(id);
      if (mysteryManHeadIv == null) {
        break missingId;
      }

      id = R.id.mysteryManNameTv;
      TextView mysteryManNameTv = rootView.findViewById(id);
      if (mysteryManNameTv == null) {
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

      id = R.id.strongestOutputLeftIv;
      ImageView strongestOutputLeftIv = rootView.findViewById(id);
      if (strongestOutputLeftIv == null) {
        break missingId;
      }

      id = R.id.strongestOutputRightIv;
      ImageView strongestOutputRightIv = rootView.findViewById(id);
      if (strongestOutputRightIv == null) {
        break missingId;
      }

      // The cast assumes the root of the given view is a ConstraintLayout; a view of another type
      // fails here with a ClassCastException even when all thirteen children were found.
      return new LayoutRankS2AnchorPkInfoDialogBinding((ConstraintLayout) rootView,
          currentAnchorHeadIv, currentAnchorNameTv, guideLine, leftUserIv1, leftUserIv2, leftUserIv3,
          mysteryManHeadIv, mysteryManNameTv, rightUserIv1, rightUserIv2, rightUserIv3,
          strongestOutputLeftIv, strongestOutputRightIv);
    }
    // getResourceName turns the failing integer ID into its full package, type and entry name, so
    // the exception text identifies the layout child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
