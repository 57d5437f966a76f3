/*
 * Binds the dialog_congratulations_obtain layout, rooted at a ConstraintLayout, to four image
 * views and one TextView. The two inflate overloads feed the inflated root into bind. bind
 * resolves each child by id and calls the private constructor only when all five were found. Three
 * image fields are AppCompatImageView while conObtainDismissIv is a plain ImageView, so the layout
 * is held to different types for those ids. Any missing view aborts with a NullPointerException
 * naming the first absent id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogCongratulationsObtainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView conObtainBgIv;

  @NonNull
  public final ImageView conObtainDismissIv;

  @NonNull
  public final AppCompatImageView conObtainIv;

  @NonNull
  public final TextView conObtainTv;

  @NonNull
  public final AppCompatImageView dialogCongratulationsObtainIv;

  private DialogCongratulationsObtainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView conObtainBgIv, @NonNull ImageView conObtainDismissIv,
      @NonNull AppCompatImageView conObtainIv, @NonNull TextView conObtainTv,
      @NonNull AppCompatImageView dialogCongratulationsObtainIv) {
    this.rootView = rootView;
    this.conObtainBgIv = conObtainBgIv;
    this.conObtainDismissIv = conObtainDismissIv;
    this.conObtainIv = conObtainIv;
    this.conObtainTv = conObtainTv;
    this.dialogCongratulationsObtainIv = dialogCongratulationsObtainIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCongratulationsObtainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither sized for nor added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCongratulationsObtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_congratulations_obtain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCongratulationsObtainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.con_obtain_bg_iv;
      // If con_obtain_bg_iv exists but is a plain ImageView, this assignment throws
      // ClassCastException instead of reporting it missing.
      AppCompatImageView conObtainBgIv = rootView.findViewById(id);
      if (conObtainBgIv == null) {
        break missingId;
      }

      id = R.id.con_obtain_dismiss_iv;
      ImageView conObtainDismissIv = rootView.findViewById(id);
      if (conObtainDismissIv == null) {
        break missingId;
      }

      id = R.id.con_obtain_iv;
      AppCompatImageView conObtainIv = rootView.findViewById(id);
      if (conObtainIv == null) {
        break missingId;
      }

      id = R.id.con_obtain_tv;
      TextView conObtainTv = rootView.findViewById(id);
      if (conObtainTv == null) {
        break missingId;
      }

      id = R.id.dialog_congratulations_obtain_iv;
      AppCompatImageView dialogCongratulationsObtainIv = rootView.findViewById(id);
      if (dialogCongratulationsObtainIv == null) {
        break missingId;
      }

      // The ConstraintLayout cast on rootView throws ClassCastException for any other root type.
      return new DialogCongratulationsObtainBinding((ConstraintLayout) rootView, conObtainBgIv,
          conObtainDismissIv, conObtainIv, conObtainTv, dialogCongratulationsObtainIv);
    }
    // Example: with con_obtain_tv and dialog_congratulations_obtain_iv both absent, the break
    // happens at con_obtain_tv, so only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
