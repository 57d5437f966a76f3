/*
 * Exposes layout_custom_banner_viewpager2 as four typed children of a ConstraintLayout root: a
 * nested ConstraintLayout, a LinearLayoutCompat, a RoundTextView and a ViewPager2. The inflate
 * overloads inflate the layout and call bind. bind resolves the children in a fixed order and
 * builds the holder only when all four exist, otherwise reporting the first missing id by its
 * resource name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutCustomBannerViewpager2Binding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIndicator;

  @NonNull
  public final LinearLayoutCompat llCircleIndicator;

  @NonNull
  public final RoundTextView lookMore;

  @NonNull
  public final ViewPager2 vpPager2;

  private LayoutCustomBannerViewpager2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIndicator, @NonNull LinearLayoutCompat llCircleIndicator,
      @NonNull RoundTextView lookMore, @NonNull ViewPager2 vpPager2) {
    this.rootView = rootView;
    this.clIndicator = clIndicator;
    this.llCircleIndicator = llCircleIndicator;
    this.lookMore = lookMore;
    this.vpPager2 = vpPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomBannerViewpager2Binding bind(@NonNull View rootView) {
    // On a break, id is left at the value that failed. If cl_indicator and ll_circle_indicator are
    // found but lookMore is not, the vp_pager2 lookup is skipped and lookMore is reported.
    int id;
    missingId: {
      // clIndicator is a separate child found by id, not the root. It is a distinct
      // ConstraintLayout from the one getRoot returns.
      id = R.id.cl_indicator;
      ConstraintLayout clIndicator = rootView.findViewById(id);
      if (clIndicator == null) {
        break missingId;
      }

      id = R.id.ll_circle_indicator;
      LinearLayoutCompat llCircleIndicator = rootView.findViewById(id);
      if (llCircleIndicator == null) {
        break missingId;
      }

      id = R.id.lookMore;
      RoundTextView lookMore = rootView.findViewById(id);
      if (lookMore == null) {
        break missingId;
      }

      id = R.id.vp_pager2;
      ViewPager2 vpPager2 = rootView.findViewById(id);
      if (vpPager2 == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout fails with
      // ClassCastException after the four lookups, not before them.
      return new LayoutCustomBannerViewpager2Binding((ConstraintLayout) rootView, clIndicator,
          llCircleIndicator, lookMore, vpPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCustomBannerViewpager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomBannerViewpager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the parent's layout params
    // while still letting callers choose attachment. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_banner_viewpager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
