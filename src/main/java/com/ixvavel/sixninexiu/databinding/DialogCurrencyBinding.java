/*
 * Binds the dialog_currency layout: a ConstraintLayout root with a background view, two divider
 * views, cancel and confirm TextViews and a title. inflate builds the tree and passes its root to
 * bind. bind checks six ids in a fixed order and constructs the binding only when all are present.
 * The ids are drawn from three different R classes, so each lookup finds a view only if the
 * constant used there matches the id the inflated layout assigned. A missing or mismatched view
 * ends in a NullPointerException naming the first id not found.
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

import com.zalvotia.ttad.video.R;

public final class DialogCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View dialogCommonVerticalLine;

  @NonNull
  public final View titleBottomLine;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogCurrencyBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull View dialogCommonVerticalLine, @NonNull View titleBottomLine,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.dialogCommonVerticalLine = dialogCommonVerticalLine;
    this.titleBottomLine = titleBottomLine;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.ixvavel.sixninexiu.R, while the unqualified R in this file refers
    // to the imported class.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_currency, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurrencyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // R.id.bgView here resolves through the imported R, not com.ixvavel.sixninexiu.R.
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      // The divider ids and tv_title come from the app's own R class.
      id = com.ixvavel.sixninexiu.R.id.dialog_common_vertical_line;
      View dialogCommonVerticalLine = rootView.findViewById(id);
      if (dialogCommonVerticalLine == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.title_bottom_line;
      View titleBottomLine = rootView.findViewById(id);
      if (titleBottomLine == null) {
        break missingId;
      }

      // tv_cancel and tv_confirm are read from com.zalvotia.oaid.R; changing that reference
      // changes which id is searched.
      id = com.zalvotia.oaid.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.zalvotia.oaid.R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Checked last, so a missing title is reported only when every earlier view was found.
      id = com.ixvavel.sixninexiu.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast on rootView throws ClassCastException if the inflated root is not a
      // ConstraintLayout.
      return new DialogCurrencyBinding((ConstraintLayout) rootView, bgView, dialogCommonVerticalLine,
          titleBottomLine, tvCancel, tvConfirm, tvTitle);
    }
    // getResourceName resolves through the view's Resources, so it names the id whichever R class
    // the constant came from. It throws Resources.NotFoundException if those resources do not
    // define the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
