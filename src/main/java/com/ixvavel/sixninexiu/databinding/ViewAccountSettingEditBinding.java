/*
 * Binds view_account_setting_edit, whose children are inflated straight into a caller-supplied
 * parent. The parent itself then becomes the binding's root. No detached inflate overload exists,
 * so this inflate always makes the caller's container the root.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.MBInputEditText;

public final class ViewAccountSettingEditBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores whatever view it is given, with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MBInputEditText etPwd;

  @NonNull
  public final ImageView ivHideSee;

  @NonNull
  public final LinearLayout llHideSee;

  private ViewAccountSettingEditBinding(@NonNull View rootView, @NonNull MBInputEditText etPwd,
      @NonNull ImageView ivHideSee, @NonNull LinearLayout llHideSee) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.ivHideSee = ivHideSee;
    this.llHideSee = llHideSee;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountSettingEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this explicit check throws NullPointerException
    // naming parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. bind then searches parent,
    // so the lookups cover all of its descendants, including views it already held.
    inflater.inflate(R.layout.view_account_setting_edit, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAccountSettingEditBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_pwd;
      MBInputEditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_hide_see;
      ImageView ivHideSee = rootView.findViewById(id);
      if (ivHideSee == null) {
        break missingId;
      }

      id = R.id.ll_hide_see;
      LinearLayout llHideSee = rootView.findViewById(id);
      if (llHideSee == null) {
        break missingId;
      }

      // No cast is applied, so a root of any View type is accepted.
      return new ViewAccountSettingEditBinding(rootView, etPwd, ivHideSee, llHideSee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
