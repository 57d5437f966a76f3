/*
 * Binds the fragment_discovery_family_details layout, a RelativeLayout root with a
 * SmartRefreshLayout and an included title layout. The included view is wrapped by
 * TitleTabBarBinding.bind, so callers reach its children through the nested titleLayout binding
 * rather than through fields here.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public final class FragmentDiscoveryFamilyDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the binding built from the view with id title_layout, not that view itself.
   */
  @NonNull
  public final TitleTabBarBinding titleLayout;

  private FragmentDiscoveryFamilyDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleTabBarBinding titleLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryFamilyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryFamilyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery_family_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryFamilyDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because only its presence is checked here; its own children are
      // resolved by the nested bind.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after title_layout was found, so the nested bind never receives null.
      TitleTabBarBinding binding_titleLayout = TitleTabBarBinding.bind(titleLayout);

      return new FragmentDiscoveryFamilyDetailsBinding((RelativeLayout) rootView, refreshLayout,
          binding_titleLayout);
    }
    // Reached when refresh_layout or title_layout is missing, with id naming whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
