/*
 * Binds the view_toast layout by inflating it straight into a given parent, so, unlike the other
 * bindings, the root it keeps is the parent itself. There is no detached inflate: callers must
 * supply a parent. bind searches that whole tree for the image and text views and throws
 * NullPointerException naming the first id not found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

import java.util.Objects;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final TextView tvView;

  private ViewToastBinding(@NonNull View rootView, @NonNull ImageView ivView,
      @NonNull TextView tvView) {
    this.rootView = rootView;
    this.ivView = ivView;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent. That is why bind then
    // searches from parent, and why getRoot returns parent rather than the inflated view.
    inflater.inflate(R.layout.view_toast, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_view;
      ImageView ivView = rootView.findViewById(id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      return new ViewToastBinding(rootView, ivView, tvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
