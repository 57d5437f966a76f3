/*
 * Wraps the game advert item layout. inflate creates the RelativeLayout tree, and bind fetches the
 * banner and the rounded frame inside it. If either view cannot be found, bind fails at once with
 * that view's resource name. The finished object holds both views and the root.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

/**
 * 游戏
 */
public final class ItemForDiscoveryGameAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGABanner bgBanner;

  @NonNull
  public final RoundAngleFrameLayout raLayout;

  private ItemForDiscoveryGameAdBinding(@NonNull RelativeLayout rootView,
      @NonNull BGABanner bgBanner, @NonNull RoundAngleFrameLayout raLayout) {
    this.rootView = rootView;
    this.bgBanner = bgBanner;
    this.raLayout = raLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForDiscoveryGameAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForDiscoveryGameAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated item itself, which bind expects as its root;
    // addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_for_discovery_game_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForDiscoveryGameAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // bg_banner is checked first, so when both views are absent the exception names bg_banner, not
    // ra_layout.
    missingId: {
      id = R.id.bg_banner;
      BGABanner bgBanner = rootView.findViewById(R.id.bg_banner);
      if (bgBanner == null) {
        break missingId;
      }

      id = R.id.ra_layout;
      RoundAngleFrameLayout raLayout = rootView.findViewById(R.id.ra_layout);
      if (raLayout == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; the cast still requires a RelativeLayout root
      // element.
      return new ItemForDiscoveryGameAdBinding((RelativeLayout) rootView, bgBanner, raLayout);
    }
    // id holds whichever lookup failed, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
