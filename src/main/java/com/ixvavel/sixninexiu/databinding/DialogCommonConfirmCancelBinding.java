/*
 * Gives typed access to the confirm-or-cancel dialog's container, bottom bar and four TextViews in
 * the dialog_common_confirm_cancel layout, whose root is a ConstraintLayout. The inflate overloads
 * produce the tree and delegate to bind. bind checks the six views in declaration order and builds
 * the binding only if all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogCommonConfirmCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id rather than taken from the root; findViewById also matches the root itself if the
   * root carries this id.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonConfirmCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull LinearLayout llBottom,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.llBottom = llBottom;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached tree; the returned root is not added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root even when a parent is supplied, and adding to
    // the parent happens next.
    View root = inflater.inflate(R.layout.dialog_common_confirm_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonConfirmCancelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each id is stored just before its lookup, so the exception can name exactly the view that
      // was not found.
      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = rootView.findViewById(R.id.dialogContainer);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(R.id.llBottom);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(R.id.tvInfo);
      if (tvInfo == null) {
        break missingId;
      }

      // tvTitle's id is read from another package's R class, while the other five come from the
      // app's R; it must match the id used in the layout.
      id = com.zalvotia.oaid.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(com.zalvotia.oaid.R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top element; any other type fails here with
      // ClassCastException.
      return new DialogCommonConfirmCancelBinding((ConstraintLayout) rootView, dialogContainer,
          llBottom, tvCancel, tvConfirm, tvInfo, tvTitle);
    }
    // If tvInfo is missing, id holds R.id.tvInfo and the message names that entry; tvTitle is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
