/*
 * Wraps the root LinearLayout of popwindow_dress_help; the layout binds no child views, so bind
 * only checks and casts the root.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PopwindowDressHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopwindowDressHelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowDressHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowDressHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not the parent, is returned and passed to
    // bind. A given parent still supplies layout parameters, and the root is added manually only
    // when asked.
    View root = inflater.inflate(R.layout.popwindow_dress_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowDressHelpBinding bind(@NonNull View rootView) {
    // A null root fails here with a named NullPointerException, and a root that is not a
    // LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopwindowDressHelpBinding((LinearLayout) rootView);
  }
}
