/*
 * Binds the open-screen layout's close icon, tab strip and pager into final fields of one object.
 * Callers either use inflate to build the tree from R.layout.activity_open_screen_look_all or call
 * bind on an existing tree. Either way, bind looks up the three views in a fixed order and builds
 * the object only when all three are present.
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
import com.ixvavel.sixninexiu.R;

public final class ActivityOpenScreenLookAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tabSize;

  @NonNull
  public final ViewPager2 viewPagerTabSize;

  private ActivityOpenScreenLookAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TabLayout tabSize,
      @NonNull ViewPager2 viewPagerTabSize) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tabSize = tabSize;
    this.viewPagerTabSize = viewPagerTabSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenScreenLookAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenScreenLookAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and addView does it instead, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_open_screen_look_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenScreenLookAllBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below.
    int id;
    // Lookups run close icon, tab strip, then pager; when more than one view is missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tab_size;
      TabLayout tabSize = rootView.findViewById(id);
      if (tabSize == null) {
        break missingId;
      }

      id = R.id.view_pager_tab_size;
      ViewPager2 viewPagerTabSize = rootView.findViewById(id);
      if (viewPagerTabSize == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the given view is not a ConstraintLayout.
      return new ActivityOpenScreenLookAllBinding((ConstraintLayout) rootView, ivClose, tabSize,
          viewPagerTabSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
