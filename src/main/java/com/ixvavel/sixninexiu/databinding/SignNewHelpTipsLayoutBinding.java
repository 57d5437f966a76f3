/*
 * Wraps the sign_new_help_tips_layout tree, which exposes only its RelativeLayout root. inflate
 * creates the tree, and bind wraps it without looking up any child.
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

public final class SignNewHelpTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SignNewHelpTipsLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignNewHelpTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignNewHelpTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes the layout params; adding happens below
    // and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.sign_new_help_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignNewHelpTipsLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new SignNewHelpTipsLayoutBinding((RelativeLayout) rootView);
  }
}
