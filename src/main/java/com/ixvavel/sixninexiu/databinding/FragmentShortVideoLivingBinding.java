/*
 * Binds the fragment_short_video_living layout, whose root is a ConstraintLayout, to typed fields.
 * Inflate builds the tree and defers to bind. Bind looks up eight child ids in field order and
 * reuses the root itself for shortVideoLivingLayout. Any missing id throws, so a returned binding
 * has every field non-null and fixed from construction on.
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
import com.ixvavel.sixninexiu.view.AnchorHeadView;

public final class FragmentShortVideoLivingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorCount;

  @NonNull
  public final AnchorHeadView anchorHeadView;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final TextView clickEnter;

  @NonNull
  public final ImageView ivLiving;

  /**
   * The same object as rootView and getRoot, because bind assigns the root here instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout shortVideoLivingLayout;

  /**
   * Plain View, so bind accepts any view class carrying the stateBar id.
   */
  @NonNull
  public final View stateBar;

  @NonNull
  public final TextView tvAnchorSuffix;

  @NonNull
  public final TextView tvAttention;

  private FragmentShortVideoLivingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anchorCount, @NonNull AnchorHeadView anchorHeadView,
      @NonNull TextView anchorName, @NonNull TextView clickEnter, @NonNull ImageView ivLiving,
      @NonNull ConstraintLayout shortVideoLivingLayout, @NonNull View stateBar,
      @NonNull TextView tvAnchorSuffix, @NonNull TextView tvAttention) {
    this.rootView = rootView;
    this.anchorCount = anchorCount;
    this.anchorHeadView = anchorHeadView;
    this.anchorName = anchorName;
    this.clickEnter = clickEnter;
    this.ivLiving = ivLiving;
    this.shortVideoLivingLayout = shortVideoLivingLayout;
    this.stateBar = stateBar;
    this.tvAnchorSuffix = tvAnchorSuffix;
    this.tvAttention = tvAttention;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false in this call. The manual addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_short_video_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoLivingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On every break, id still holds the id just searched for, and the code after the block turns
    // it into the error message.
    missingId: {
      id = R.id.anchor_count;
      TextView anchorCount = (TextView) rootView.findViewById(id);
      if (anchorCount == null) {
        break missingId;
      }

      id = R.id.anchor_head_view;
      AnchorHeadView anchorHeadView = (AnchorHeadView) rootView.findViewById(id);
      if (anchorHeadView == null) {
        break missingId;
      }

      id = R.id.anchor_name;
      TextView anchorName = (TextView) rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.clickEnter;
      TextView clickEnter = (TextView) rootView.findViewById(id);
      if (clickEnter == null) {
        break missingId;
      }

      id = R.id.iv_living;
      ImageView ivLiving = (ImageView) rootView.findViewById(id);
      if (ivLiving == null) {
        break missingId;
      }

      // No lookup and no break here. The root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException at this step, before stateBar is searched.
      ConstraintLayout shortVideoLivingLayout = (ConstraintLayout) rootView;

      id = R.id.stateBar;
      View stateBar = rootView.findViewById(id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.tv_anchor_suffix;
      TextView tvAnchorSuffix = (TextView) rootView.findViewById(id);
      if (tvAnchorSuffix == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = (TextView) rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      return new FragmentShortVideoLivingBinding((ConstraintLayout) rootView, anchorCount,
          anchorHeadView, anchorName, clickEnter, ivLiving, shortVideoLivingLayout, stateBar,
          tvAnchorSuffix, tvAttention);
    }
    // For example, if only tv_attention is missing, id was last set to R.id.tv_attention, so the
    // message ends in ":id/tv_attention".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
