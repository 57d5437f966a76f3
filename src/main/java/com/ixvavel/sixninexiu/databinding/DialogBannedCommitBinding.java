/*
 * Provides typed fields for seven children of the dialog_banned_commit layout: one ImageView, four
 * TextViews and two plain Views. inflate builds the tree and hands its root to bind, which is also
 * usable on a tree inflated by other code. bind checks each id in a fixed order and throws a
 * NullPointerException naming the first one missing, so a binding is never built with a null
 * field. The root is cast to ConstraintLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogBannedCommitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannedDialogClose;

  @NonNull
  public final TextView tvBannedCommitMsg;

  @NonNull
  public final TextView tvBannedCommitTitle;

  @NonNull
  public final TextView tvDialogBannedCancel;

  @NonNull
  public final TextView tvDialogBannedCommit;

  /**
   * viewBottomLine and viewBottomLine2 are held as plain View, so the layout may use any View
   * class for them.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewBottomLine2;

  private DialogBannedCommitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannedDialogClose, @NonNull TextView tvBannedCommitMsg,
      @NonNull TextView tvBannedCommitTitle, @NonNull TextView tvDialogBannedCancel,
      @NonNull TextView tvDialogBannedCommit, @NonNull View viewBottomLine,
      @NonNull View viewBottomLine2) {
    this.rootView = rootView;
    this.ivBannedDialogClose = ivBannedDialogClose;
    this.tvBannedCommitMsg = tvBannedCommitMsg;
    this.tvBannedCommitTitle = tvBannedCommitTitle;
    this.tvDialogBannedCancel = tvDialogBannedCancel;
    this.tvDialogBannedCommit = tvDialogBannedCommit;
    this.viewBottomLine = viewBottomLine;
    this.viewBottomLine2 = viewBottomLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBannedCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBannedCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, so bind always receives that root. When attaching is requested, parent must
    // not be null.
    View root = inflater.inflate(R.layout.dialog_banned_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBannedCommitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run from iv_banned_dialog_close to view_bottom_line2. Each null breaks out of
    // this block with id still holding the id that failed.
    missingId: {
      id = R.id.iv_banned_dialog_close;
      ImageView ivBannedDialogClose = rootView.findViewById(id);
      if (ivBannedDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_banned_commit_msg;
      TextView tvBannedCommitMsg = rootView.findViewById(id);
      if (tvBannedCommitMsg == null) {
        break missingId;
      }

      id = R.id.tv_banned_commit_title;
      TextView tvBannedCommitTitle = rootView.findViewById(id);
      if (tvBannedCommitTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_banned_cancel;
      TextView tvDialogBannedCancel = rootView.findViewById(id);
      if (tvDialogBannedCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_banned_commit;
      TextView tvDialogBannedCommit = rootView.findViewById(id);
      if (tvDialogBannedCommit == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_bottom_line2;
      View viewBottomLine2 = rootView.findViewById(id);
      if (viewBottomLine2 == null) {
        break missingId;
      }

      return new DialogBannedCommitBinding((ConstraintLayout) rootView, ivBannedDialogClose,
          tvBannedCommitMsg, tvBannedCommitTitle, tvDialogBannedCancel, tvDialogBannedCommit,
          viewBottomLine, viewBottomLine2);
    }
    // For example, a layout with the first six views but no view_bottom_line2 leaves id at that
    // id, and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
