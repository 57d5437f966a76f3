/*
 * Gives typed access to seven children of the dialog_account_identity layout through public final
 * fields. inflate builds the layout and routes its root into bind, and bind can also be used on a
 * tree inflated elsewhere. Both paths end in the one private constructor, so a binding never
 * exists with a null field. bind looks the ids up one by one, and its cast requires the root of
 * the layout to be a ConstraintLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogAccountIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout llAccountIdentity;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInfo;

  /**
   * Looked up as a plain View, so no narrower type is required of the layout's element with this
   * id.
   */
  @NonNull
  public final View viewDivider;

  private DialogAccountIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull ImageView ivTopBg,
      @NonNull LinearLayout llAccountIdentity, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvInfo, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.ivTopBg = ivTopBg;
    this.llAccountIdentity = llAccountIdentity;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvInfo = tvInfo;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching. The root therefore gets no layout parameters from
    // a parent while it is being inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_account_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountIdentityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the id that failed, which
    // the code after the block turns into a message. Falling through to the return means all seven
    // were found.
    missingId: {
      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.llAccountIdentity;
      LinearLayout llAccountIdentity = rootView.findViewById(id);
      if (llAccountIdentity == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      return new DialogAccountIdentityBinding((ConstraintLayout) rootView, dialogContainer, ivTopBg,
          llAccountIdentity, tvCancel, tvConfirm, tvInfo, viewDivider);
    }
    // For example, if the first five lookups succeed and the tvInfo lookup returns null, id holds
    // the tvInfo id here, and getResourceName yields its full name in package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
