/*
 * Binds the ns_sub_main_transparent layout to a FrameLayout root and the required children main
 * and rl_rootView, which bind looks up in that order. inflate loads the layout detached and
 * optionally adds it to a parent first. Fields, IDs and checks match NsSubMainBinding; only the
 * layout resource differs.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsSubMainTransparentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RelativeLayout rlRootView;

  private NsSubMainTransparentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout main,
      @NonNull RelativeLayout rlRootView) {
    this.rootView = rootView;
    this.main = main;
    this.rlRootView = rlRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsSubMainTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsSubMainTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; with attachToParent true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.ns_sub_main_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsSubMainTransparentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main;
      FrameLayout main = (FrameLayout) rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rl_rootView;
      RelativeLayout rlRootView = (RelativeLayout) rootView.findViewById(id);
      if (rlRootView == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a FrameLayout; main is matched by ID, which
      // may be the root itself because findViewById also checks the view it is called on.
      return new NsSubMainTransparentBinding((FrameLayout) rootView, main, rlRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
