/*
 * Wraps the medal dialog layout in a holder exposing seven typed child views: five images and two
 * texts. Callers either inflate the layout, which then goes through bind, or hand bind an already
 * inflated root. bind checks each view in a fixed order and stops at the first absent one, so only
 * one missing id is ever reported even when several views are absent.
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

public final class DialogUserGetMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivGoUserMedal;

  @NonNull
  public final ImageView ivUserMedal;

  @NonNull
  public final ImageView ivUserMedalBottomBg;

  @NonNull
  public final ImageView ivUserMedalNameBg;

  @NonNull
  public final TextView tvUserMedalName;

  @NonNull
  public final TextView tvUserMedalTitle;

  private DialogUserGetMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull ImageView ivGoUserMedal,
      @NonNull ImageView ivUserMedal, @NonNull ImageView ivUserMedalBottomBg,
      @NonNull ImageView ivUserMedalNameBg, @NonNull TextView tvUserMedalName,
      @NonNull TextView tvUserMedalTitle) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.ivGoUserMedal = ivGoUserMedal;
    this.ivUserMedal = ivUserMedal;
    this.ivUserMedalBottomBg = ivUserMedalBottomBg;
    this.ivUserMedalNameBg = ivUserMedalNameBg;
    this.tvUserMedalName = tvUserMedalName;
    this.tvUserMedalTitle = tvUserMedalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserGetMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached; the caller must add it or hand it to a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserGetMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. With attachToParent true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_user_get_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserGetMedalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order and id always holds the id last tried. After a break it therefore
    // names the missing view: if iv_user_medal is absent, id is R.id.iv_user_medal, and the close
    // and go views already found are discarded.
    missingId: {
      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = rootView.findViewById(id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_go_user_medal;
      ImageView ivGoUserMedal = rootView.findViewById(id);
      if (ivGoUserMedal == null) {
        break missingId;
      }

      id = R.id.iv_user_medal;
      ImageView ivUserMedal = rootView.findViewById(id);
      if (ivUserMedal == null) {
        break missingId;
      }

      id = R.id.iv_user_medal_bottom_bg;
      ImageView ivUserMedalBottomBg = rootView.findViewById(id);
      if (ivUserMedalBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_user_medal_name_bg;
      ImageView ivUserMedalNameBg = rootView.findViewById(id);
      if (ivUserMedalNameBg == null) {
        break missingId;
      }

      id = R.id.tv_user_medal_name;
      TextView tvUserMedalName = rootView.findViewById(id);
      if (tvUserMedalName == null) {
        break missingId;
      }

      id = R.id.tv_user_medal_title;
      TextView tvUserMedalTitle = rootView.findViewById(id);
      if (tvUserMedalTitle == null) {
        break missingId;
      }

      // The root must be the ConstraintLayout at the top of the layout. A different root type
      // throws ClassCastException here rather than the missing-view exception.
      return new DialogUserGetMedalBinding((ConstraintLayout) rootView, ivCloseDialog, ivGoUserMedal,
          ivUserMedal, ivUserMedalBottomBg, ivUserMedalNameBg, tvUserMedalName, tvUserMedalTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // The failure is raised as NullPointerException, not as an Android resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
