/*
 * Wraps item_home_anchor_banner_layout: a RelativeLayout root holding one BGABanner. Both inflate
 * methods pass the inflated root to bind. bind finds the banner and returns an instance, or throws
 * with the banner's ID name when it is absent.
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
import com.ixvavel.sixninexiu.view.banner.BGABanner;

public final class ItemHomeAnchorBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGABanner anchorBanner;

  private ItemHomeAnchorBannerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BGABanner anchorBanner) {
    this.rootView = rootView;
    this.anchorBanner = anchorBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAnchorBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied to the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAnchorBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is always unattached. A true attachToParent adds it through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_anchor_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAnchorBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anchorBanner;
      // findViewById returns the view under the target type here, so a view with this ID that is
      // not a BGABanner fails with ClassCastException rather than returning null.
      BGABanner anchorBanner = rootView.findViewById(id);
      if (anchorBanner == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemHomeAnchorBannerLayoutBinding((RelativeLayout) rootView, anchorBanner);
    }
    // Reached only when the banner lookup returned null, so id still holds the anchorBanner ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
