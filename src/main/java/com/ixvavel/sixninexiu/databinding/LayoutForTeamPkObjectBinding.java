/*
 * Holds typed references to the children of a FrameLayout-rooted layout: background and number
 * frames, hat, head and heart images, a level badge in a RoundAngleFrameLayout, and level, name
 * and number labels. The inflate overloads build the view tree from
 * R.layout.layout_for_team_pk_object and pass its root to bind. bind resolves all ten children by
 * id and casts the root to FrameLayout. The constructor is private, so every instance comes from
 * bind with each field already filled.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;

public final class LayoutForTeamPkObjectBinding implements ViewBinding {
  /**
   * This is the inflated root; unlike the other fields, it is not looked up by id but cast from
   * the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final FrameLayout flNum;

  @NonNull
  public final ImageView ivHat;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final RelativeLayout rlHat;

  @NonNull
  public final RoundAngleFrameLayout rlLevel;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private LayoutForTeamPkObjectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBg,
      @NonNull FrameLayout flNum, @NonNull ImageView ivHat, @NonNull ImageView ivHead,
      @NonNull ImageView ivHeart, @NonNull RelativeLayout rlHat,
      @NonNull RoundAngleFrameLayout rlLevel, @NonNull TextView tvLevel, @NonNull TextView tvName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.flNum = flNum;
    this.ivHat = ivHat;
    this.ivHead = ivHead;
    this.ivHeart = ivHeart;
    this.rlHat = rlHat;
    this.rlLevel = rlLevel;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForTeamPkObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to inflate only so the root receives layout params suited to it. Attaching is
   * done by addView when attachToParent is true, and bind never sees parent.
   */
  @NonNull
  public static LayoutForTeamPkObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_for_team_pk_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForTeamPkObjectBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants, so each of these ids may sit at any
    // depth. The checks run in field order, and the first absent one ends the block with id still
    // holding its value.
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.fl_num;
      FrameLayout flNum = rootView.findViewById(id);
      if (flNum == null) {
        break missingId;
      }

      id = R.id.iv_hat;
      ImageView ivHat = rootView.findViewById(id);
      if (ivHat == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = rootView.findViewById(id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.rl_hat;
      RelativeLayout rlHat = rootView.findViewById(id);
      if (rlHat == null) {
        break missingId;
      }

      id = R.id.rl_level;
      RoundAngleFrameLayout rlLevel = rootView.findViewById(id);
      if (rlLevel == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The root cast comes after all children were found, so a root of the wrong class shows up
      // as ClassCastException only when every id is present.
      return new LayoutForTeamPkObjectBinding((FrameLayout) rootView, flBg, flNum, ivHat, ivHead,
          ivHeart, rlHat, rlLevel, tvLevel, tvName, tvNum);
    }
    // This converts the id of the first missing child into its package-qualified resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
