/*
 * Binds the switch-account item layout: two image views and two text views under a
 * ConstraintLayout root. inflate creates the tree from R.layout.item_switch_account and passes it
 * to bind. bind looks the children up in a fixed order and constructs the binding only after all
 * four are found. A missing child ends binding with a NullPointerException carrying that child's
 * resource name, so no field of a returned binding is null.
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

public final class ItemSwitchAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSwitchAccountChecked;

  @NonNull
  public final ImageView ivSwitchAccountHead;

  @NonNull
  public final TextView tvSwitchAccountId;

  @NonNull
  public final TextView tvSwitchAccountName;

  /**
   * Private; bind is the only caller, so the non-null contract on each argument rests on its
   * checks.
   */
  private ItemSwitchAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSwitchAccountChecked, @NonNull ImageView ivSwitchAccountHead,
      @NonNull TextView tvSwitchAccountId, @NonNull TextView tvSwitchAccountName) {
    this.rootView = rootView;
    this.ivSwitchAccountChecked = ivSwitchAccountChecked;
    this.ivSwitchAccountHead = ivSwitchAccountHead;
    this.tvSwitchAccountId = tvSwitchAccountId;
    this.tvSwitchAccountName = tvSwitchAccountName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but the root is added by addView below only when
    // attachToParent is true. With true and a null parent, that call fails.
    View root = inflater.inflate(R.layout.item_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if the checked and head images are both absent,
      // the checked image's ID appears in the message.
      ImageView ivSwitchAccountChecked = rootView.findViewById(R.id.iv_switch_account_checked);
      if (ivSwitchAccountChecked == null) {
        id = R.id.iv_switch_account_checked;
        break missingId;
      }

      ImageView ivSwitchAccountHead = rootView.findViewById(R.id.iv_switch_account_head);
      if (ivSwitchAccountHead == null) {
        id = R.id.iv_switch_account_head;
        break missingId;
      }

      TextView tvSwitchAccountId = rootView.findViewById(R.id.tv_switch_account_id);
      if (tvSwitchAccountId == null) {
        id = R.id.tv_switch_account_id;
        break missingId;
      }

      TextView tvSwitchAccountName = rootView.findViewById(R.id.tv_switch_account_name);
      if (tvSwitchAccountName == null) {
        id = R.id.tv_switch_account_name;
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than a missing-view error.
      return new ItemSwitchAccountBinding((ConstraintLayout) rootView, ivSwitchAccountChecked,
          ivSwitchAccountHead, tvSwitchAccountId, tvSwitchAccountName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
