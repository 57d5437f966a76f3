/*
 * Binds one inflated layout whose root is a FrameLayout and exposes its three text views as typed
 * final fields. Both inflate methods create the view tree and hand it to bind. bind looks up each
 * text view by id in a fixed order and throws an exception naming the first one it cannot find.
 * The constructor is private, so a binding exists only after all three lookups succeed.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MessageAdapterAddFriendTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chatAddFriendContent;

  @NonNull
  public final TextView tvChatAddFriendAgree;

  @NonNull
  public final TextView tvChatAddFriendIgnore;

  private MessageAdapterAddFriendTipsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chatAddFriendContent, @NonNull TextView tvChatAddFriendAgree,
      @NonNull TextView tvChatAddFriendIgnore) {
    this.rootView = rootView;
    this.chatAddFriendContent = chatAddFriendContent;
    this.tvChatAddFriendAgree = tvChatAddFriendAgree;
    this.tvChatAddFriendIgnore = tvChatAddFriendIgnore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterAddFriendTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterAddFriendTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching happens below. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.message_adapter_add_friend_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterAddFriendTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break reaches the throw below, with id holding the lookup that came
    // back null.
    missingId: {
      id = R.id.chat_add_friend_content;
      TextView chatAddFriendContent = rootView.findViewById(id);
      if (chatAddFriendContent == null) {
        break missingId;
      }

      id = R.id.tv_chat_add_friend_agree;
      TextView tvChatAddFriendAgree = rootView.findViewById(id);
      if (tvChatAddFriendAgree == null) {
        break missingId;
      }

      id = R.id.tv_chat_add_friend_ignore;
      TextView tvChatAddFriendIgnore = rootView.findViewById(id);
      if (tvChatAddFriendIgnore == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a FrameLayout with all
      // three children present fails here with a ClassCastException.
      return new MessageAdapterAddFriendTipsBinding((FrameLayout) rootView, chatAddFriendContent,
          tvChatAddFriendAgree, tvChatAddFriendIgnore);
    }
    // For example, if chat_add_friend_content is found but tv_chat_add_friend_agree is not, the
    // exception message names tv_chat_add_friend_agree by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
