/*
 * Inflates or wraps the dialog_teenagers layout and exposes a commit text, a divider view, a
 * message text and a title text. Both inflate overloads end in bind. bind checks the four IDs in
 * order and builds the holder only if all are present; otherwise it throws an exception naming the
 * missing ID. Callers set the title and message text, then handle the commit text through the
 * public fields.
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

public final class DialogTeenagersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogTouristsCommit;

  @NonNull
  public final View titleBottomLine;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Only bind calls this, after each lookup succeeded, so every field holds a non-null view.
   */
  private DialogTeenagersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogTouristsCommit, @NonNull View titleBottomLine,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.dialogTouristsCommit = dialogTouristsCommit;
    this.titleBottomLine = titleBottomLine;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeenagersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenagersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attachment is done only by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_teenagers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenagersBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out with id left at that lookup's ID; the first absent
    // child in order is the one reported.
    missingId: {
      id = R.id.dialog_tourists_commit;
      TextView dialogTouristsCommit = (TextView) rootView.findViewById(id);
      if (dialogTouristsCommit == null) {
        break missingId;
      }

      id = R.id.title_bottom_line;
      // No cast here, so any view class declared under title_bottom_line is accepted.
      View titleBottomLine = rootView.findViewById(id);
      if (titleBottomLine == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = (TextView) rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view of another class passed to bind throws
      // ClassCastException.
      return new DialogTeenagersBinding((ConstraintLayout) rootView, dialogTouristsCommit,
          titleBottomLine, tvDialogMessage, tvDialogTitle);
    }
    // getResourceName turns the int into package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
