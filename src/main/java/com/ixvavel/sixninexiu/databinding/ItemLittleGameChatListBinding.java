/*
 * Binds the item_little_game_chat_list layout, looking up a TextView and a RoundConstraintLayout
 * by id and exposing them as final fields beside a ConstraintLayout root. The inflate overloads
 * build the tree and hand it to bind, which checks both ids in order and throws, naming the first
 * one it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ItemLittleGameChatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatMsgTv;

  @NonNull
  public final RoundConstraintLayout contentLayout;

  private ItemLittleGameChatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatMsgTv, @NonNull RoundConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.chatMsgTv = chatMsgTv;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so layout parameters come only from the XML.
   */
  @NonNull
  public static ItemLittleGameChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLittleGameChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the inflater still sizes the root for parent. An
    // attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_little_game_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLittleGameChatListBinding bind(@NonNull View rootView) {
    int id;
    // chatMsgTv is checked before content_layout, so when both are missing the message names
    // chatMsgTv.
    missingId: {
      id = R.id.chatMsgTv;
      TextView chatMsgTv = rootView.findViewById(id);
      if (chatMsgTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RoundConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemLittleGameChatListBinding((ConstraintLayout) rootView, chatMsgTv,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
