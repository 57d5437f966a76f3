/*
 * Wraps a team-PK layout whose root is a TeamPkView and holds typed references to its two side
 * containers, its images, its heart icons and its number labels. Both inflate overloads inflate
 * R.layout.layout_for_team_pk and hand the root to bind. bind looks up each child by id once, so
 * callers read fields instead of repeating findViewById. bind stops at the first required child it
 * cannot find and throws, so a returned binding has every field set.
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
import com.ixvavel.sixninexiu.view.TeamPkView;

public final class LayoutForTeamPkBinding implements ViewBinding {
  /**
   * This is the same object as rlTeamPk, because bind casts the one root view into both fields.
   */
  @NonNull
  private final TeamPkView rootView;

  @NonNull
  public final ConstraintLayout consLeft;

  @NonNull
  public final ConstraintLayout consRight;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivHeartLeft;

  @NonNull
  public final ImageView ivHeartRight;

  @NonNull
  public final TeamPkView rlTeamPk;

  @NonNull
  public final TextView tvNumLeft;

  @NonNull
  public final TextView tvNumRight;

  private LayoutForTeamPkBinding(@NonNull TeamPkView rootView, @NonNull ConstraintLayout consLeft,
      @NonNull ConstraintLayout consRight, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView ivHeartLeft, @NonNull ImageView ivHeartRight,
      @NonNull TeamPkView rlTeamPk, @NonNull TextView tvNumLeft, @NonNull TextView tvNumRight) {
    this.rootView = rootView;
    this.consLeft = consLeft;
    this.consRight = consRight;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivHeartLeft = ivHeartLeft;
    this.ivHeartRight = ivHeartRight;
    this.rlTeamPk = rlTeamPk;
    this.tvNumLeft = tvNumLeft;
    this.tvNumRight = tvNumRight;
  }

  @Override
  @NonNull
  public TeamPkView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForTeamPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate with attachToRoot false, so the root still gets layout params
   * built from parent but is not attached there. It is added only when attachToParent is true, and
   * bind runs afterwards in either case.
   */
  @NonNull
  public static LayoutForTeamPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_for_team_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForTeamPkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first required child that
    // was not found. For example, if iv2 is absent while consLeft, consRight and iv1 are present,
    // id ends as R.id.iv2.
    missingId: {
      id = R.id.consLeft;
      ConstraintLayout consLeft = rootView.findViewById(id);
      if (consLeft == null) {
        break missingId;
      }

      id = R.id.consRight;
      ConstraintLayout consRight = rootView.findViewById(id);
      if (consRight == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_heart_left;
      ImageView ivHeartLeft = rootView.findViewById(id);
      if (ivHeartLeft == null) {
        break missingId;
      }

      id = R.id.iv_heart_right;
      ImageView ivHeartRight = rootView.findViewById(id);
      if (ivHeartRight == null) {
        break missingId;
      }

      // The root itself is used here, not a child lookup, so id is left unchanged. A root that is
      // not a TeamPkView fails this cast with ClassCastException rather than the missing-id
      // exception.
      TeamPkView rlTeamPk = (TeamPkView) rootView;

      id = R.id.tv_num_left;
      TextView tvNumLeft = rootView.findViewById(id);
      if (tvNumLeft == null) {
        break missingId;
      }

      id = R.id.tv_num_right;
      TextView tvNumRight = rootView.findViewById(id);
      if (tvNumRight == null) {
        break missingId;
      }

      return new LayoutForTeamPkBinding((TeamPkView) rootView, consLeft, consRight, iv1, iv2,
          ivHeartLeft, ivHeartRight, rlTeamPk, tvNumLeft, tvNumRight);
    }
    // This is reached only through a break, and getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
