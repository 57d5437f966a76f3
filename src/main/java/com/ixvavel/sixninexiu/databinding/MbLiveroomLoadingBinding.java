/*
 * Binds the mb_liveroom_loading layout to typed fields: a FrameLayout root, which is also
 * clickLayout, and six descendants found by id. The two inflate overloads build the tree and pass
 * its root to bind. bind checks the ids in a fixed order and returns only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the resource of the first absent id.
 * Callers reach the views through public final fields that are set once in the constructor.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbLiveroomLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clickLayout;

  @NonNull
  public final FrameLayout flLoadingAndEnd;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final ImageView loadingPoster;

  @NonNull
  public final RelativeLayout rlNetTipsLayout;

  @NonNull
  public final RelativeLayout rlPlayLoading;

  @NonNull
  public final TextView tvLoadingTips;

  private MbLiveroomLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clickLayout, @NonNull FrameLayout flLoadingAndEnd,
      @NonNull ImageView loadingIcon, @NonNull ImageView loadingPoster,
      @NonNull RelativeLayout rlNetTipsLayout, @NonNull RelativeLayout rlPlayLoading,
      @NonNull TextView tvLoadingTips) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.flLoadingAndEnd = flLoadingAndEnd;
    this.loadingIcon = loadingIcon;
    this.loadingPoster = loadingPoster;
    this.rlNetTipsLayout = rlNetTipsLayout;
    this.rlPlayLoading = rlPlayLoading;
    this.tvLoadingTips = tvLoadingTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbLiveroomLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // clickLayout is the root cast, not a looked-up child, so it and getRoot() return the same
      // FrameLayout.
      FrameLayout clickLayout = (FrameLayout) rootView;

      // findViewById searches the root and all its descendants. The result is assigned to the
      // declared type, so a view of another class under this id gives a ClassCastException rather
      // than the missing-view error.
      id = R.id.fl_loadingAndEnd;
      FrameLayout flLoadingAndEnd = rootView.findViewById(id);
      if (flLoadingAndEnd == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ImageView loadingIcon = rootView.findViewById(id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.loading_poster;
      ImageView loadingPoster = rootView.findViewById(id);
      if (loadingPoster == null) {
        break missingId;
      }

      id = R.id.rl_net_tips_layout;
      RelativeLayout rlNetTipsLayout = rootView.findViewById(id);
      if (rlNetTipsLayout == null) {
        break missingId;
      }

      id = R.id.rl_play_loading;
      RelativeLayout rlPlayLoading = rootView.findViewById(id);
      if (rlPlayLoading == null) {
        break missingId;
      }

      // Lookups run in field order, so the thrown message names the first absent id. For example,
      // with both loading_icon and tv_loading_tips absent, it names loading_icon.
      id = R.id.tv_loading_tips;
      TextView tvLoadingTips = rootView.findViewById(id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      return new MbLiveroomLoadingBinding((FrameLayout) rootView, clickLayout, flLoadingAndEnd,
          loadingIcon, loadingPoster, rlNetTipsLayout, rlPlayLoading, tvLoadingTips);
    }
    // id still holds the failed lookup's value, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MbLiveroomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveroomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mb_liveroom_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
