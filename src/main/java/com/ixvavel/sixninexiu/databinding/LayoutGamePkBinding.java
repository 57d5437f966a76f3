/*
 * Binds a ConstraintLayout-rooted PK layout holding a center Space, left and right result images,
 * a tip image, left and right anchor views with RoundTextView prop tips, and a cover view. inflate
 * builds the tree from R.layout.layout_game_pk and passes the root to bind. bind resolves all nine
 * children by id in declaration order and throws, naming the first id it cannot find. Fields are
 * final and set once in the private constructor, so a binding's references stay fixed for its
 * lifetime.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutGamePkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space centerSpace;

  @NonNull
  public final ImageView ivPkResultLeft;

  @NonNull
  public final ImageView ivPkResultRight;

  @NonNull
  public final ImageView ivPkTip;

  /**
   * leftAnchorLayout, rankAnchorBlackCover and rightAnchorLayout are typed as plain View, so
   * callers must cast them to reach anything beyond the View API.
   */
  @NonNull
  public final View leftAnchorLayout;

  @NonNull
  public final RoundTextView leftPropsTipsTv;

  @NonNull
  public final View rankAnchorBlackCover;

  @NonNull
  public final View rightAnchorLayout;

  @NonNull
  public final RoundTextView rightPropsTipsTv;

  private LayoutGamePkBinding(@NonNull ConstraintLayout rootView, @NonNull Space centerSpace,
      @NonNull ImageView ivPkResultLeft, @NonNull ImageView ivPkResultRight,
      @NonNull ImageView ivPkTip, @NonNull View leftAnchorLayout,
      @NonNull RoundTextView leftPropsTipsTv, @NonNull View rankAnchorBlackCover,
      @NonNull View rightAnchorLayout, @NonNull RoundTextView rightPropsTipsTv) {
    this.rootView = rootView;
    this.centerSpace = centerSpace;
    this.ivPkResultLeft = ivPkResultLeft;
    this.ivPkResultRight = ivPkResultRight;
    this.ivPkTip = ivPkTip;
    this.leftAnchorLayout = leftAnchorLayout;
    this.leftPropsTipsTv = leftPropsTipsTv;
    this.rankAnchorBlackCover = rankAnchorBlackCover;
    this.rightAnchorLayout = rightAnchorLayout;
    this.rightPropsTipsTv = rightPropsTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGamePkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached and bind works on it
    // directly.
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate with attachToRoot false, so it supplies layout params, but the
   * tree is attached only by the explicit addView below.
   */
  @NonNull
  public static LayoutGamePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_game_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGamePkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from centerSpace first to rightPropsTipsTv last. If both tip views are missing,
    // the exception names leftPropsTipsTv, because it is checked earlier.
    missingId: {
      id = R.id.center_space;
      Space centerSpace = rootView.findViewById(id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_left;
      ImageView ivPkResultLeft = rootView.findViewById(id);
      if (ivPkResultLeft == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_right;
      ImageView ivPkResultRight = rootView.findViewById(id);
      if (ivPkResultRight == null) {
        break missingId;
      }

      id = R.id.iv_pk_tip;
      ImageView ivPkTip = rootView.findViewById(id);
      if (ivPkTip == null) {
        break missingId;
      }

      id = R.id.leftAnchorLayout;
      View leftAnchorLayout = rootView.findViewById(id);
      if (leftAnchorLayout == null) {
        break missingId;
      }

      id = R.id.leftPropsTipsTv;
      RoundTextView leftPropsTipsTv = rootView.findViewById(id);
      if (leftPropsTipsTv == null) {
        break missingId;
      }

      id = R.id.rankAnchorBlackCover;
      View rankAnchorBlackCover = rootView.findViewById(id);
      if (rankAnchorBlackCover == null) {
        break missingId;
      }

      id = R.id.rightAnchorLayout;
      View rightAnchorLayout = rootView.findViewById(id);
      if (rightAnchorLayout == null) {
        break missingId;
      }

      id = R.id.rightPropsTipsTv;
      RoundTextView rightPropsTipsTv = rootView.findViewById(id);
      if (rightPropsTipsTv == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. A root that is not a ConstraintLayout then fails
      // this cast with ClassCastException instead of the missing-id exception.
      return new LayoutGamePkBinding((ConstraintLayout) rootView, centerSpace, ivPkResultLeft,
          ivPkResultRight, ivPkTip, leftAnchorLayout, leftPropsTipsTv, rankAnchorBlackCover,
          rightAnchorLayout, rightPropsTipsTv);
    }
    // getResourceName gives the full package-qualified name of the id left by the step that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
