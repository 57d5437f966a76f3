/*
 * Binds the fragment_emotion_layout layout, a LinearLayout root holding a CirclePageIndicator and
 * a ViewPager, to two final fields. Both inflate overloads funnel into bind. bind checks the
 * indicator first, then the pager, and throws a NullPointerException naming whichever is missing
 * first.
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

public final class FragmentEmotionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CirclePageIndicator faceViewpagerIndicator;

  @NonNull
  public final ViewPager vpComplateEmotionLayout;

  private FragmentEmotionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CirclePageIndicator faceViewpagerIndicator,
      @NonNull ViewPager vpComplateEmotionLayout) {
    this.rootView = rootView;
    this.faceViewpagerIndicator = faceViewpagerIndicator;
    this.vpComplateEmotionLayout = vpComplateEmotionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only by the explicit addView below, so a null
    // parent with attachToParent set to true throws there.
    View root = inflater.inflate(R.layout.fragment_emotion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmotionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // If both views are missing, only face_viewpager_indicator is reported, because the break
    // happens before the pager lookup.
    missingId: {
      id = R.id.face_viewpager_indicator;
      CirclePageIndicator faceViewpagerIndicator = rootView.findViewById(R.id.face_viewpager_indicator);
      if (faceViewpagerIndicator == null) {
        break missingId;
      }

      id = R.id.vp_complate_emotion_layout;
      ViewPager vpComplateEmotionLayout = rootView.findViewById(R.id.vp_complate_emotion_layout);
      if (vpComplateEmotionLayout == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null. The cast requires the layout root to be a
      // LinearLayout.
      return new FragmentEmotionLayoutBinding((LinearLayout) rootView, faceViewpagerIndicator,
          vpComplateEmotionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
