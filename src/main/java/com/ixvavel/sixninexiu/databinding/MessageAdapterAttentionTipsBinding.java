/*
 * Binds one inflated layout whose root is a RelativeLayout and exposes its two text views as typed
 * final fields. The inflate methods create the view tree and delegate to bind. bind finds
 * btn_chat_attention and then chat_attention_content by id, and it throws an exception naming the
 * first one that is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MessageAdapterAttentionTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnChatAttention;

  @NonNull
  public final TextView chatAttentionContent;

  private MessageAdapterAttentionTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnChatAttention, @NonNull TextView chatAttentionContent) {
    this.rootView = rootView;
    this.btnChatAttention = btnChatAttention;
    this.chatAttentionContent = chatAttentionContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterAttentionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterAttentionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. If attachToParent is true, parent must be
    // non-null, or the addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.message_adapter_attention_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterAttentionTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this block goes to the throw after it, with id set to the view that was not
    // found.
    missingId: {
      id = R.id.btn_chat_attention;
      TextView btnChatAttention = rootView.findViewById(id);
      if (btnChatAttention == null) {
        break missingId;
      }

      id = R.id.chat_attention_content;
      TextView chatAttentionContent = rootView.findViewById(id);
      if (chatAttentionContent == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a RelativeLayout then
      // fails with a ClassCastException, not with the missing-view message.
      return new MessageAdapterAttentionTipsBinding((RelativeLayout) rootView, btnChatAttention,
          chatAttentionContent);
    }
    // For example, if btn_chat_attention is found but chat_attention_content is not, id holds the
    // second id, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
