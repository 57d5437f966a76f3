/*
 * Binds the dialog_vip_privilege_info layout: it inflates the layout or takes an already inflated
 * root, finds five required child views by ID and keeps them in public final fields beside the
 * root. Both inflate overloads end in bind, so every instance comes from bind with all views
 * non-null; bind throws rather than return a partial binding.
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
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogVipPrivilegeInfoBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a root of any other class fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vipBg;

  @NonNull
  public final TextView vipPrivilegeContent;

  @NonNull
  public final ImageView vipPrivilegeIv;

  @NonNull
  public final TextView vipPrivilegeName;

  @NonNull
  public final RoundTextView vipPrivilegeSure;

  private DialogVipPrivilegeInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView vipBg,
      @NonNull TextView vipPrivilegeContent, @NonNull ImageView vipPrivilegeIv,
      @NonNull TextView vipPrivilegeName, @NonNull RoundTextView vipPrivilegeSure) {
    this.rootView = rootView;
    this.vipBg = vipBg;
    this.vipPrivilegeContent = vipPrivilegeContent;
    this.vipPrivilegeIv = vipPrivilegeIv;
    this.vipPrivilegeName = vipPrivilegeName;
    this.vipPrivilegeSure = vipPrivilegeSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPrivilegeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout_ attributes have no parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPrivilegeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root, not the
    // parent, while parent still supplies LayoutParams; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_vip_privilege_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPrivilegeInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.vip_bg;
      ImageView vipBg = rootView.findViewById(id);
      if (vipBg == null) {
        break missingId;
      }

      id = R.id.vip_privilege_content;
      TextView vipPrivilegeContent = rootView.findViewById(id);
      if (vipPrivilegeContent == null) {
        break missingId;
      }

      id = R.id.vip_privilege_iv;
      ImageView vipPrivilegeIv = rootView.findViewById(id);
      if (vipPrivilegeIv == null) {
        break missingId;
      }

      id = R.id.vip_privilege_name;
      TextView vipPrivilegeName = rootView.findViewById(id);
      if (vipPrivilegeName == null) {
        break missingId;
      }

      id = R.id.vip_privilege_sure;
      RoundTextView vipPrivilegeSure = rootView.findViewById(id);
      if (vipPrivilegeSure == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root itself is cast, not looked up.
      return new DialogVipPrivilegeInfoBinding((ConstraintLayout) rootView, vipBg,
          vipPrivilegeContent, vipPrivilegeIv, vipPrivilegeName, vipPrivilegeSure);
    }
    // id still holds the constant of the lookup that failed, e.g. vip_privilege_name if that view
    // is absent; getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
