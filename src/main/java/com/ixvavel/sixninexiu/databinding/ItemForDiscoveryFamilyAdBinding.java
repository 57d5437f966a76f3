/*
 * Binds the item_for_discovery_family_ad layout, a LinearLayout root holding a BGABanner, an
 * ImageView, two RatioImageViews, a RoundAngleFrameLayout and a TextView, to typed fields. Both
 * inflate overloads inflate the layout detached and send the root through bind. bind resolves the
 * six children in order, and it takes the iv_left id from another package's R class. A binding is
 * created only if every lookup finds its view. Otherwise a NullPointerException names the first id
 * that failed.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

public final class ItemForDiscoveryFamilyAdBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; set once from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGABanner bgBanner;

  @NonNull
  public final ImageView ivHallSearch;

  @NonNull
  public final RatioImageView ivLeft;

  @NonNull
  public final RatioImageView ivRight;

  @NonNull
  public final RoundAngleFrameLayout raLayout;

  @NonNull
  public final TextView tvFamlyname;

  private ItemForDiscoveryFamilyAdBinding(@NonNull LinearLayout rootView,
      @NonNull BGABanner bgBanner, @NonNull ImageView ivHallSearch, @NonNull RatioImageView ivLeft,
      @NonNull RatioImageView ivRight, @NonNull RoundAngleFrameLayout raLayout,
      @NonNull TextView tvFamlyname) {
    this.rootView = rootView;
    this.bgBanner = bgBanner;
    this.ivHallSearch = ivHallSearch;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.raLayout = raLayout;
    this.tvFamlyname = tvFamlyname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForDiscoveryFamilyAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No container means no inherited layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForDiscoveryFamilyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.item_for_discovery_family_ad, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForDiscoveryFamilyAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bg_banner;
      // The first lookup, so a missing bg_banner is reported even when later views are missing
      // too.
      BGABanner bgBanner = rootView.findViewById(id);
      if (bgBanner == null) {
        break missingId;
      }

      id = R.id.iv_hall_search;
      ImageView ivHallSearch = rootView.findViewById(id);
      if (ivHallSearch == null) {
        break missingId;
      }

      // This id comes from the com.zalvotia.ttad.video R class, not this app's R. It has to
      // resolve to the id the layout gives iv_left, or this lookup breaks out.
      id = com.zalvotia.ttad.video.R.id.iv_left;
      RatioImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      RatioImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ra_layout;
      RoundAngleFrameLayout raLayout = rootView.findViewById(id);
      if (raLayout == null) {
        break missingId;
      }

      id = R.id.tv_famlyname;
      TextView tvFamlyname = rootView.findViewById(id);
      if (tvFamlyname == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; a root that is not a LinearLayout makes
      // the cast throw ClassCastException.
      return new ItemForDiscoveryFamilyAdBinding((LinearLayout) rootView, bgBanner, ivHallSearch,
          ivLeft, ivRight, raLayout, tvFamlyname);
    }
    // For example, if bg_banner and iv_hall_search are found but iv_left is not, id holds the
    // iv_left id from the other R class, and its resource name, with that class's package, goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
