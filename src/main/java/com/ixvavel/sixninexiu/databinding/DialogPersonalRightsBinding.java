/*
 * Binds the dialog_personal_rights layout, whose root is a RoundLinearLayout, to two RoundTextView
 * buttons (dialog_btn_agree and dialog_btn_disagree) and a TextView for the protocol content.
 * inflate produces the tree, and bind checks that all three children exist before any binding
 * object is made.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogPersonalRightsBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundTextView dialogBtnAgree;

  @NonNull
  public final RoundTextView dialogBtnDisagree;

  @NonNull
  public final TextView tvPrivacyProtocolContent;

  private DialogPersonalRightsBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundTextView dialogBtnAgree, @NonNull RoundTextView dialogBtnDisagree,
      @NonNull TextView tvPrivacyProtocolContent) {
    this.rootView = rootView;
    this.dialogBtnAgree = dialogBtnAgree;
    this.dialogBtnDisagree = dialogBtnDisagree;
    this.tvPrivacyProtocolContent = tvPrivacyProtocolContent;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater supplies layout params from it. attachToRoot stays false
    // because attaching is handled separately below.
    View root = inflater.inflate(R.layout.dialog_personal_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalRightsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order dialog_btn_agree, dialog_btn_disagree, tv_privacy_protocol_content;
    // the first absent one is the id named in the exception.
    missingId: {
      id = R.id.dialog_btn_agree;
      RoundTextView dialogBtnAgree = rootView.findViewById(R.id.dialog_btn_agree);
      if (dialogBtnAgree == null) {
        break missingId;
      }

      id = R.id.dialog_btn_disagree;
      RoundTextView dialogBtnDisagree = rootView.findViewById(R.id.dialog_btn_disagree);
      if (dialogBtnDisagree == null) {
        break missingId;
      }

      id = R.id.tv_privacy_protocol_content;
      TextView tvPrivacyProtocolContent = rootView.findViewById(R.id.tv_privacy_protocol_content);
      if (tvPrivacyProtocolContent == null) {
        break missingId;
      }

      // getRoot returns RoundLinearLayout, so the root must be that class; any other root class
      // throws ClassCastException here.
      return new DialogPersonalRightsBinding((RoundLinearLayout) rootView, dialogBtnAgree,
          dialogBtnDisagree, tvPrivacyProtocolContent);
    }
    // Turns the stored integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
