/*
 * Holds typed references to the personal banner layout's frame root and its one image view. The
 * inflate overloads inflate the layout without attaching it, add it to the parent only when asked,
 * and then call bind. bind resolves the image by ID and throws if it is missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutForBannerPersonalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivShow;

  private LayoutForBannerPersonalBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivShow) {
    this.rootView = rootView;
    this.ivShow = ivShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForBannerPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout parameters, so the root's layout_*
    // attributes take no effect until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForBannerPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_for_banner_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForBannerPersonalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_show;
      ImageView ivShow = (ImageView) rootView.findViewById(id);
      if (ivShow == null) {
        break missingId;
      }

      return new LayoutForBannerPersonalBinding((FrameLayout) rootView, ivShow);
    }
    // getResourceName turns the numeric ID that failed into its package:type/entry name, so the
    // message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
