/*
 * Wraps the ns_livehall layout in a view binding that exposes its root RelativeLayout and nine
 * child views as final fields. The one-argument inflate delegates to the three-argument inflate,
 * which inflates the layout and hands the resulting tree to bind. bind can also be called directly
 * on a tree that was inflated elsewhere. Binding either yields an object whose fields are all
 * non-null or throws, so callers never receive a partly filled binding. An instance holds only
 * references to views in the inflated hierarchy and keeps no other state.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CustomViewPager;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;

public final class NsLivehallBinding implements ViewBinding {
  /**
   * Same object as rlRoot, since both come from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View ivHallBgView;

  @NonNull
  public final RelativeLayout ivHallLinright;

  @NonNull
  public final ImageView ivHallSearch;

  @NonNull
  public final View ivHallShadowView;

  @NonNull
  public final ImageView liveHallSkinBgView;

  @NonNull
  public final DiscoveryPagerTipsTabSrip moretabIndicator;

  @NonNull
  public final CustomViewPager moretabViewPager;

  @NonNull
  public final ImageView oldUserHomeIcon;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTabLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private NsLivehallBinding(@NonNull RelativeLayout rootView, @NonNull View ivHallBgView,
      @NonNull RelativeLayout ivHallLinright, @NonNull ImageView ivHallSearch,
      @NonNull View ivHallShadowView, @NonNull ImageView liveHallSkinBgView,
      @NonNull DiscoveryPagerTipsTabSrip moretabIndicator, @NonNull CustomViewPager moretabViewPager,
      @NonNull ImageView oldUserHomeIcon, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlTabLayout) {
    this.rootView = rootView;
    this.ivHallBgView = ivHallBgView;
    this.ivHallLinright = ivHallLinright;
    this.ivHallSearch = ivHallSearch;
    this.ivHallShadowView = ivHallShadowView;
    this.liveHallSkinBgView = liveHallSkinBgView;
    this.moretabIndicator = moretabIndicator;
    this.moretabViewPager = moretabViewPager;
    this.oldUserHomeIcon = oldUserHomeIcon;
    this.rlRoot = rlRoot;
    this.rlTabLayout = rlTabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLivehallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLivehallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so here the parent
    // only supplies layout parameters. LayoutInflater would otherwise return the parent rather
    // than the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.ns_livehall, parent, false);
    // A non-null parent is required whenever attachToParent is true. The one-argument inflate
    // passes null with false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLivehallBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the resource that
    // failed, so the code after the block can name it. Only a full pass reaches the return inside.
    missingId: {
      id = R.id.iv_hall_bg_view;
      View ivHallBgView = rootView.findViewById(id);
      if (ivHallBgView == null) {
        break missingId;
      }

      id = R.id.iv_hall_linright;
      // A view found under the right id but of a different class throws ClassCastException here,
      // not the missing-view error.
      RelativeLayout ivHallLinright = (RelativeLayout) rootView.findViewById(id);
      if (ivHallLinright == null) {
        break missingId;
      }

      id = R.id.iv_hall_search;
      ImageView ivHallSearch = (ImageView) rootView.findViewById(id);
      if (ivHallSearch == null) {
        break missingId;
      }

      id = R.id.iv_hall_shadow_view;
      View ivHallShadowView = rootView.findViewById(id);
      if (ivHallShadowView == null) {
        break missingId;
      }

      id = R.id.liveHallSkinBgView;
      ImageView liveHallSkinBgView = (ImageView) rootView.findViewById(id);
      if (liveHallSkinBgView == null) {
        break missingId;
      }

      id = R.id.moretab_indicator;
      DiscoveryPagerTipsTabSrip moretabIndicator = (DiscoveryPagerTipsTabSrip) rootView.findViewById(id);
      if (moretabIndicator == null) {
        break missingId;
      }

      id = R.id.moretab_viewPager;
      CustomViewPager moretabViewPager = (CustomViewPager) rootView.findViewById(id);
      if (moretabViewPager == null) {
        break missingId;
      }

      id = R.id.oldUserHomeIcon;
      ImageView oldUserHomeIcon = (ImageView) rootView.findViewById(id);
      if (oldUserHomeIcon == null) {
        break missingId;
      }

      // This view is not looked up, because the root itself is rlRoot. If the root is not a
      // RelativeLayout, this cast throws ClassCastException rather than reporting a missing view.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlTabLayout;
      RelativeLayout rlTabLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlTabLayout == null) {
        break missingId;
      }

      return new NsLivehallBinding((RelativeLayout) rootView, ivHallBgView, ivHallLinright,
          ivHallSearch, ivHallShadowView, liveHallSkinBgView, moretabIndicator, moretabViewPager,
          oldUserHomeIcon, rlRoot, rlTabLayout);
    }
    // Runs only after a break, so id is the first absent view in lookup order. For example, if
    // iv_hall_bg_view is present but iv_hall_linright is not, the message names iv_hall_linright
    // and the later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
