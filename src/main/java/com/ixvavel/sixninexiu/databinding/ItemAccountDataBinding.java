/*
 * Binds the item_account_data layout, a ConstraintLayout holding an image for deletion, an image
 * for the user's head and a name text, to final typed fields. Inflation and binding of an existing
 * tree both end in bind, which checks each required view before building the object. The first
 * view that is absent aborts binding with a NullPointerException naming its resource.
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

public final class ItemAccountDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteAccount;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final TextView tvUserName;

  private ItemAccountDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeleteAccount, @NonNull ImageView ivUserHead,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivDeleteAccount = ivDeleteAccount;
    this.ivUserHead = ivUserHead;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps the parent-derived layout params without attaching. Attaching
    // happens only below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountDataBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order. A break leaves id set to the ID that failed, so the error after
    // the block can name that view; if iv_user_head is absent, iv_delete_account was already found
    // and the message names iv_user_head.
    missingId: {
      id = R.id.iv_delete_account;
      ImageView ivDeleteAccount = rootView.findViewById(id);
      if (ivDeleteAccount == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      ImageView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // All three views were found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemAccountDataBinding((ConstraintLayout) rootView, ivDeleteAccount, ivUserHead,
          tvUserName);
    }
    // Reached only by a break. The integer ID is turned into its package:id/name resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
