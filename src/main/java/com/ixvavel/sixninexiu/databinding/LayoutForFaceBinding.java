/*
 * Holds typed references to the face panel layout: a LinearLayout root containing a ViewPager and
 * a CirclePageIndicator. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and finish in bind. bind looks up the pager first and then the
 * indicator. It throws at the first one not found, with that ID's resource name in the message.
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

public final class LayoutForFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager liveRoomFaceViewpager;

  @NonNull
  public final CirclePageIndicator liveRoomFaceViewpagerIndicator;

  private LayoutForFaceBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager liveRoomFaceViewpager,
      @NonNull CirclePageIndicator liveRoomFaceViewpagerIndicator) {
    this.rootView = rootView;
    this.liveRoomFaceViewpager = liveRoomFaceViewpager;
    this.liveRoomFaceViewpagerIndicator = liveRoomFaceViewpagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the root still gets the parent's layout parameters. Attaching is
    // done below, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_for_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForFaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The pager is looked up first. If both views are missing, the exception names
      // live_room_face_viewpager, not the indicator.
      id = R.id.live_room_face_viewpager;
      ViewPager liveRoomFaceViewpager = (ViewPager) rootView.findViewById(id);
      if (liveRoomFaceViewpager == null) {
        break missingId;
      }

      id = R.id.live_room_face_viewpager_indicator;
      // A view with this ID that is not a CirclePageIndicator fails the cast with
      // ClassCastException rather than reaching the missing-view path.
      CirclePageIndicator liveRoomFaceViewpagerIndicator = (CirclePageIndicator) rootView.findViewById(id);
      if (liveRoomFaceViewpagerIndicator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws.
      return new LayoutForFaceBinding((LinearLayout) rootView, liveRoomFaceViewpager,
          liveRoomFaceViewpagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
