/*
 * Binds item_ad_banner_layout, a ConstraintLayout banner, to seven typed views: five
 * RoundTextViews for hour and minute values with their descriptions and a banner text, an image,
 * and a Group. Callers inflate the layout, or pass an existing tree to bind. bind resolves every
 * view once and stores it in a final field, so code that updates the banner reuses those
 * references instead of searching the hierarchy. A missing view aborts binding with a
 * NullPointerException that names its resource.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemAdBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView bannerHour;

  @NonNull
  public final RoundTextView bannerHourDesc;

  @NonNull
  public final RoundTextView bannerMinutes;

  @NonNull
  public final RoundTextView bannerMinutesDesc;

  @NonNull
  public final RoundTextView bannerTv;

  @NonNull
  public final ImageView ivImg;

  /**
   * Declared as a ConstraintLayout Group, a helper whose visibility is applied to all the views it
   * references, rather than as a text view.
   */
  @NonNull
  public final Group lastTimeTv;

  private ItemAdBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView bannerHour, @NonNull RoundTextView bannerHourDesc,
      @NonNull RoundTextView bannerMinutes, @NonNull RoundTextView bannerMinutesDesc,
      @NonNull RoundTextView bannerTv, @NonNull ImageView ivImg, @NonNull Group lastTimeTv) {
    this.rootView = rootView;
    this.bannerHour = bannerHour;
    this.bannerHourDesc = bannerHourDesc;
    this.bannerMinutes = bannerMinutes;
    this.bannerMinutesDesc = bannerMinutesDesc;
    this.bannerTv = bannerTv;
    this.ivImg = ivImg;
    this.lastTimeTv = lastTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params apply. The addView below requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_ad_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBannerLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Seven lookups run in field order, and each breaks out with id naming the view it failed to
    // find. If bannerMinutes is missing, bannerHour and bannerHourDesc were already found, and the
    // exception names bannerMinutes.
    missingId: {
      id = R.id.bannerHour;
      RoundTextView bannerHour = rootView.findViewById(id);
      if (bannerHour == null) {
        break missingId;
      }

      id = R.id.bannerHourDesc;
      RoundTextView bannerHourDesc = rootView.findViewById(id);
      if (bannerHourDesc == null) {
        break missingId;
      }

      id = R.id.bannerMinutes;
      RoundTextView bannerMinutes = rootView.findViewById(id);
      if (bannerMinutes == null) {
        break missingId;
      }

      id = R.id.bannerMinutesDesc;
      RoundTextView bannerMinutesDesc = rootView.findViewById(id);
      if (bannerMinutesDesc == null) {
        break missingId;
      }

      id = R.id.bannerTv;
      RoundTextView bannerTv = rootView.findViewById(id);
      if (bannerTv == null) {
        break missingId;
      }

      // This is the only ID here in snake_case, so the resource name reported when it is missing
      // ends in id/iv_img.
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.lastTimeTv;
      // findViewById infers its return type from this variable, so a view of another class with
      // this ID throws ClassCastException instead of taking the null path.
      Group lastTimeTv = rootView.findViewById(id);
      if (lastTimeTv == null) {
        break missingId;
      }

      // Every view was found. The cast requires the root to be a ConstraintLayout.
      return new ItemAdBannerLayoutBinding((ConstraintLayout) rootView, bannerHour, bannerHourDesc,
          bannerMinutes, bannerMinutesDesc, bannerTv, ivImg, lastTimeTv);
    }
    // Only reached through a break, with id set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
