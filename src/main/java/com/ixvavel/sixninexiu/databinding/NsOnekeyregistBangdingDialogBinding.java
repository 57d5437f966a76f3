/*
 * Binds the ns_onekeyregist_bangding_dialog layout's root LinearLayout and seven required
 * children, three of them EditText inputs, to final fields. Both inflate overloads lead to bind.
 * Bind looks up each id in a fixed order and aborts with a NullPointerException naming the first
 * one not found, so a returned binding holds only non-null views. The binding only keeps
 * references, and callers read or write the inputs' text through the public fields.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsOnekeyregistBangdingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btRegistOk;

  @NonNull
  public final EditText etAuthcode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPwd;

  /**
   * Typed as TextView, so the layout may use any TextView subclass under this id, Button included,
   * and the assignment in bind still succeeds.
   */
  @NonNull
  public final TextView getVercationCode;

  @NonNull
  public final ImageView ivDelButton;

  @NonNull
  public final TextView tvOnkeyregistContent;

  private NsOnekeyregistBangdingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btRegistOk, @NonNull EditText etAuthcode, @NonNull EditText etPhoneNumber,
      @NonNull EditText etPwd, @NonNull TextView getVercationCode, @NonNull ImageView ivDelButton,
      @NonNull TextView tvOnkeyregistContent) {
    this.rootView = rootView;
    this.btRegistOk = btRegistOk;
    this.etAuthcode = etAuthcode;
    this.etPhoneNumber = etPhoneNumber;
    this.etPwd = etPwd;
    this.getVercationCode = getVercationCode;
    this.ivDelButton = ivDelButton;
    this.tvOnkeyregistContent = tvOnkeyregistContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsOnekeyregistBangdingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout_ attributes on the root are not turned into layout params;
    // the caller supplies params when it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsOnekeyregistBangdingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation, so the addView below is the only place the root joins
    // the parent.
    View root = inflater.inflate(R.layout.ns_onekeyregist_bangding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsOnekeyregistBangdingDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out with its id and report it.
    int id;
    missingId: {
      id = R.id.bt_regist_ok;
      Button btRegistOk = rootView.findViewById(id);
      if (btRegistOk == null) {
        break missingId;
      }

      id = R.id.et_authcode;
      EditText etAuthcode = rootView.findViewById(id);
      if (etAuthcode == null) {
        break missingId;
      }

      id = R.id.et_phoneNumber;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.get_vercation_code;
      TextView getVercationCode = rootView.findViewById(id);
      if (getVercationCode == null) {
        break missingId;
      }

      id = R.id.iv_del_button;
      ImageView ivDelButton = rootView.findViewById(id);
      if (ivDelButton == null) {
        break missingId;
      }

      id = R.id.tv_onkeyregist_content;
      TextView tvOnkeyregistContent = rootView.findViewById(id);
      if (tvOnkeyregistContent == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed. The root cast follows them, so a wrongly typed
      // root surfaces as a ClassCastException rather than a missing-view message.
      return new NsOnekeyregistBangdingDialogBinding((LinearLayout) rootView, btRegistOk,
          etAuthcode, etPhoneNumber, etPwd, getVercationCode, ivDelButton, tvOnkeyregistContent);
    }
    // Reached only by a break. For example, with et_pwd absent, id holds R.id.et_pwd and the views
    // already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
