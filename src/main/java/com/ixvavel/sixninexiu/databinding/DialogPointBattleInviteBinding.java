/*
 * Holds typed references to the nine children of the dialog_point_battle_invite layout and to its
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind finds each child by
 * ID, stops at the first missing one with a NullPointerException, and otherwise constructs the
 * instance. Several IDs, such as cancel_tv, container_layout and iv_close, are the same constants
 * the exit-prompt dialog uses. The lookups only search the root passed in, so each binding finds
 * its own views.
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

public final class DialogPointBattleInviteBinding implements ViewBinding {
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

  /**
   * knowTv, cancelTv and inviteTv are all ImageView fields. The views under know_tv, cancel_tv and
   * invite_tv must be image views, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView knowTv;

  @NonNull
  public final ImageView pointBattleBgIv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvInviteSubtitle;

  private DialogPointBattleInviteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelTv, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView countDownTimeTv, @NonNull ImageView inviteTv, @NonNull ImageView ivClose,
      @NonNull ImageView knowTv, @NonNull ImageView pointBattleBgIv, @NonNull TextView title,
      @NonNull TextView tvInviteSubtitle) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.containerLayout = containerLayout;
    this.countDownTimeTv = countDownTimeTv;
    this.inviteTv = inviteTv;
    this.ivClose = ivClose;
    this.knowTv = knowTv;
    this.pointBattleBgIv = pointBattleBgIv;
    this.title = title;
    this.tvInviteSubtitle = tvInviteSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointBattleInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointBattleInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root is returned. The next lines add it to parent only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_point_battle_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointBattleInviteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in the order below and stop at the first null. If both know_tv and
    // tvInviteSubtitle were missing, only know_tv would be reported, because id holds R.id.know_tv
    // when the break leaves this block.
    missingId: {
      id = R.id.cancel_tv;
      ImageView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.countDownTimeTv;
      TextView countDownTimeTv = rootView.findViewById(id);
      if (countDownTimeTv == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      ImageView inviteTv = rootView.findViewById(id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.know_tv;
      ImageView knowTv = rootView.findViewById(id);
      if (knowTv == null) {
        break missingId;
      }

      id = R.id.pointBattleBgIv;
      ImageView pointBattleBgIv = rootView.findViewById(id);
      if (pointBattleBgIv == null) {
        break missingId;
      }

      // Like the exit prompt, this uses the title ID from com.therouter.R rather than the app's R.
      // The TextView in this layout must carry that constant's value.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvInviteSubtitle;
      TextView tvInviteSubtitle = rootView.findViewById(id);
      if (tvInviteSubtitle == null) {
        break missingId;
      }

      // Reached only after all nine children resolved. The cast assumes a LinearLayout root and
      // throws ClassCastException for any other root type.
      return new DialogPointBattleInviteBinding((LinearLayout) rootView, cancelTv, containerLayout,
          countDownTimeTv, inviteTv, ivClose, knowTv, pointBattleBgIv, title, tvInviteSubtitle);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
