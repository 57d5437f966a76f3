/*
 * Inflates or wraps the anchor_wish_banner_view layout and exposes its only bound child, a
 * ViewPager2 under the ConstraintLayout root; bind checks that single id and throws naming it when
 * absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvavel.sixninexiu.R;

public final class TalmeTorBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the constructor and never null, since bind returns only after finding it.
   */
  @NonNull
  public final ViewPager2 bannerViewPager;

  private TalmeTorBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bannerViewPager) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalmeTorBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalmeTorBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is anchor_wish_banner_view; attach stays false so the root itself goes
    // to bind, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.anchor_wish_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalmeTorBannerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.banner_viewPager;
      ViewPager2 bannerViewPager = rootView.findViewById(R.id.banner_viewPager);
      if (bannerViewPager == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens after the lookup, so a missing banner_viewPager
      // is reported before a wrong root type.
      return new TalmeTorBannerViewBinding((ConstraintLayout) rootView, bannerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
