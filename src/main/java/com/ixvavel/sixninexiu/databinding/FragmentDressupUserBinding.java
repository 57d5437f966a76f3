/*
 * Finds the views of the fragment_dressup_user layout once and keeps them in typed final fields,
 * so callers reach the tab indicator, the tab container, the title bar and the view pager without
 * searching again. Both inflate overloads create the layout and pass its root to bind, and bind
 * can also take a root inflated elsewhere. bind looks up each id in a fixed order and either
 * builds the binding or throws naming the first id it could not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;

public final class FragmentDressupUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscoveryPagerTipsTabSrip dressupIndicator;

  @NonNull
  public final FrameLayout flTabContainer;

  /**
   * Nested binding built from the view with id personal_dressup_title, so that view's children are
   * reached through this object and the raw View is not kept.
   */
  @NonNull
  public final TitleTabBarBinding personalDressupTitle;

  @NonNull
  public final ViewPager personalDressupViewpager;

  private FragmentDressupUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscoveryPagerTipsTabSrip dressupIndicator, @NonNull FrameLayout flTabContainer,
      @NonNull TitleTabBarBinding personalDressupTitle, @NonNull ViewPager personalDressupViewpager) {
    this.rootView = rootView;
    this.dressupIndicator = dressupIndicator;
    this.flTabContainer = flTabContainer;
    this.personalDressupTitle = personalDressupTitle;
    this.personalDressupViewpager = personalDressupViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDressupUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDressupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so that inflate returns the layout's own root rather
    // than the parent while still using parent to build layout params; the root is added by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dressup_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDressupUserBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id that failed, so the message names the first missing view; for example, a null
    // fl_tab_container lookup reports a name ending in :id/fl_tab_container.
    missingId: {
      id = R.id.dressup_indicator;
      DiscoveryPagerTipsTabSrip dressupIndicator = rootView.findViewById(id);
      if (dressupIndicator == null) {
        break missingId;
      }

      id = R.id.fl_tab_container;
      FrameLayout flTabContainer = rootView.findViewById(id);
      if (flTabContainer == null) {
        break missingId;
      }

      id = R.id.personal_dressup_title;
      View personalDressupTitle = rootView.findViewById(id);
      if (personalDressupTitle == null) {
        break missingId;
      }
      TitleTabBarBinding binding_personalDressupTitle = TitleTabBarBinding.bind(personalDressupTitle);

      id = R.id.personal_dressup_viewpager;
      ViewPager personalDressupViewpager = rootView.findViewById(id);
      if (personalDressupViewpager == null) {
        break missingId;
      }

      return new FragmentDressupUserBinding((ConstraintLayout) rootView, dressupIndicator,
          flTabContainer, binding_personalDressupTitle, personalDressupViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
