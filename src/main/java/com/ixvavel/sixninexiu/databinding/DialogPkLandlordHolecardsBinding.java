/*
 * Inflates the dialog_pk_landlord_holecards layout and exposes its seven required child views as
 * final fields, next to a ConstraintLayout root. Both inflate overloads end in bind. bind looks up
 * each id in a fixed order and either builds the binding or throws as soon as one view is absent,
 * so every instance that exists has all fields set. getRoot returns the same view that bind
 * received.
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

public final class DialogPkLandlordHolecardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogCloseIv;

  @NonNull
  public final TextView holecardTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ImageView poker1;

  @NonNull
  public final ImageView poker2;

  @NonNull
  public final ImageView poker3;

  @NonNull
  public final ConstraintLayout rclUserMedal;

  /**
   * Private, so bind is the only caller, and it passes views it has already null-checked.
   */
  private DialogPkLandlordHolecardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogCloseIv, @NonNull TextView holecardTv, @NonNull TextView nickNameTv,
      @NonNull ImageView poker1, @NonNull ImageView poker2, @NonNull ImageView poker3,
      @NonNull ConstraintLayout rclUserMedal) {
    this.rootView = rootView;
    this.dialogCloseIv = dialogCloseIv;
    this.holecardTv = holecardTv;
    this.nickNameTv = nickNameTv;
    this.poker1 = poker1;
    this.poker2 = poker2;
    this.poker3 = poker3;
    this.rclUserMedal = rclUserMedal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkLandlordHolecardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is not added to any container and gets no
    // layout params resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkLandlordHolecardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root rather than the
    // parent, and attaching is then done by hand. Passing attachToParent as true needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_pk_landlord_holecards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkLandlordHolecardsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.dialog_close_iv;
      ImageView dialogCloseIv = rootView.findViewById(id);
      if (dialogCloseIv == null) {
        break missingId;
      }

      id = R.id.holecardTv;
      TextView holecardTv = rootView.findViewById(id);
      if (holecardTv == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.poker1;
      ImageView poker1 = rootView.findViewById(id);
      if (poker1 == null) {
        break missingId;
      }

      id = R.id.poker2;
      ImageView poker2 = rootView.findViewById(id);
      if (poker2 == null) {
        break missingId;
      }

      id = R.id.poker3;
      ImageView poker3 = rootView.findViewById(id);
      if (poker3 == null) {
        break missingId;
      }

      id = R.id.rcl_user_medal;
      ConstraintLayout rclUserMedal = rootView.findViewById(id);
      if (rclUserMedal == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout; a root of any other type throws
      // ClassCastException instead of producing a binding.
      return new DialogPkLandlordHolecardsBinding((ConstraintLayout) rootView, dialogCloseIv,
          holecardTv, nickNameTv, poker1, poker2, poker3, rclUserMedal);
    }
    // Example: if poker2 is absent, id is still R.id.poker2 here, and the message ends with that
    // resource name in the package:id/poker2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
