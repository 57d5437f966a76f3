/*
 * Binds the fragment_discovery_family layout: a RelativeLayout root with a RippleImageButton, a
 * RecyclerView, a SmartRefreshLayout, a title RelativeLayout and a TextView. bind resolves these
 * five children in the order they are declared as fields and builds the binding only when every
 * one is present. The inflate overloads create the tree from the layout resource and hand its root
 * to bind, optionally adding it to a parent first.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class FragmentDiscoveryFamilyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RippleImageButton leftBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Held as a TextView, so its text can be changed without a cast.
   */
  @NonNull
  public final TextView tvMyfamily;

  private FragmentDiscoveryFamilyBinding(@NonNull RelativeLayout rootView,
      @NonNull RippleImageButton leftBtn, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvMyfamily) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.tvMyfamily = tvMyfamily;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryFamilyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Five checks run in sequence; if left_btn is present but recycler_view is not, the second
    // check breaks out and the later views are not looked up.
    missingId: {
      id = R.id.left_btn;
      RippleImageButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_myfamily;
      TextView tvMyfamily = rootView.findViewById(id);
      if (tvMyfamily == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout, which none of the child lookups
      // above check.
      return new FragmentDiscoveryFamilyBinding((RelativeLayout) rootView, leftBtn, recyclerView,
          refreshLayout, rlTitle, tvMyfamily);
    }
    // Only one missing id is reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
