/*
 * Wraps a layout whose LinearLayout root has no bound children, so the binding exposes only the
 * root. The inflate overloads inflate it and pass the root to bind, which checks it for null and
 * casts.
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

public final class TitleBottomSpliteViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TitleBottomSpliteViewLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBottomSpliteViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBottomSpliteViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when asked, happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.title_bottom_splite_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBottomSpliteViewLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookups run, so for a non-null view bind fails only with a ClassCastException when the
    // root is not a LinearLayout.
    return new TitleBottomSpliteViewLayoutBinding((LinearLayout) rootView);
  }
}
