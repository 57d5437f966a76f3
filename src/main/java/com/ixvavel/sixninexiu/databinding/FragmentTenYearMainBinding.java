/*
 * Wraps the view tree of the fragment_ten_year_main layout and keeps direct references to its tab
 * strip, pager, background and title views. Both inflate overloads build the tree and pass its
 * root to bind. bind looks up six required ids beneath that root in a fixed order and stops at the
 * first one absent, throwing a NullPointerException that names it. With all six found, the root is
 * cast and stored with them in an instance whose fields are fixed from then on.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentTenYearMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView bgView;

  @NonNull
  public final TabLayout nineYearsTab;

  @NonNull
  public final ViewPager2 nineYearsViewPager;

  @NonNull
  public final ImageView titleBgViewIv;

  @NonNull
  public final RoundTextView titleBgViewTv;

  @NonNull
  public final ImageView titleEndImage;

  private FragmentTenYearMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView bgView, @NonNull TabLayout nineYearsTab,
      @NonNull ViewPager2 nineYearsViewPager, @NonNull ImageView titleBgViewIv,
      @NonNull RoundTextView titleBgViewTv, @NonNull ImageView titleEndImage) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.nineYearsTab = nineYearsTab;
    this.nineYearsViewPager = nineYearsViewPager;
    this.titleBgViewIv = titleBgViewIv;
    this.titleBgViewTv = titleBgViewTv;
    this.titleEndImage = titleEndImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTenYearMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root is returned detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTenYearMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the com.ixvavel.sixninexiu R class, while several ids below use the
    // imported R class. Each id must still exist in this layout, or bind throws.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.fragment_ten_year_main, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is invoked on it with no
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTenYearMainBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so a break leaves it on the first view not found. For
    // example, with bgView and nineYearsTab present but nineYearsViewPager absent, the error names
    // nineYearsViewPager.
    missingId: {
      id = R.id.bgView;
      RoundTextView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      // The tab and pager ids are taken from the com.ixvavel.sixninexiu R class, not from the
      // imported one.
      id = com.ixvavel.sixninexiu.R.id.nineYearsTab;
      TabLayout nineYearsTab = rootView.findViewById(id);
      if (nineYearsTab == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.nineYearsViewPager;
      ViewPager2 nineYearsViewPager = rootView.findViewById(id);
      if (nineYearsViewPager == null) {
        break missingId;
      }

      id = R.id.title_bg_view_iv;
      ImageView titleBgViewIv = rootView.findViewById(id);
      if (titleBgViewIv == null) {
        break missingId;
      }

      id = R.id.title_bg_view_tv;
      RoundTextView titleBgViewTv = rootView.findViewById(id);
      if (titleBgViewTv == null) {
        break missingId;
      }

      id = R.id.title_end_image;
      ImageView titleEndImage = rootView.findViewById(id);
      if (titleEndImage == null) {
        break missingId;
      }

      return new FragmentTenYearMainBinding((ConstraintLayout) rootView, bgView, nineYearsTab,
          nineYearsViewPager, titleBgViewIv, titleBgViewTv, titleEndImage);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message shows a
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
