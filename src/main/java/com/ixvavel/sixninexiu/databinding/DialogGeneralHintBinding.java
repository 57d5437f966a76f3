/*
 * Gives typed access to the views of the dialog_general_hint layout: a title, content text, two
 * divider views, cancel, commit and a permission-confirm text view. inflate builds the tree and
 * hands it to bind, which checks each child id in a fixed order and stops at the first one
 * missing, throwing a NullPointerException that names it. The root is exposed twice, through
 * getRoot and as contentView, because bind stores the same view object in both fields.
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

/**
 * 通用弹框   */
public final class DialogGeneralHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the cast root rather than from a findViewById
   * lookup, so it can never be the view reported missing.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView dialogCommonContentTv;

  /**
   * Typed only as View, so the layout may use any view class for this divider without breaking the
   * lookup.
   */
  @NonNull
  public final View dialogCommonVerticalLine;

  @NonNull
  public final View titleBottomLine;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvDialogGeneralTitle;

  @NonNull
  public final TextView tvUserConfirmPermission;

  private DialogGeneralHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull TextView dialogCommonContentTv,
      @NonNull View dialogCommonVerticalLine, @NonNull View titleBottomLine,
      @NonNull TextView tvCancel, @NonNull TextView tvCommit,
      @NonNull TextView tvDialogGeneralTitle, @NonNull TextView tvUserConfirmPermission) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.dialogCommonContentTv = dialogCommonContentTv;
    this.dialogCommonVerticalLine = dialogCommonVerticalLine;
    this.titleBottomLine = titleBottomLine;
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvDialogGeneralTitle = tvDialogGeneralTitle;
    this.tvUserConfirmPermission = tvUserConfirmPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeneralHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneralHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null or the addView call
    // fails.
    View root = inflater.inflate(R.layout.dialog_general_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeneralHintBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast throws ClassCastException, not the NullPointerException below, when the root is
      // not a ConstraintLayout.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.dialog_common_content_tv;
      TextView dialogCommonContentTv = rootView.findViewById(id);
      if (dialogCommonContentTv == null) {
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

      // This id comes from com.zalvotia.oaid.R rather than this app's R, so the cancel view in the
      // layout must carry the id that class defines.
      id = com.zalvotia.oaid.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_dialog_general_title;
      TextView tvDialogGeneralTitle = rootView.findViewById(id);
      if (tvDialogGeneralTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_confirm_permission;
      TextView tvUserConfirmPermission = rootView.findViewById(id);
      if (tvUserConfirmPermission == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView is cast a second time for its own
      // field.
      return new DialogGeneralHintBinding((ConstraintLayout) rootView, contentView,
          dialogCommonContentTv, dialogCommonVerticalLine, titleBottomLine, tvCancel, tvCommit,
          tvDialogGeneralTitle, tvUserConfirmPermission);
    }
    // id still holds the lookup that failed, so getResourceName gives the package:type/entry name
    // of that view; for example a missing tv_commit is reported under its id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
