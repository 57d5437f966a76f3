/*
 * Binds the gift page layout: a LinearLayout root holding a CirclePageIndicator and a ViewPager.
 * Inflation goes through bind, which finds the indicator first and then the pager, and fails with
 * a NullPointerException naming the first ID it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;

/**
 * 礼物界面
 */
public final class NsLiveGiftPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CirclePageIndicator liveRoomGiftViewpagerIndicator;

  @NonNull
  public final ViewPager viewpager;

  private NsLiveGiftPageBinding(@NonNull LinearLayout rootView,
      @NonNull CirclePageIndicator liveRoomGiftViewpagerIndicator,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.liveRoomGiftViewpagerIndicator = liveRoomGiftViewpagerIndicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLiveGiftPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLiveGiftPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root gets no layout params from a parent; with attachToParent true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ns_live_gift_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLiveGiftPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so breaking out leaves it on the missing view; if both
    // are absent, only live_room_gift_viewpager_indicator is reported because it is checked first.
    missingId: {
      id = R.id.live_room_gift_viewpager_indicator;
      CirclePageIndicator liveRoomGiftViewpagerIndicator = rootView.findViewById(id);
      if (liveRoomGiftViewpagerIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here rather than the missing-ID error.
      return new NsLiveGiftPageBinding((LinearLayout) rootView, liveRoomGiftViewpagerIndicator,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
