/*
 * Binds the dialog_img_up_load layout into one holder: a ConstraintLayout with two Group helpers,
 * a ChatProgressView, an image and several text views. bind searches the ten ids in a fixed order
 * and constructs the holder only after every lookup succeeds. The first failing id is turned into
 * its resource name and thrown in a NullPointerException. Both inflate overloads reach the same
 * bind, so the checks apply however the tree is built.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ChatProgressView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogImgUpLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so its visibility and elevation are applied to every view it
   * references in the layout.
   */
  @NonNull
  public final Group gpDone;

  @NonNull
  public final Group gpUpload;

  @NonNull
  public final ImageView ivUploadDone;

  /**
   * A custom view class; bind only finds and casts it and sets no progress value.
   */
  @NonNull
  public final ChatProgressView progressView;

  @NonNull
  public final TextView tvDoneHint;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Typed as RoundTextView, so the lookup casts to that class, and a plain TextView with
   * tv_update_done would fail with ClassCastException.
   */
  @NonNull
  public final RoundTextView tvUpdateDone;

  private DialogImgUpLoadBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpDone,
      @NonNull Group gpUpload, @NonNull ImageView ivUploadDone,
      @NonNull ChatProgressView progressView, @NonNull TextView tvDoneHint,
      @NonNull TextView tvHint1, @NonNull TextView tvHint2, @NonNull TextView tvNum,
      @NonNull TextView tvUpdate, @NonNull RoundTextView tvUpdateDone) {
    this.rootView = rootView;
    this.gpDone = gpDone;
    this.gpUpload = gpUpload;
    this.ivUploadDone = ivUploadDone;
    this.progressView = progressView;
    this.tvDoneHint = tvDoneHint;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvNum = tvNum;
    this.tvUpdate = tvUpdate;
    this.tvUpdateDone = tvUpdateDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgUpLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgUpLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed, but attachment is left to addView, so bind receives the inflated
    // ConstraintLayout rather than parent.
    View root = inflater.inflate(R.layout.dialog_img_up_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgUpLoadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Groups are looked up like any other view because they are View subclasses placed in the
      // layout with their own ids.
      id = R.id.gp_done;
      Group gpDone = rootView.findViewById(id);
      if (gpDone == null) {
        break missingId;
      }

      id = R.id.gp_upload;
      Group gpUpload = rootView.findViewById(id);
      if (gpUpload == null) {
        break missingId;
      }

      id = R.id.iv_upload_done;
      ImageView ivUploadDone = rootView.findViewById(id);
      if (ivUploadDone == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ChatProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_done_hint;
      TextView tvDoneHint = rootView.findViewById(id);
      if (tvDoneHint == null) {
        break missingId;
      }

      // tv_hint1 and tv_hint2 are separate ids, each checked on its own, so missing either one
      // aborts the bind.
      id = R.id.tv_hint1;
      TextView tvHint1 = rootView.findViewById(id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = rootView.findViewById(id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_done;
      RoundTextView tvUpdateDone = rootView.findViewById(id);
      if (tvUpdateDone == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. The ten children
      // follow in the constructor's order.
      return new DialogImgUpLoadBinding((ConstraintLayout) rootView, gpDone, gpUpload, ivUploadDone,
          progressView, tvDoneHint, tvHint1, tvHint2, tvNum, tvUpdate, tvUpdateDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
