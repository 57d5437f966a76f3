/*
 * Binds the dialog_privacy_protocol layout. Both inflate overloads lead to bind, which finds two
 * RoundTextView buttons and one TextView by id, casts the root to RoundLinearLayout and builds the
 * binding. A missing id stops bind with a NullPointerException that names it, so any instance it
 * returns holds only non-null views.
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

public final class DialogPrivacyProtocolBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundTextView dialogBtnAgree;

  @NonNull
  public final RoundTextView dialogBtnDisagree;

  @NonNull
  public final TextView tvPrivacyProtocolContent;

  /**
   * Called only from bind, after each view has passed its null check.
   */
  private DialogPrivacyProtocolBinding(@NonNull RoundLinearLayout rootView,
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
  public static DialogPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is left to addView, so bind gets the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_privacy_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyProtocolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first id that was not found. For
    // example, with dialog_btn_agree present and dialog_btn_disagree absent, the message names
    // dialog_btn_disagree.
    missingId: {
      id = R.id.dialog_btn_agree;
      RoundTextView dialogBtnAgree = rootView.findViewById(id);
      if (dialogBtnAgree == null) {
        break missingId;
      }

      id = R.id.dialog_btn_disagree;
      RoundTextView dialogBtnDisagree = rootView.findViewById(id);
      if (dialogBtnDisagree == null) {
        break missingId;
      }

      id = R.id.tv_privacy_protocol_content;
      TextView tvPrivacyProtocolContent = rootView.findViewById(id);
      if (tvPrivacyProtocolContent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RoundLinearLayout; any other class
      // fails with a ClassCastException.
      return new DialogPrivacyProtocolBinding((RoundLinearLayout) rootView, dialogBtnAgree,
          dialogBtnDisagree, tvPrivacyProtocolContent);
    }
    // Converts the numeric id into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
