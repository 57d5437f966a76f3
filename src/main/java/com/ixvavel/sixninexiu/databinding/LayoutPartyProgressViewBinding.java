/*
 * Binds nineteen child views of the layout_party_progress_view layout, together with its
 * ConstraintLayout root. The children are a Group, six numbered point images, several other images
 * including one RoundCornerImageView, and a set of text views. The inflate methods build the tree
 * and pass the root to bind. bind looks up each child in a fixed order and throws at the first one
 * it cannot find, so a binding exists only when every child is present. The fields are final and
 * set once in the constructor, so later code reads the same view objects for the binding's whole
 * life.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RoundCornerImageView;

public final class LayoutPartyProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; its children are set by the layout, not here.
   */
  @NonNull
  public final Group groupCelebrationProgress;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView24;

  /**
   * Typed as RoundCornerImageView, so the view with this ID in the layout must be of that class or
   * a subclass.
   */
  @NonNull
  public final RoundCornerImageView imageView30;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivHide;

  /**
   * ivPoint1 to ivPoint6 come from iv_point_1 to iv_point_6, each from its own lookup.
   */
  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final ImageView ivPoint3;

  @NonNull
  public final ImageView ivPoint4;

  @NonNull
  public final ImageView ivPoint5;

  @NonNull
  public final ImageView ivPoint6;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView textview3;

  @NonNull
  public final TextView textview4;

  @NonNull
  public final TextView textview5;

  @NonNull
  public final TextView textview6;

  @NonNull
  public final TextView textview9;

  @NonNull
  public final TextView tvPartyPoint;

  /**
   * Takes the views in the same order that bind finds them. Adding a view means changing the
   * field, this parameter list, the assignment and the call in bind together.
   */
  private LayoutPartyProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupCelebrationProgress, @NonNull ImageView imageView23,
      @NonNull ImageView imageView24, @NonNull RoundCornerImageView imageView30,
      @NonNull ImageView ivBottom, @NonNull ImageView ivHide, @NonNull ImageView ivPoint1,
      @NonNull ImageView ivPoint2, @NonNull ImageView ivPoint3, @NonNull ImageView ivPoint4,
      @NonNull ImageView ivPoint5, @NonNull ImageView ivPoint6, @NonNull TextView textview,
      @NonNull TextView textview3, @NonNull TextView textview4, @NonNull TextView textview5,
      @NonNull TextView textview6, @NonNull TextView textview9, @NonNull TextView tvPartyPoint) {
    this.rootView = rootView;
    this.groupCelebrationProgress = groupCelebrationProgress;
    this.imageView23 = imageView23;
    this.imageView24 = imageView24;
    this.imageView30 = imageView30;
    this.ivBottom = ivBottom;
    this.ivHide = ivHide;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivPoint3 = ivPoint3;
    this.ivPoint4 = ivPoint4;
    this.ivPoint5 = ivPoint5;
    this.ivPoint6 = ivPoint6;
    this.textview = textview;
    this.textview3 = textview3;
    this.textview4 = textview4;
    this.textview5 = textview5;
    this.textview6 = textview6;
    this.textview9 = textview9;
    this.tvPartyPoint = tvPartyPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPartyProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPartyProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_party_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPartyProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a break leaves the block, id names the view that was
    // missing.
    missingId: {
      // The Group is looked up first, so if the layout loses it, the error names
      // group_celebration_progress even when later views are missing too.
      id = R.id.group_celebration_progress;
      Group groupCelebrationProgress = rootView.findViewById(id);
      if (groupCelebrationProgress == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = rootView.findViewById(id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = rootView.findViewById(id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imageView30;
      // The result of findViewById is assigned to RoundCornerImageView. A plain ImageView with
      // this ID would throw ClassCastException here instead of reaching the missing-view message.
      RoundCornerImageView imageView30 = rootView.findViewById(id);
      if (imageView30 == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = rootView.findViewById(id);
      if (ivHide == null) {
        break missingId;
      }

      // The six point lookups run from 1 to 6. For example, if iv_point_4 is absent, points 1 to 3
      // are found, then the block exits and points 5 and 6 are never looked up.
      id = R.id.iv_point_1;
      ImageView ivPoint1 = rootView.findViewById(id);
      if (ivPoint1 == null) {
        break missingId;
      }

      id = R.id.iv_point_2;
      ImageView ivPoint2 = rootView.findViewById(id);
      if (ivPoint2 == null) {
        break missingId;
      }

      id = R.id.iv_point_3;
      ImageView ivPoint3 = rootView.findViewById(id);
      if (ivPoint3 == null) {
        break missingId;
      }

      id = R.id.iv_point_4;
      ImageView ivPoint4 = rootView.findViewById(id);
      if (ivPoint4 == null) {
        break missingId;
      }

      id = R.id.iv_point_5;
      ImageView ivPoint5 = rootView.findViewById(id);
      if (ivPoint5 == null) {
        break missingId;
      }

      id = R.id.iv_point_6;
      ImageView ivPoint6 = rootView.findViewById(id);
      if (ivPoint6 == null) {
        break missingId;
      }

      // The text views are looked up in the order of their field declarations, not the order of
      // their positions in the layout.
      id = R.id.textview;
      TextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.textview3;
      TextView textview3 = rootView.findViewById(id);
      if (textview3 == null) {
        break missingId;
      }

      id = R.id.textview4;
      TextView textview4 = rootView.findViewById(id);
      if (textview4 == null) {
        break missingId;
      }

      id = R.id.textview5;
      TextView textview5 = rootView.findViewById(id);
      if (textview5 == null) {
        break missingId;
      }

      id = R.id.textview6;
      TextView textview6 = rootView.findViewById(id);
      if (textview6 == null) {
        break missingId;
      }

      id = R.id.textview9;
      TextView textview9 = rootView.findViewById(id);
      if (textview9 == null) {
        break missingId;
      }

      // tv_party_point is the last lookup, so reaching the constructor call means all nineteen
      // children were found.
      id = R.id.tv_party_point;
      TextView tvPartyPoint = rootView.findViewById(id);
      if (tvPartyPoint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutPartyProgressViewBinding((ConstraintLayout) rootView,
          groupCelebrationProgress, imageView23, imageView24, imageView30, ivBottom, ivHide,
          ivPoint1, ivPoint2, ivPoint3, ivPoint4, ivPoint5, ivPoint6, textview, textview3, textview4,
          textview5, textview6, textview9, tvPartyPoint);
    }
    // Resolves the ID left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
