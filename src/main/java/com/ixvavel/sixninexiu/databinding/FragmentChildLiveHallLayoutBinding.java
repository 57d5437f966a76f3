/*
 * Binds the fragment_child_live_hall_layout layout: a LinearLayout root with a FrameLayout, two
 * ImageViews, a TypePagerTipsTabStrip, a ViewPager and a RelativeLayout. Inflation goes through
 * one shared path that ends in bind, which resolves all six children by id and keeps them as final
 * public fields. Callers get either a fully populated binding or an exception naming the first
 * child that could not be found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.TypePagerTipsTabStrip;

public final class FragmentChildLiveHallLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivHallBack is typed as a FrameLayout, not an ImageView, despite its iv prefix.
   */
  @NonNull
  public final FrameLayout ivHallBack;

  @NonNull
  public final ImageView ivHallHistory;

  @NonNull
  public final ImageView ivHallSearch;

  @NonNull
  public final TypePagerTipsTabStrip moretabIndicator;

  @NonNull
  public final ViewPager moretabViewPager;

  @NonNull
  public final RelativeLayout rlTitle;

  private FragmentChildLiveHallLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ivHallBack, @NonNull ImageView ivHallHistory,
      @NonNull ImageView ivHallSearch, @NonNull TypePagerTipsTabStrip moretabIndicator,
      @NonNull ViewPager moretabViewPager, @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.ivHallBack = ivHallBack;
    this.ivHallHistory = ivHallHistory;
    this.ivHallSearch = ivHallSearch;
    this.moretabIndicator = moretabIndicator;
    this.moretabViewPager = moretabViewPager;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildLiveHallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildLiveHallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_child_live_hall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildLiveHallLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, and id is overwritten before each one, so after a break it holds
    // the first id not found; if moretab_indicator is absent, the three earlier views are found
    // and the message names moretab_indicator.
    missingId: {
      id = R.id.iv_hall_back;
      FrameLayout ivHallBack = rootView.findViewById(id);
      if (ivHallBack == null) {
        break missingId;
      }

      id = R.id.iv_hall_history;
      ImageView ivHallHistory = rootView.findViewById(id);
      if (ivHallHistory == null) {
        break missingId;
      }

      id = R.id.iv_hall_search;
      ImageView ivHallSearch = rootView.findViewById(id);
      if (ivHallSearch == null) {
        break missingId;
      }

      id = R.id.moretab_indicator;
      TypePagerTipsTabStrip moretabIndicator = rootView.findViewById(id);
      if (moretabIndicator == null) {
        break missingId;
      }

      id = R.id.moretab_viewPager;
      ViewPager moretabViewPager = rootView.findViewById(id);
      if (moretabViewPager == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new FragmentChildLiveHallLayoutBinding((LinearLayout) rootView, ivHallBack,
          ivHallHistory, ivHallSearch, moretabIndicator, moretabViewPager, rlTitle);
    }
    // getResourceName turns the int id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
