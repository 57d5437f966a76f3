/*
 * Binds the fragment_dynamic_topic_list_parent layout. Its root must be a ConstraintLayout, and it
 * must hold a title section, a tab strip and a ViewPager. The title section is an included layout,
 * so it gets its own nested binding object rather than a plain view field. bind checks the three
 * ids in order and throws a NullPointerException naming the first missing one.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;

public final class FragmentDynamicTopicListParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleTabBarBinding layoutTitle;

  @NonNull
  public final DiscoveryPagerTipsTabSrip tabTopicList;

  @NonNull
  public final ViewPager vpTopicList;

  private FragmentDynamicTopicListParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleTabBarBinding layoutTitle, @NonNull DiscoveryPagerTipsTabSrip tabTopicList,
      @NonNull ViewPager vpTopicList) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tabTopicList = tabTopicList;
    this.vpTopicList = vpTopicList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicTopicListParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicTopicListParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic_topic_list_parent, parent, false);
    // Attaching is left to this step so that the inflater above only builds the view. A null
    // parent here with attachToParent set to true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicTopicListParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(R.id.layout_title);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included view is handed to TitleTabBarBinding.bind before the tab strip and pager are
      // looked up. That nested binding's own checks therefore run first, and layoutTitle exposes
      // its inner views.
      TitleTabBarBinding binding_layoutTitle = TitleTabBarBinding.bind(layoutTitle);

      id = R.id.tab_topic_list;
      DiscoveryPagerTipsTabSrip tabTopicList = rootView.findViewById(R.id.tab_topic_list);
      if (tabTopicList == null) {
        break missingId;
      }

      id = R.id.vp_topic_list;
      ViewPager vpTopicList = rootView.findViewById(R.id.vp_topic_list);
      if (vpTopicList == null) {
        break missingId;
      }

      // The nested binding object is stored, not the raw included view, so callers go through
      // layoutTitle for the title's children.
      return new FragmentDynamicTopicListParentBinding((ConstraintLayout) rootView,
          binding_layoutTitle, tabTopicList, vpTopicList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
