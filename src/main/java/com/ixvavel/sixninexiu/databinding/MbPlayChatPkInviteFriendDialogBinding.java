/*
 * Binds the mb_play_chat_pk_invite_friend_dialog layout: a FrameLayout root holding two
 * RoundTextView controls, an ImageView and a TextView. inflate builds the view tree and hands it
 * to bind. bind resolves the four children by id and throws NullPointerException naming the first
 * one absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class MbPlayChatPkInviteFriendDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundTextView acceptInviteTv;

  @NonNull
  public final ImageView anchorIcon;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final RoundTextView refuseInviteTv;

  private MbPlayChatPkInviteFriendDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RoundTextView acceptInviteTv, @NonNull ImageView anchorIcon,
      @NonNull TextView anchorName, @NonNull RoundTextView refuseInviteTv) {
    this.rootView = rootView;
    this.acceptInviteTv = acceptInviteTv;
    this.anchorIcon = anchorIcon;
    this.anchorName = anchorName;
    this.refuseInviteTv = refuseInviteTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayChatPkInviteFriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form for callers with no container. The result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayChatPkInviteFriendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that attachment is decided only by attachToParent at the next step.
    // parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.mb_play_chat_pk_invite_friend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayChatPkInviteFriendDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order acceptInviteTv, anchorIcon, anchorName, refuseInviteTv. If both
    // anchorIcon and refuseInviteTv are absent, the message names anchorIcon, since the first
    // break wins.
    missingId: {
      id = R.id.acceptInviteTv;
      RoundTextView acceptInviteTv = rootView.findViewById(id);
      if (acceptInviteTv == null) {
        break missingId;
      }

      id = R.id.anchorIcon;
      ImageView anchorIcon = rootView.findViewById(id);
      if (anchorIcon == null) {
        break missingId;
      }

      id = R.id.anchorName;
      TextView anchorName = rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.refuseInviteTv;
      RoundTextView refuseInviteTv = rootView.findViewById(id);
      if (refuseInviteTv == null) {
        break missingId;
      }

      return new MbPlayChatPkInviteFriendDialogBinding((FrameLayout) rootView, acceptInviteTv,
          anchorIcon, anchorName, refuseInviteTv);
    }
    // getResourceName maps the numeric id kept in id to its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
