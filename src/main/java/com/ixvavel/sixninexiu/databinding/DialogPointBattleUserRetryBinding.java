/*
 * Binds the views of the dialog_point_battle_user_retry layout to final typed fields. Either
 * inflate overload builds the view tree and passes its root to bind, which looks up seven child
 * views by ID and hands them, with the LinearLayout root, to the private constructor. bind can
 * also wrap a tree that was inflated elsewhere. No binding is made unless every view is found, and
 * its fields never change afterwards.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogPointBattleUserRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelTv;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView countDownTimeTv;

  @NonNull
  public final ImageView inviteTv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView pointBattleBgIv;

  @NonNull
  public final TextView title;

  private DialogPointBattleUserRetryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelTv, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView countDownTimeTv, @NonNull ImageView inviteTv, @NonNull ImageView ivClose,
      @NonNull ImageView pointBattleBgIv, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.containerLayout = containerLayout;
    this.countDownTimeTv = countDownTimeTv;
    this.inviteTv = inviteTv;
    this.ivClose = ivClose;
    this.pointBattleBgIv = pointBattleBgIv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointBattleUserRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointBattleUserRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root while parent supplies its
    // layout parameters. Attaching by hand afterwards requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_point_battle_user_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointBattleUserRetryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves the failing ID in it. For example,
      // with cancelTv present and containerLayout absent, the message names containerLayout.
      id = R.id.cancelTv;
      ImageView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.countDownTimeTv;
      TextView countDownTimeTv = rootView.findViewById(id);
      if (countDownTimeTv == null) {
        break missingId;
      }

      id = R.id.inviteTv;
      ImageView inviteTv = rootView.findViewById(id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pointBattleBgIv;
      ImageView pointBattleBgIv = rootView.findViewById(id);
      if (pointBattleBgIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogPointBattleUserRetryBinding((LinearLayout) rootView, cancelTv, containerLayout,
          countDownTimeTv, inviteTv, ivClose, pointBattleBgIv, title);
    }
    // Only a break reaches this point, so id is the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
