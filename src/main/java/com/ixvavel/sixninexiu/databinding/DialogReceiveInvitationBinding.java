/*
 * Turns the dialog_receive_invitation layout into one holder of typed view references. inflate
 * builds the tree and passes its root to bind. bind resolves eleven views by id, including two
 * ConstraintLayout helpers, a Group and a Guideline, and creates the instance only when each one
 * is found. The root must be the app's RoundConstraintLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogReceiveInvitationBinding implements ViewBinding {
  /**
   * The root type is RoundConstraintLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView checkBox;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references. It is itself a View,
   * so findViewById finds it like any other child.
   */
  @NonNull
  public final Group gpFriendPartyCheck;

  /**
   * A Guideline is a ConstraintLayout helper view used as an anchor for constraints. It is bound
   * here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView ivHeadLeft;

  @NonNull
  public final ImageView ivHeadRight;

  /**
   * The accept and refuse buttons are RoundTextView. If the layout uses a different class under
   * these ids, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView tvAcceptInvitation;

  @NonNull
  public final TextView tvCheckHint;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final RoundTextView tvRefuseInvitation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVs;

  /**
   * Private, and invoked only by bind after all eleven lookups have returned non-null.
   */
  private DialogReceiveInvitationBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView checkBox, @NonNull Group gpFriendPartyCheck, @NonNull Guideline guide,
      @NonNull ImageView ivHeadLeft, @NonNull ImageView ivHeadRight,
      @NonNull RoundTextView tvAcceptInvitation, @NonNull TextView tvCheckHint,
      @NonNull TextView tvCountDown, @NonNull RoundTextView tvRefuseInvitation,
      @NonNull TextView tvTitle, @NonNull TextView tvVs) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.gpFriendPartyCheck = gpFriendPartyCheck;
    this.guide = guide;
    this.ivHeadLeft = ivHeadLeft;
    this.ivHeadRight = ivHeadRight;
    this.tvAcceptInvitation = tvAcceptInvitation;
    this.tvCheckHint = tvCheckHint;
    this.tvCountDown = tvCountDown;
    this.tvRefuseInvitation = tvRefuseInvitation;
    this.tvTitle = tvTitle;
    this.tvVs = tvVs;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root's XML layout params are not applied until a container
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. This root is what bind
    // expects to receive.
    View root = inflater.inflate(R.layout.dialog_receive_invitation, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveInvitationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // The ids are checked in alphabetical order. Each failed check jumps past the return, with id
    // holding the id that failed.
    missingId: {
      id = R.id.checkBox;
      ImageView checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.gpFriendPartyCheck;
      Group gpFriendPartyCheck = rootView.findViewById(id);
      if (gpFriendPartyCheck == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.ivHeadLeft;
      ImageView ivHeadLeft = rootView.findViewById(id);
      if (ivHeadLeft == null) {
        break missingId;
      }

      id = R.id.ivHeadRight;
      ImageView ivHeadRight = rootView.findViewById(id);
      if (ivHeadRight == null) {
        break missingId;
      }

      id = R.id.tvAcceptInvitation;
      RoundTextView tvAcceptInvitation = rootView.findViewById(id);
      if (tvAcceptInvitation == null) {
        break missingId;
      }

      id = R.id.tvCheckHint;
      TextView tvCheckHint = rootView.findViewById(id);
      if (tvCheckHint == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvRefuseInvitation;
      RoundTextView tvRefuseInvitation = rootView.findViewById(id);
      if (tvRefuseInvitation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVs;
      TextView tvVs = rootView.findViewById(id);
      if (tvVs == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RoundConstraintLayout, even if all eleven
      // views were found.
      return new DialogReceiveInvitationBinding((RoundConstraintLayout) rootView, checkBox,
          gpFriendPartyCheck, guide, ivHeadLeft, ivHeadRight, tvAcceptInvitation, tvCheckHint,
          tvCountDown, tvRefuseInvitation, tvTitle, tvVs);
    }
    // Example: if only tvVs is absent, the first ten checks pass, id equals R.id.tvVs, and the
    // message ends with package:id/tvVs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
