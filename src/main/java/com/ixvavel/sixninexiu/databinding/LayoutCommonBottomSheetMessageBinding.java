/*
 * Binds the layout_common_bottom_sheet_message layout: a ConstraintLayout root holding two image
 * views found by id. The commonMsgTipsBottomLayout field is the root itself, so it and getRoot
 * return the same object. bind checks the two image ids first and only then takes the root.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutCommonBottomSheetMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actBgIv;

  @NonNull
  public final ImageView actCloseIv;

  /**
   * Not looked up by id; bind assigns the root view to it.
   */
  @NonNull
  public final ConstraintLayout commonMsgTipsBottomLayout;

  private LayoutCommonBottomSheetMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actBgIv, @NonNull ImageView actCloseIv,
      @NonNull ConstraintLayout commonMsgTipsBottomLayout) {
    this.rootView = rootView;
    this.actBgIv = actBgIv;
    this.actCloseIv = actCloseIv;
    this.commonMsgTipsBottomLayout = commonMsgTipsBottomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonBottomSheetMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonBottomSheetMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the call returns the inflated root rather than the parent; the parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.layout_common_bottom_sheet_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonBottomSheetMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked before actCloseIv; if both are missing, only actBgIv is named.
      id = R.id.actBgIv;
      ImageView actBgIv = rootView.findViewById(id);
      if (actBgIv == null) {
        break missingId;
      }

      id = R.id.actCloseIv;
      ImageView actCloseIv = rootView.findViewById(id);
      if (actCloseIv == null) {
        break missingId;
      }

      // Cast after both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view NullPointerException. No break can follow
      // this step, so id needs no update.
      ConstraintLayout commonMsgTipsBottomLayout = (ConstraintLayout) rootView;

      return new LayoutCommonBottomSheetMessageBinding((ConstraintLayout) rootView, actBgIv,
          actCloseIv, commonMsgTipsBottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
