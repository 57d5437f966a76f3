/*
 * Binds the item_for_discovery_emerging_ad layout, a RelativeLayout root with a BGABanner and a
 * RoundAngleFrameLayout, to typed fields. Both inflate overloads inflate it detached, attach it by
 * hand if asked, and call bind. bind builds the binding only if both children are found, and
 * otherwise throws naming the first missing id.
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

public final class ItemForDiscoveryEmergingAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGABanner bgBanner;

  @NonNull
  public final RoundAngleFrameLayout raLayout;

  private ItemForDiscoveryEmergingAdBinding(@NonNull RelativeLayout rootView,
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
  public static ItemForDiscoveryEmergingAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForDiscoveryEmergingAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's RelativeLayout root and not the
    // parent; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_for_discovery_emerging_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForDiscoveryEmergingAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bg_banner;
      // Checked first, so if both bg_banner and ra_layout are missing, only bg_banner is named in
      // the exception.
      BGABanner bgBanner = rootView.findViewById(id);
      if (bgBanner == null) {
        break missingId;
      }

      id = R.id.ra_layout;
      RoundAngleFrameLayout raLayout = rootView.findViewById(id);
      if (raLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root that is not a RelativeLayout.
      return new ItemForDiscoveryEmergingAdBinding((RelativeLayout) rootView, bgBanner, raLayout);
    }
    // Here id holds whichever of the two lookups failed, turned into its package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
