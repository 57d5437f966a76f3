/*
 * Wraps the ns_third_login_handler resource, whose root is itself the only bound view. bind does
 * no child lookups, and getRoot and viewM return the same ConstraintLayout object.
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

public final class NsThirdLoginHandlerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout viewM;

  private NsThirdLoginHandlerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout viewM) {
    this.rootView = rootView;
    this.viewM = viewM;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsThirdLoginHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsThirdLoginHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ns_third_login_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsThirdLoginHandlerBinding bind(@NonNull View rootView) {
    // Explicit null check, because without any findViewById call nothing else would fail first.
    // The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewM is the root itself, so a root of any other type throws ClassCastException here.
    ConstraintLayout viewM = (ConstraintLayout) rootView;

    return new NsThirdLoginHandlerBinding((ConstraintLayout) rootView, viewM);
  }
}
