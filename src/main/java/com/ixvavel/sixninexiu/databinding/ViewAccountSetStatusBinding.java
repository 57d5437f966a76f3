/*
 * Binds view_account_set_status to final fields: a ConstraintLayout root holding three TextViews
 * and two ImageViews. inflate creates the root, detached or added to a parent, and passes it to
 * bind. bind resolves the five children in the order bt_confirm, iv_status, iv_top, tv_info,
 * tv_status and builds the binding only if all are present.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ViewAccountSetStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvStatus;

  private ViewAccountSetStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btConfirm, @NonNull ImageView ivStatus, @NonNull ImageView ivTop,
      @NonNull TextView tvInfo, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.ivStatus = ivStatus;
    this.ivTop = ivTop;
    this.tvInfo = tvInfo;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountSetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountSetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. The parent is added to
    // separately and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_account_set_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountSetStatusBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Each failed lookup leaves id at the view just tried. If iv_top is missing, bt_confirm and
    // iv_status resolve first, and the message names iv_top; tv_info and tv_status are never
    // looked up.
    missingId: {
      id = R.id.bt_confirm;
      TextView btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // every child was found.
      return new ViewAccountSetStatusBinding((ConstraintLayout) rootView, btConfirm, ivStatus,
          ivTop, tvInfo, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
