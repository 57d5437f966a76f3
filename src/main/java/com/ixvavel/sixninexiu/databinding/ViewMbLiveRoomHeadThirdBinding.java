/*
 * Maps the view_mb_live_room_head_third layout onto final fields: five children found by id, plus
 * rootLayout, which is the ConstraintLayout root itself. Both inflate overloads hand the new tree
 * to bind. bind looks the ids up in order and either builds the instance or throws a
 * NullPointerException naming the first missing one.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.wish.TalmeTorBannerView;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.liveroom.ChildHorizontalScrollView;

public final class ViewMbLiveRoomHeadThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bannerLayout;

  @NonNull
  public final LinearLayout dynamicWidgetContainer;

  @NonNull
  public final BGABanner rechargeBanner;

  /**
   * Same object as the private rootView returned by getRoot. It has no lookup, so it can never be
   * the id reported as missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ChildHorizontalScrollView scrollContainer;

  @NonNull
  public final TalmeTorBannerView wishGiftView;

  private ViewMbLiveRoomHeadThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bannerLayout, @NonNull LinearLayout dynamicWidgetContainer,
      @NonNull BGABanner rechargeBanner, @NonNull ConstraintLayout rootLayout,
      @NonNull ChildHorizontalScrollView scrollContainer,
      @NonNull TalmeTorBannerView wishGiftView) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.dynamicWidgetContainer = dynamicWidgetContainer;
    this.rechargeBanner = rechargeBanner;
    this.rootLayout = rootLayout;
    this.scrollContainer = scrollContainer;
    this.wishGiftView = wishGiftView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMbLiveRoomHeadThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMbLiveRoomHeadThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation. With attachToParent true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_mb_live_room_head_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMbLiveRoomHeadThirdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Order here is bannerLayout, dynamicWidgetContainer, rechargeBanner, scrollContainer,
    // wishGiftView. For example, with both scrollContainer and wishGiftView absent, only
    // scrollContainer is reported.
    missingId: {
      id = R.id.bannerLayout;
      CardView bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.dynamicWidgetContainer;
      LinearLayout dynamicWidgetContainer = rootView.findViewById(id);
      if (dynamicWidgetContainer == null) {
        break missingId;
      }

      id = R.id.rechargeBanner;
      BGABanner rechargeBanner = rootView.findViewById(id);
      if (rechargeBanner == null) {
        break missingId;
      }

      // Taken by cast instead of findViewById, so id is not updated. A non-ConstraintLayout root
      // throws ClassCastException here, before the last two lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scrollContainer;
      ChildHorizontalScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.wishGiftView;
      TalmeTorBannerView wishGiftView = rootView.findViewById(id);
      if (wishGiftView == null) {
        break missingId;
      }

      // Casts rootView again for the private field, so both arguments refer to the same
      // ConstraintLayout.
      return new ViewMbLiveRoomHeadThirdBinding((ConstraintLayout) rootView, bannerLayout,
          dynamicWidgetContainer, rechargeBanner, rootLayout, scrollContainer, wishGiftView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
