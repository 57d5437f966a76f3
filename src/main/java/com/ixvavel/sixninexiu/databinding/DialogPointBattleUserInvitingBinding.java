/*
 * Binds the views of the dialog_point_battle_user_inviting layout to final typed fields. The
 * inflate overloads create the tree and hand it to bind, which finds five views by ID under the
 * LinearLayout root and passes them to the private constructor. A binding exists only when all
 * five are found. Its fields stay fixed for its lifetime.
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

public final class DialogPointBattleUserInvitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView pointBattleBgIv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvInviteSubtitle;

  private DialogPointBattleUserInvitingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView ivClose,
      @NonNull ImageView pointBattleBgIv, @NonNull TextView title,
      @NonNull TextView tvInviteSubtitle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.ivClose = ivClose;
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
  public static DialogPointBattleUserInvitingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointBattleUserInvitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching happens afterwards, and
    // only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_point_battle_user_inviting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointBattleUserInvitingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id records the ID currently being looked up, so a break leaves it naming the missing view.
      // For example, if containerLayout and ivClose exist but pointBattleBgIv does not, the
      // message names pointBattleBgIv.
      id = R.id.containerLayout;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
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

      id = R.id.tvInviteSubtitle;
      TextView tvInviteSubtitle = rootView.findViewById(id);
      if (tvInviteSubtitle == null) {
        break missingId;
      }

      return new DialogPointBattleUserInvitingBinding((LinearLayout) rootView, containerLayout,
          ivClose, pointBattleBgIv, title, tvInviteSubtitle);
    }
    // Reached only by a break, with id holding the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
