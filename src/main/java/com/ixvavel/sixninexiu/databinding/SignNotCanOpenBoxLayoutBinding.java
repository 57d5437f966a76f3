/*
 * Wraps sign_not_can_open_box_layout, exposing only its RelativeLayout root. Both inflate paths
 * end in bind, which checks for null and casts, with no child lookups.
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

public final class SignNotCanOpenBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SignNotCanOpenBoxLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignNotCanOpenBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignNotCanOpenBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_not_can_open_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root is wrapped whether or not it was added to parent, so when attaching, getRoot
    // returns the view now inside parent.
    return bind(root);
  }

  @NonNull
  public static SignNotCanOpenBoxLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new SignNotCanOpenBoxLayoutBinding((RelativeLayout) rootView);
  }
}
