/*
 * Wraps the dialog_new_user_egg_record layout so callers reach its six required child views
 * through typed final fields instead of repeated lookups. Callers either call inflate, which
 * builds the layout and passes its root to bind, or pass an existing root to bind directly. bind
 * resolves each id in turn and builds an instance only when every lookup succeeds; otherwise it
 * throws. An instance holds nothing beyond these view references.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogNewUserEggRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to ConstraintLayout before storing it, so a
   * layout with a different top element fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintEmpty;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView recyRecord;

  @NonNull
  public final ImageView tvTitle;

  private DialogNewUserEggRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintEmpty, @NonNull ConstraintLayout dialogContainer,
      @NonNull ImageView ivCancel, @NonNull ImageView ivEmpty, @NonNull RecyclerView recyRecord,
      @NonNull ImageView tvTitle) {
    this.rootView = rootView;
    this.constraintEmpty = constraintEmpty;
    this.dialogContainer = dialogContainer;
    this.ivCancel = ivCancel;
    this.ivEmpty = ivEmpty;
    this.recyRecord = recyRecord;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserEggRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no parent-derived layout params
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserEggRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with false lets the inflater build layout params from it, and
    // the addView below does the attaching; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_user_egg_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserEggRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order: with both iv_cancel and recyRecord absent, id still holds
    // iv_cancel when the break happens, so only that one is reported.
    missingId: {
      id = R.id.constraintEmpty;
      ConstraintLayout constraintEmpty = rootView.findViewById(id);
      if (constraintEmpty == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.recyRecord;
      RecyclerView recyRecord = rootView.findViewById(id);
      if (recyRecord == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ImageView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNewUserEggRecordBinding((ConstraintLayout) rootView, constraintEmpty,
          dialogContainer, ivCancel, ivEmpty, recyRecord, tvTitle);
    }
    // Converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
