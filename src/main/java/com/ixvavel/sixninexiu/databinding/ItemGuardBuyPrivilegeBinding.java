/*
 * Binds a privilege row, item_guard_buy_privilege, to one image view and one text view under a
 * ConstraintLayout root. The inflate methods build the tree and pass its root to bind. bind looks
 * up both children in order and returns an instance only when both exist; otherwise it throws,
 * naming the one that did not resolve.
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

public final class ItemGuardBuyPrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView privilegeIv;

  @NonNull
  public final TextView privilegeTv;

  private ItemGuardBuyPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView privilegeIv, @NonNull TextView privilegeTv) {
    this.rootView = rootView;
    this.privilegeIv = privilegeIv;
    this.privilegeTv = privilegeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuardBuyPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without parent layout params, so whoever adds it later
    // must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardBuyPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater only borrows parent's layout params. A true
    // attachToParent then adds the view explicitly, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guard_buy_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardBuyPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being looked up, so a break leaves the failing ID in place for
    // the message.
    missingId: {
      id = R.id.privilege_iv;
      ImageView privilegeIv = rootView.findViewById(id);
      if (privilegeIv == null) {
        break missingId;
      }

      id = R.id.privilege_tv;
      TextView privilegeTv = rootView.findViewById(id);
      if (privilegeTv == null) {
        break missingId;
      }

      return new ItemGuardBuyPrivilegeBinding((ConstraintLayout) rootView, privilegeIv,
          privilegeTv);
    }
    // For example, if privilege_tv is absent, privilege_iv still resolves first, and the message
    // names privilege_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
