/*
 * Binds the item_invitable layout's ImageView and TextView to fields beneath a ConstraintLayout
 * root. The inflate methods build the tree from the layout and pass it to bind. bind resolves both
 * views by id and throws on the first one it cannot find. The root and both views are fixed once
 * in the private constructor.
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

public final class ItemInvitableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemInvitable;

  @NonNull
  public final TextView tvItemInvitable;

  private ItemInvitableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemInvitable, @NonNull TextView tvItemInvitable) {
    this.rootView = rootView;
    this.ivItemInvitable = ivItemInvitable;
    this.tvItemInvitable = tvItemInvitable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. The addView below does the attaching, so it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_invitable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitableBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the lookup that failed.
    int id;
    // iv_item_invitable is checked before tv_item_invitable, so if both views are missing, the
    // message names iv_item_invitable.
    missingId: {
      id = R.id.iv_item_invitable;
      ImageView ivItemInvitable = rootView.findViewById(id);
      if (ivItemInvitable == null) {
        break missingId;
      }

      id = R.id.tv_item_invitable;
      TextView tvItemInvitable = rootView.findViewById(id);
      if (tvItemInvitable == null) {
        break missingId;
      }

      return new ItemInvitableBinding((ConstraintLayout) rootView, ivItemInvitable,
          tvItemInvitable);
    }
    // id still holds the value set just before the failed lookup, so the message names the view
    // this layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
