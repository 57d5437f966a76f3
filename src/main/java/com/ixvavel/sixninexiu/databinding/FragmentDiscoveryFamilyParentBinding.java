/*
 * Holds the views of the fragment_discovery_family_parent layout: a LinearLayout root, the ibBack
 * button, the llTitle bar, the ptIndicator tab strip, the tvRankTop text and a ViewPager. Both
 * inflate overloads end in bind. bind looks up each child by id and builds the object only when
 * all five are found, so every public field is non-null. A missing id stops binding with a
 * NullPointerException that names the resource.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;

public final class FragmentDiscoveryFamilyParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RippleImageButton ibBack;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final DiscoveryPagerTipsTabSrip ptIndicator;

  @NonNull
  public final TextView tvRankTop;

  @NonNull
  public final ViewPager viewPager;

  /**
   * This constructor is private, so instances come only from bind, after all five lookups have
   * succeeded.
   */
  private FragmentDiscoveryFamilyParentBinding(@NonNull LinearLayout rootView,
      @NonNull RippleImageButton ibBack, @NonNull RelativeLayout llTitle,
      @NonNull DiscoveryPagerTipsTabSrip ptIndicator, @NonNull TextView tvRankTop,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.llTitle = llTitle;
    this.ptIndicator = ptIndicator;
    this.tvRankTop = tvRankTop;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryFamilyParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryFamilyParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root. Attaching
    // happens in the next step, because inflating with attach set would return the parent instead
    // of the layout's own root.
    View root = inflater.inflate(R.layout.fragment_discovery_family_parent, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryFamilyParentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id that came back null.
    // The lookups run in field order, from ib_back to view_pager.
    missingId: {
      id = R.id.ib_back;
      RippleImageButton ibBack = (RippleImageButton) rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = (RelativeLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.pt_indicator;
      DiscoveryPagerTipsTabSrip ptIndicator = (DiscoveryPagerTipsTabSrip) rootView.findViewById(id);
      if (ptIndicator == null) {
        break missingId;
      }

      id = R.id.tv_rank_top;
      TextView tvRankTop = (TextView) rootView.findViewById(id);
      if (tvRankTop == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDiscoveryFamilyParentBinding((LinearLayout) rootView, ibBack, llTitle,
          ptIndicator, tvRankTop, viewPager);
    }
    // getResourceName gives the id's full resource name for the message. For example, if only
    // view_pager is absent, the first four lookups pass and the message names view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
