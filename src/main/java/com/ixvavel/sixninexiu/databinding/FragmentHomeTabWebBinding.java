/*
 * Holds typed references to the home web tab layout: a loading ProgressBar, a SmartRefreshLayout
 * and a RelativeLayout container rl_web, plus the root itself under a second name. bind looks up
 * the three children by ID and throws with the name of the first one missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public final class FragmentHomeTabWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Same object as the root that getRoot returns; no lookup is done for it.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RelativeLayout rlWeb;

  private FragmentHomeTabWebBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlRootView, @NonNull RelativeLayout rlWeb) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.refreshLayout = refreshLayout;
    this.rlRootView = rlRootView;
    this.rlWeb = rlWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTabWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching is done by addView and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_tab_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTabWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Takes the root directly and leaves id untouched, so a later failure still reports rl_web
      // rather than the root; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.rl_web;
      RelativeLayout rlWeb = rootView.findViewById(id);
      if (rlWeb == null) {
        break missingId;
      }

      return new FragmentHomeTabWebBinding((RelativeLayout) rootView, pbLoading, refreshLayout,
          rlRootView, rlWeb);
    }
    // For example, if pb_loading and refreshLayout are found but rl_web is not, id still holds
    // R.id.rl_web and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
