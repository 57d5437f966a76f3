/*
 * Keeps typed references to the dialog_lover_section layout: a RelativeLayout root and three
 * ImageViews. The inflate overloads create the tree and pass it to bind, which finds the three
 * images by id and throws naming the first one that is missing. The rlRoot field is the root view
 * itself, so it always equals what getRoot returns.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogLoverSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivClose;

  /**
   * Filled from the root by a cast, not by an id lookup, so it can't be the cause of the
   * missing-view exception.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private DialogLoverSectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBtn, @NonNull ImageView ivClose, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBtn = ivBtn;
    this.ivClose = ivClose;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoverSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoverSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; a true attachToParent then calls addView on
    // it, so it must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_lover_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoverSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failure branch can name the view that was missing.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_btn;
      ImageView ivBtn = rootView.findViewById(id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Done after all three lookups succeed; a root of another type throws ClassCastException
      // here, not a missing-view error.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new DialogLoverSectionBinding((RelativeLayout) rootView, ivBg, ivBtn, ivClose, rlRoot);
    }
    // Reached only when one of iv_bg, iv_btn or iv_close is absent, and only the first missing one
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
