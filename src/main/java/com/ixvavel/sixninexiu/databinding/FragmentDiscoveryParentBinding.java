/*
 * Wraps the fragment_discovery_parent layout: a RelativeLayout root holding the ivPublish image,
 * the llTitle bar, a DiscoveryPagerTipsTabSrip indicator and a HackyViewPager. inflate creates the
 * view tree and hands its root to bind. bind looks up the four children in order and constructs
 * the binding only when every one is present. Otherwise it reports the first absent id through a
 * NullPointerException.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.photoview.HackyViewPager;

public final class FragmentDiscoveryParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final DiscoveryPagerTipsTabSrip moretabIndicator;

  @NonNull
  public final HackyViewPager moretabViewPager;

  /**
   * This constructor is called only from bind, so the four public fields are never null.
   */
  private FragmentDiscoveryParentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPublish, @NonNull RelativeLayout llTitle,
      @NonNull DiscoveryPagerTipsTabSrip moretabIndicator,
      @NonNull HackyViewPager moretabViewPager) {
    this.rootView = rootView;
    this.ivPublish = ivPublish;
    this.llTitle = llTitle;
    this.moretabIndicator = moretabIndicator;
    this.moretabViewPager = moretabViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryParentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Passing false keeps the return value as the
    // inflated root, which bind then searches.
    View root = inflater.inflate(R.layout.fragment_discovery_parent, parent, false);
    // parent must be non-null whenever attachToParent is true, because it receives addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryParentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched. A break therefore leaves the first missing
    // one, checked in the order ivPublish, ll_title, moretab_indicator, moretab_viewPager.
    missingId: {
      id = R.id.ivPublish;
      ImageView ivPublish = (ImageView) rootView.findViewById(id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = (RelativeLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.moretab_indicator;
      // The cast assumes the view under moretab_indicator is a DiscoveryPagerTipsTabSrip. A view
      // of another class there throws ClassCastException.
      DiscoveryPagerTipsTabSrip moretabIndicator = (DiscoveryPagerTipsTabSrip) rootView.findViewById(id);
      if (moretabIndicator == null) {
        break missingId;
      }

      id = R.id.moretab_viewPager;
      HackyViewPager moretabViewPager = (HackyViewPager) rootView.findViewById(id);
      if (moretabViewPager == null) {
        break missingId;
      }

      // The top view of the layout must be a RelativeLayout for this cast.
      return new FragmentDiscoveryParentBinding((RelativeLayout) rootView, ivPublish, llTitle,
          moretabIndicator, moretabViewPager);
    }
    // This is reached only by a break, so id names a view that findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
