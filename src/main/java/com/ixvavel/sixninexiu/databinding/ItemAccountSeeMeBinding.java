/*
 * Binds item_account_see_me, a ConstraintLayout row, to typed fields: an anchor image, four text
 * views (count, info, nickname and time) and a divider. The inflate overloads inflate the layout,
 * optionally attach it, and then bind. bind finds each required child once, in field order, and
 * throws a NullPointerException naming the first one missing. The layout ID and most view IDs come
 * from the fully qualified com.ixvavel.sixninexiu.R class, while the anchor's ID comes from the
 * imported R class.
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

import com.zalvotia.oaid.R;

public final class ItemAccountSeeMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewDivider;

  private ItemAccountSeeMeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnchor,
      @NonNull TextView tvCount, @NonNull TextView tvInfo, @NonNull TextView tvNickName,
      @NonNull TextView tvTime, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivAnchor = ivAnchor;
    this.tvCount = tvCount;
    this.tvInfo = tvInfo;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSeeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSeeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the fully qualified application R for the layout ID, because the simple name R in this
    // file refers to the imported class.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.item_account_see_me, parent, false);
    // Attaching is left to this step, so with attachToParent true the parent argument must not be
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSeeMeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // A break leaves id pointing at the view that was not found, and all later lookups are
    // skipped. If tvInfo and tvTime are both absent, only tvInfo is reported.
    missingId: {
      // This ID is resolved through the imported R class, unlike the five lookups that follow it.
      id = R.id.ivAnchor;
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.viewDivider;
      // Typed as a plain View, so any view class carrying this ID is accepted.
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // All six children were found. The root must be a ConstraintLayout, otherwise this cast
      // throws ClassCastException.
      return new ItemAccountSeeMeBinding((ConstraintLayout) rootView, ivAnchor, tvCount, tvInfo,
          tvNickName, tvTime, viewDivider);
    }
    // Converts the failing integer ID to its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
