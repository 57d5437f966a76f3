/*
 * Wraps the inflated dialog_open_screen_look_all layout as a ViewBinding that holds only its root
 * ConstraintLayout, because no child views are bound. Both inflate overloads end in bind, which
 * checks for null and then casts.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

import java.util.Objects;

public final class DialogOpenScreenLookAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogOpenScreenLookAllBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenScreenLookAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenScreenLookAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without attaching the view; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_open_screen_look_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenScreenLookAllBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new DialogOpenScreenLookAllBinding((ConstraintLayout) rootView);
  }
}
