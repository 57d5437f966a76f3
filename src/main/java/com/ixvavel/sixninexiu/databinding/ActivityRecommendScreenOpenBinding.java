/*
 * Binds the activity_recommend_screen_open layout to typed views: a tab strip, a pager, a title,
 * two image views and a side-slip guidance frame, group and image. inflate builds the tree and
 * passes its root to bind. bind resolves eight IDs in a fixed order and stops at the first missing
 * one with a NullPointerException carrying its resource name; otherwise it returns a holder whose
 * final fields keep the same views for its lifetime.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;

public final class ActivityRecommendScreenOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSideSlipGuidance;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references; bind finds it by
   * ID like any other child.
   */
  @NonNull
  public final Group gpSideSlipGuidance;

  @NonNull
  public final ImageView ivRecommendScreenOpenBack;

  @NonNull
  public final ImageView ivRecommendScreenOpenRule;

  @NonNull
  public final ImageView ivSideSlipGuidance;

  @NonNull
  public final TabLayout tlRecommendScreenOpen;

  @NonNull
  public final TextView tvRecommendScreenOpenTitle;

  /**
   * Nothing in this class links the tab strip to the pager; both are only looked up and stored.
   */
  @NonNull
  public final ViewPager2 vpRecommendScreenOpen;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityRecommendScreenOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSideSlipGuidance, @NonNull Group gpSideSlipGuidance,
      @NonNull ImageView ivRecommendScreenOpenBack, @NonNull ImageView ivRecommendScreenOpenRule,
      @NonNull ImageView ivSideSlipGuidance, @NonNull TabLayout tlRecommendScreenOpen,
      @NonNull TextView tvRecommendScreenOpenTitle, @NonNull ViewPager2 vpRecommendScreenOpen) {
    this.rootView = rootView;
    this.flSideSlipGuidance = flSideSlipGuidance;
    this.gpSideSlipGuidance = gpSideSlipGuidance;
    this.ivRecommendScreenOpenBack = ivRecommendScreenOpenBack;
    this.ivRecommendScreenOpenRule = ivRecommendScreenOpenRule;
    this.ivSideSlipGuidance = ivSideSlipGuidance;
    this.tlRecommendScreenOpen = tlRecommendScreenOpen;
    this.tvRecommendScreenOpenTitle = tvRecommendScreenOpenTitle;
    this.vpRecommendScreenOpen = vpRecommendScreenOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendScreenOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendScreenOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; adding the view to it is left to the check below.
    View root = inflater.inflate(R.layout.activity_recommend_screen_open, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendScreenOpenBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so when the block is left by break, id still holds
    // the failed lookup. The order decides which view is reported when several are missing.
    missingId: {
      id = R.id.fl_side_slip_guidance;
      FrameLayout flSideSlipGuidance = rootView.findViewById(id);
      if (flSideSlipGuidance == null) {
        break missingId;
      }

      id = R.id.gp_side_slip_guidance;
      Group gpSideSlipGuidance = rootView.findViewById(id);
      if (gpSideSlipGuidance == null) {
        break missingId;
      }

      id = R.id.iv_recommend_screen_open_back;
      ImageView ivRecommendScreenOpenBack = rootView.findViewById(id);
      if (ivRecommendScreenOpenBack == null) {
        break missingId;
      }

      id = R.id.iv_recommend_screen_open_rule;
      ImageView ivRecommendScreenOpenRule = rootView.findViewById(id);
      if (ivRecommendScreenOpenRule == null) {
        break missingId;
      }

      id = R.id.iv_side_slip_guidance;
      ImageView ivSideSlipGuidance = rootView.findViewById(id);
      if (ivSideSlipGuidance == null) {
        break missingId;
      }

      id = R.id.tl_recommend_screen_open;
      TabLayout tlRecommendScreenOpen = rootView.findViewById(id);
      if (tlRecommendScreenOpen == null) {
        break missingId;
      }

      id = R.id.tv_recommend_screen_open_title;
      TextView tvRecommendScreenOpenTitle = rootView.findViewById(id);
      if (tvRecommendScreenOpenTitle == null) {
        break missingId;
      }

      id = R.id.vp_recommend_screen_open;
      ViewPager2 vpRecommendScreenOpen = rootView.findViewById(id);
      if (vpRecommendScreenOpen == null) {
        break missingId;
      }

      // Reached only if all eight lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ActivityRecommendScreenOpenBinding((ConstraintLayout) rootView, flSideSlipGuidance,
          gpSideSlipGuidance, ivRecommendScreenOpenBack, ivRecommendScreenOpenRule,
          ivSideSlipGuidance, tlRecommendScreenOpen, tvRecommendScreenOpenTitle,
          vpRecommendScreenOpen);
    }
    // For example, if tl_recommend_screen_open is absent, id equals that ID here and the message
    // ends with its full resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
