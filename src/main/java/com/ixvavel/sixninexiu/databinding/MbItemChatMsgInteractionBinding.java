/*
 * Gives typed access to the mb_item_chat_msg_interaction layout: its ConstraintLayout root, an
 * inner ConstraintLayout, and a NewUserInteractionChatView. inflate creates the tree and hands the
 * root to bind. bind casts the root first, then finds the two children by id and builds the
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
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;

public final class MbItemChatMsgInteractionBinding implements ViewBinding {
  /**
   * This is the same object as chatItemContainer, exposed through getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatItemContainer;

  @NonNull
  public final ConstraintLayout llChatContainer;

  @NonNull
  public final NewUserInteractionChatView newUserInteractionView;

  private MbItemChatMsgInteractionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatItemContainer, @NonNull ConstraintLayout llChatContainer,
      @NonNull NewUserInteractionChatView newUserInteractionView) {
    this.rootView = rootView;
    this.chatItemContainer = chatItemContainer;
    this.llChatContainer = llChatContainer;
    this.newUserInteractionView = newUserInteractionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemChatMsgInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemChatMsgInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Adding the root to the
    // parent is left to the check below.
    View root = inflater.inflate(R.layout.mb_item_chat_msg_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemChatMsgInteractionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The root doubles as chatItemContainer without any lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, before either id is checked.
      ConstraintLayout chatItemContainer = (ConstraintLayout) rootView;

      id = R.id.llChatContainer;
      ConstraintLayout llChatContainer = rootView.findViewById(id);
      if (llChatContainer == null) {
        break missingId;
      }

      id = R.id.newUserInteractionView;
      // A view found under this id that is not a NewUserInteractionChatView makes the assignment
      // throw ClassCastException, so that case never reaches the missing-view message.
      NewUserInteractionChatView newUserInteractionView = rootView.findViewById(id);
      if (newUserInteractionView == null) {
        break missingId;
      }

      return new MbItemChatMsgInteractionBinding((ConstraintLayout) rootView, chatItemContainer,
          llChatContainer, newUserInteractionView);
    }
    // For example, if newUserInteractionView is absent, id still holds its value from the last
    // assignment, and the exception names that entry rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
