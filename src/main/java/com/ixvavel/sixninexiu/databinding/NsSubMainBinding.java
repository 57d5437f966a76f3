/*
 * Binds the ns_sub_main layout, whose root must be a FrameLayout, to its two required children
 * main and rl_rootView. inflate loads the layout detached and, when asked, adds it to the parent.
 * It then calls bind, which checks both IDs in order and throws naming the first one absent.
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

public final class NsSubMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RelativeLayout rlRootView;

  private NsSubMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout main,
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
  public static NsSubMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsSubMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; attachToParent true needs a non-null parent because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.ns_sub_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsSubMainBinding bind(@NonNull View rootView) {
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

      return new NsSubMainBinding((FrameLayout) rootView, main, rlRootView);
    }
    // Reached only by a break, with id set to the lookup that failed; for example, a missing
    // rl_rootView gives a message ending in its package:id/rl_rootView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
