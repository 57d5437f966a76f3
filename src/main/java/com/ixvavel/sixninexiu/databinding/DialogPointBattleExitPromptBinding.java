/*
 * Wraps the dialog_point_battle_exit_prompt layout, a LinearLayout root with six children, in
 * typed final fields. inflate creates the tree and passes the root to bind. bind looks up the
 * children in a fixed order and throws a NullPointerException naming the first ID it cannot find;
 * otherwise it hands them, with the root, to the private constructor. The lookups search only the
 * given root, so IDs such as cancel_tv that the invite dialog also uses find only views in this
 * tree.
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

public final class DialogPointBattleExitPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, as is inviteTv. The views under cancel_tv and invite_tv must be ImageView
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView cancelTv;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView inviteTv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView pointBattleBgIv;

  @NonNull
  public final TextView title;

  private DialogPointBattleExitPromptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelTv, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView inviteTv, @NonNull ImageView ivClose, @NonNull ImageView pointBattleBgIv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.containerLayout = containerLayout;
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
  public static DialogPointBattleExitPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointBattleExitPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not parent, is returned. parent still supplies
    // LayoutParams when it is non-null.
    View root = inflater.inflate(R.layout.dialog_point_battle_exit_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointBattleExitPromptBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any null result leaves this block for the throw, with id still set to the ID that failed. If
    // cancel_tv and container_layout resolve but invite_tv does not, the error names invite_tv.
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

      id = R.id.pointBattleBgIv;
      ImageView pointBattleBgIv = rootView.findViewById(id);
      if (pointBattleBgIv == null) {
        break missingId;
      }

      // This ID constant comes from com.therouter.R instead of the app's R. The layout's title
      // view must therefore carry the ID value that this constant holds.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed; any other root type throws
      // ClassCastException here.
      return new DialogPointBattleExitPromptBinding((LinearLayout) rootView, cancelTv,
          containerLayout, inviteTv, ivClose, pointBattleBgIv, title);
    }
    // getResourceName gives the package:type/entry form of the failing ID, for example a name
    // ending in id/invite_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
