/*
 * Holds typed references to the fragment_my_props_parent layout, whose root is a ConstraintLayout.
 * The layout has guide views (a View, an ImageView and a constraint Group), an included title bar
 * wrapped in TitleTabBarBinding, a tab strip and a ViewPager. inflate builds the tree and hands it
 * to bind. bind finds each child by id in declaration order, wraps the title bar view, and throws
 * on the first id it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;

public final class FragmentMyPropsParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View guideBg;

  @NonNull
  public final ImageView guideIv;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to the views it lists, so
   * toggling this can show or hide several views at once.
   */
  @NonNull
  public final Group guideView;

  @NonNull
  public final TitleTabBarBinding layoutTitle;

  @NonNull
  public final DiscoveryPagerTipsTabSrip tabMyProps;

  @NonNull
  public final ViewPager vpMyProp;

  private FragmentMyPropsParentBinding(@NonNull ConstraintLayout rootView, @NonNull View guideBg,
      @NonNull ImageView guideIv, @NonNull Group guideView,
      @NonNull TitleTabBarBinding layoutTitle, @NonNull DiscoveryPagerTipsTabSrip tabMyProps,
      @NonNull ViewPager vpMyProp) {
    this.rootView = rootView;
    this.guideBg = guideBg;
    this.guideIv = guideIv;
    this.guideView = guideView;
    this.layoutTitle = layoutTitle;
    this.tabMyProps = tabMyProps;
    this.vpMyProp = vpMyProp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPropsParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPropsParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives the root LayoutParams from that container. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_my_props_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPropsParentBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error text: with guideBg and vp_my_prop both absent, guideBg is
    // the one reported.
    missingId: {
      id = R.id.guideBg;
      View guideBg = rootView.findViewById(id);
      if (guideBg == null) {
        break missingId;
      }

      id = R.id.guideIv;
      ImageView guideIv = rootView.findViewById(id);
      if (guideIv == null) {
        break missingId;
      }

      id = R.id.guideView;
      Group guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      // The included title bar is fetched as a plain View and checked for null before it is
      // wrapped.
      id = R.id.layoutTitle;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // TitleTabBarBinding.bind gets the non-null title bar view, and its result is what the
      // layoutTitle field holds.
      TitleTabBarBinding binding_layoutTitle = TitleTabBarBinding.bind(layoutTitle);

      id = R.id.tab_my_props;
      DiscoveryPagerTipsTabSrip tabMyProps = rootView.findViewById(id);
      if (tabMyProps == null) {
        break missingId;
      }

      id = R.id.vp_my_prop;
      ViewPager vpMyProp = rootView.findViewById(id);
      if (vpMyProp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMyPropsParentBinding((ConstraintLayout) rootView, guideBg, guideIv,
          guideView, binding_layoutTitle, tabMyProps, vpMyProp);
    }
    // Reached only after a break, so id is the first one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
