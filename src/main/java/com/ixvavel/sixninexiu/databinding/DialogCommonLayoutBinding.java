/*
 * Binds the dialog_common_layout layout: a ConstraintLayout root holding title and content text,
 * two divider views, cancel and confirm actions and a permission text. Callers obtain it from
 * inflate, which defers to bind, or call bind directly on an already inflated root. bind looks up
 * seven children by id in order and builds the binding only if all are found. Otherwise it throws
 * a NullPointerException naming the first missing id. contentView is not a child: it is the root
 * itself, so contentView and getRoot() return the same object.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView dialogCommonContentTv;

  @NonNull
  public final TextView dialogCommonTitleTv;

  @NonNull
  public final View dialogCommonVerticalLine;

  @NonNull
  public final View titleBottomLine;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvUserConfirmPermission;

  private DialogCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull TextView dialogCommonContentTv,
      @NonNull TextView dialogCommonTitleTv, @NonNull View dialogCommonVerticalLine,
      @NonNull View titleBottomLine, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvUserConfirmPermission) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.dialogCommonContentTv = dialogCommonContentTv;
    this.dialogCommonTitleTv = dialogCommonTitleTv;
    this.dialogCommonVerticalLine = dialogCommonVerticalLine;
    this.titleBottomLine = titleBottomLine;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvUserConfirmPermission = tvUserConfirmPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root without a lookup, so it is never the cause of a missing-id failure.
      // The cast throws ClassCastException at once if the root is not a ConstraintLayout, before
      // any child is checked.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.dialog_common_content_tv;
      TextView dialogCommonContentTv = rootView.findViewById(id);
      if (dialogCommonContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_common_title_tv;
      TextView dialogCommonTitleTv = rootView.findViewById(id);
      if (dialogCommonTitleTv == null) {
        break missingId;
      }

      id = R.id.dialog_common_vertical_line;
      View dialogCommonVerticalLine = rootView.findViewById(id);
      if (dialogCommonVerticalLine == null) {
        break missingId;
      }

      id = R.id.title_bottom_line;
      View titleBottomLine = rootView.findViewById(id);
      if (titleBottomLine == null) {
        break missingId;
      }

      // tv_cancel, tv_confirm and tv_user_confirm_permission are checked last. When the layout
      // also lacks a title or content text, those earlier ids are the ones reported.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_user_confirm_permission;
      TextView tvUserConfirmPermission = rootView.findViewById(id);
      if (tvUserConfirmPermission == null) {
        break missingId;
      }

      // rootView is cast a second time here; this cast cannot fail, because the first one would
      // already have thrown.
      return new DialogCommonLayoutBinding((ConstraintLayout) rootView, contentView,
          dialogCommonContentTv, dialogCommonTitleTv, dialogCommonVerticalLine, titleBottomLine,
          tvCancel, tvConfirm, tvUserConfirmPermission);
    }
    // id still holds the constant from the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
