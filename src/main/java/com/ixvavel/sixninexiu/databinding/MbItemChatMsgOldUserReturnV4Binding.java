/*
 * Gives typed access to the mb_item_chat_msg_old_user_return_v4 layout: its ConstraintLayout root,
 * an inner ConstraintLayout, and an OldUserInteractionChatView. inflate creates the tree and hands
 * the root to bind. bind casts the root, finds the two children by id in order and builds the
 * binding. The first child that is absent ends binding with a NullPointerException naming it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.OldUserInteractionChatView;

public final class MbItemChatMsgOldUserReturnV4Binding implements ViewBinding {
  /**
   * This is the same object as chatItemContainer, and it is the view returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatItemContainer;

  @NonNull
  public final ConstraintLayout llChatContainer;

  @NonNull
  public final OldUserInteractionChatView oldUserInteractionChatView;

  private MbItemChatMsgOldUserReturnV4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatItemContainer, @NonNull ConstraintLayout llChatContainer,
      @NonNull OldUserInteractionChatView oldUserInteractionChatView) {
    this.rootView = rootView;
    this.chatItemContainer = chatItemContainer;
    this.llChatContainer = llChatContainer;
    this.oldUserInteractionChatView = oldUserInteractionChatView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemChatMsgOldUserReturnV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemChatMsgOldUserReturnV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // without adding it. inflate therefore returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.mb_item_chat_msg_old_user_return_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemChatMsgOldUserReturnV4Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The root is used directly as chatItemContainer. A root of another type throws
      // ClassCastException here, ahead of any missing-view check.
      ConstraintLayout chatItemContainer = (ConstraintLayout) rootView;

      id = R.id.llChatContainer;
      ConstraintLayout llChatContainer = rootView.findViewById(id);
      if (llChatContainer == null) {
        break missingId;
      }

      // A view under this id that is not an OldUserInteractionChatView throws ClassCastException
      // on assignment instead of reaching the missing-view message.
      id = R.id.oldUserInteractionChatView;
      OldUserInteractionChatView oldUserInteractionChatView = rootView.findViewById(id);
      if (oldUserInteractionChatView == null) {
        break missingId;
      }

      // This is reached only after both lookups succeed, so every field handed to the constructor
      // is non-null.
      return new MbItemChatMsgOldUserReturnV4Binding((ConstraintLayout) rootView, chatItemContainer,
          llChatContainer, oldUserInteractionChatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
