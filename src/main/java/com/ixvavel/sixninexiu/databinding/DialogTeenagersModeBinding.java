/*
 * Inflates or wraps the dialog_teenagers_mode layout and exposes a commit text, a Group, a
 * second-line text, two AlignTextView fields and a nested ConstraintLayout. inflate builds the
 * tree and passes it to bind. bind resolves the six children by ID in order and returns the holder
 * only if all are found; otherwise it throws with the missing ID's name. Callers fill the texts
 * and use the Group to show or hide several views together.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.AlignTextView;

public final class DialogTeenagersModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogTouristsCommit;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group gpTeenagers;

  @NonNull
  public final TextView tvDialogLine2;

  /**
   * Typed as the app's own AlignTextView, and bind casts to it, so the layout must declare that
   * class for tv_dialog_message and tv_dialog_title.
   */
  @NonNull
  public final AlignTextView tvDialogMessage;

  @NonNull
  public final AlignTextView tvDialogTitle;

  /**
   * A ConstraintLayout child distinct from rootView, found by the view_tourists ID.
   */
  @NonNull
  public final ConstraintLayout viewTourists;

  /**
   * Reached only from bind with six non-null views, so no public field is ever null.
   */
  private DialogTeenagersModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogTouristsCommit, @NonNull Group gpTeenagers,
      @NonNull TextView tvDialogLine2, @NonNull AlignTextView tvDialogMessage,
      @NonNull AlignTextView tvDialogTitle, @NonNull ConstraintLayout viewTourists) {
    this.rootView = rootView;
    this.dialogTouristsCommit = dialogTouristsCommit;
    this.gpTeenagers = gpTeenagers;
    this.tvDialogLine2 = tvDialogLine2;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
    this.viewTourists = viewTourists;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeenagersModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenagersModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only, and the addView below attaches, requiring a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_teenagers_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenagersModeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being resolved; for example, if gp_teenagers is missing,
    // dialog_tourists_commit passes, id is R.id.gp_teenagers, and the exception names it.
    missingId: {
      id = R.id.dialog_tourists_commit;
      TextView dialogTouristsCommit = (TextView) rootView.findViewById(id);
      if (dialogTouristsCommit == null) {
        break missingId;
      }

      id = R.id.gp_teenagers;
      Group gpTeenagers = (Group) rootView.findViewById(id);
      if (gpTeenagers == null) {
        break missingId;
      }

      id = R.id.tv_dialog_line2;
      TextView tvDialogLine2 = (TextView) rootView.findViewById(id);
      if (tvDialogLine2 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      AlignTextView tvDialogMessage = (AlignTextView) rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      AlignTextView tvDialogTitle = (AlignTextView) rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.view_tourists;
      ConstraintLayout viewTourists = (ConstraintLayout) rootView.findViewById(id);
      if (viewTourists == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout; otherwise ClassCastException is thrown
      // instead of the missing-ID exception.
      return new DialogTeenagersModeBinding((ConstraintLayout) rootView, dialogTouristsCommit,
          gpTeenagers, tvDialogLine2, tvDialogMessage, tvDialogTitle, viewTourists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
