/*
 * Holds typed references to the nineteen child views of the view_mb_live_room_head_first layout,
 * with the ConstraintLayout root behind getRoot. Callers either inflate the layout, which funnels
 * into bind, or call bind on a view they already have. bind walks the ids in a fixed order and
 * returns a fully populated instance only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id that was absent. Fields are final and set once, so
 * later changes to the view tree are not picked up by them.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.LiveRoomContributionUsersView;
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewMbLiveRoomHeadFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalBannerView anchorCoinBanner;

  @NonNull
  public final Barrier barrier;

  /**
   * Typed as ConstraintLayout, so the view under R.id.flRightButton must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flRightButton;

  @NonNull
  public final FrameLayout followLayout;

  @NonNull
  public final ImageView guardBg;

  @NonNull
  public final ImageView ivAnchorAvatar;

  @NonNull
  public final ImageView ivGuard;

  @NonNull
  public final ImageView ivPkPunishment;

  @NonNull
  public final ImageView ivTrueLove;

  @NonNull
  public final SVGAImageView loadOkSvg;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final ConstraintLayout loveAndGuardLayout;

  @NonNull
  public final ImageView trueLoveBg;

  @NonNull
  public final TextView tvAddAttention;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvLoveFansHint;

  @NonNull
  public final TextView tvPkRecord;

  @NonNull
  public final LiveRoomContributionUsersView viewContributionUsers;

  /**
   * Held as a plain View, so any widget under R.id.view_live_head_bg binds without a type check.
   */
  @NonNull
  public final View viewLiveHeadBg;

  /**
   * Reached only from bind after all nineteen lookups returned non-null, which is what makes the
   * NonNull marks on the fields hold.
   */
  private ViewMbLiveRoomHeadFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalBannerView anchorCoinBanner, @NonNull Barrier barrier,
      @NonNull ConstraintLayout flRightButton, @NonNull FrameLayout followLayout,
      @NonNull ImageView guardBg, @NonNull ImageView ivAnchorAvatar, @NonNull ImageView ivGuard,
      @NonNull ImageView ivPkPunishment, @NonNull ImageView ivTrueLove,
      @NonNull SVGAImageView loadOkSvg, @NonNull ProgressBar loadingPb,
      @NonNull ConstraintLayout loveAndGuardLayout, @NonNull ImageView trueLoveBg,
      @NonNull TextView tvAddAttention, @NonNull TextView tvAnchorName,
      @NonNull TextView tvLoveFansHint, @NonNull TextView tvPkRecord,
      @NonNull LiveRoomContributionUsersView viewContributionUsers, @NonNull View viewLiveHeadBg) {
    this.rootView = rootView;
    this.anchorCoinBanner = anchorCoinBanner;
    this.barrier = barrier;
    this.flRightButton = flRightButton;
    this.followLayout = followLayout;
    this.guardBg = guardBg;
    this.ivAnchorAvatar = ivAnchorAvatar;
    this.ivGuard = ivGuard;
    this.ivPkPunishment = ivPkPunishment;
    this.ivTrueLove = ivTrueLove;
    this.loadOkSvg = loadOkSvg;
    this.loadingPb = loadingPb;
    this.loveAndGuardLayout = loveAndGuardLayout;
    this.trueLoveBg = trueLoveBg;
    this.tvAddAttention = tvAddAttention;
    this.tvAnchorName = tvAnchorName;
    this.tvLoveFansHint = tvLoveFansHint;
    this.tvPkRecord = tvPkRecord;
    this.viewContributionUsers = viewContributionUsers;
    this.viewLiveHeadBg = viewLiveHeadBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMbLiveRoomHeadFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMbLiveRoomHeadFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Parent only shapes layout params, and the root is
    // added below when requested. Passing attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.view_mb_live_room_head_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMbLiveRoomHeadFirstBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: if R.id.iv_pk_punishment is absent, the seven earlier lookups succeed, id is left
    // holding that id, break skips the return, and the exception names it. The eleven ids after it
    // are never looked up, so a second missing view shows only after the first is restored.
    missingId: {
      id = R.id.anchorCoinBanner;
      // findViewById is generic, so the cast to VerticalBannerView happens at this assignment. A
      // view of another type under this id throws ClassCastException rather than reaching the null
      // check.
      VerticalBannerView anchorCoinBanner = rootView.findViewById(id);
      if (anchorCoinBanner == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.flRightButton;
      ConstraintLayout flRightButton = rootView.findViewById(id);
      if (flRightButton == null) {
        break missingId;
      }

      id = R.id.followLayout;
      FrameLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.guardBg;
      ImageView guardBg = rootView.findViewById(id);
      if (guardBg == null) {
        break missingId;
      }

      id = R.id.ivAnchorAvatar;
      ImageView ivAnchorAvatar = rootView.findViewById(id);
      if (ivAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.ivGuard;
      ImageView ivGuard = rootView.findViewById(id);
      if (ivGuard == null) {
        break missingId;
      }

      // The resource name is iv_pk_punishment while the field is ivPkPunishment. A rename in the
      // layout must change this R.id reference, and the field name does not follow it.
      id = R.id.iv_pk_punishment;
      ImageView ivPkPunishment = rootView.findViewById(id);
      if (ivPkPunishment == null) {
        break missingId;
      }

      id = R.id.ivTrueLove;
      ImageView ivTrueLove = rootView.findViewById(id);
      if (ivTrueLove == null) {
        break missingId;
      }

      id = R.id.loadOkSvg;
      SVGAImageView loadOkSvg = rootView.findViewById(id);
      if (loadOkSvg == null) {
        break missingId;
      }

      id = R.id.loadingPb;
      ProgressBar loadingPb = rootView.findViewById(id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.loveAndGuardLayout;
      ConstraintLayout loveAndGuardLayout = rootView.findViewById(id);
      if (loveAndGuardLayout == null) {
        break missingId;
      }

      id = R.id.trueLoveBg;
      ImageView trueLoveBg = rootView.findViewById(id);
      if (trueLoveBg == null) {
        break missingId;
      }

      id = R.id.tvAddAttention;
      TextView tvAddAttention = rootView.findViewById(id);
      if (tvAddAttention == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      TextView tvAnchorName = rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_love_fans_hint;
      TextView tvLoveFansHint = rootView.findViewById(id);
      if (tvLoveFansHint == null) {
        break missingId;
      }

      id = R.id.tv_pk_record;
      TextView tvPkRecord = rootView.findViewById(id);
      if (tvPkRecord == null) {
        break missingId;
      }

      id = R.id.view_contribution_users;
      LiveRoomContributionUsersView viewContributionUsers = rootView.findViewById(id);
      if (viewContributionUsers == null) {
        break missingId;
      }

      id = R.id.view_live_head_bg;
      View viewLiveHeadBg = rootView.findViewById(id);
      if (viewLiveHeadBg == null) {
        break missingId;
      }

      // The root and nineteen views go in by position, in the constructor's order. Several share
      // the type ImageView or TextView, so swapping two of them still compiles but binds the wrong
      // widgets. The root cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ViewMbLiveRoomHeadFirstBinding((ConstraintLayout) rootView, anchorCoinBanner,
          barrier, flRightButton, followLayout, guardBg, ivAnchorAvatar, ivGuard, ivPkPunishment,
          ivTrueLove, loadOkSvg, loadingPb, loveAndGuardLayout, trueLoveBg, tvAddAttention,
          tvAnchorName, tvLoveFansHint, tvPkRecord, viewContributionUsers, viewLiveHeadBg);
    }
    // getResourceName gives the full form, e.g. "com.ixvavel.sixninexiu:id/barrier", so the
    // message names both package and id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means no caller ever holds a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
