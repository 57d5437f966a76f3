/*
 * Binds the message_info_chat_msg layout, whose root is a RelativeLayout, to its single
 * chat-content TextView. inflate inflates the layout and passes the root to bind, which fails with
 * a NullPointerException naming the id if that TextView is absent.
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

import com.zalvotia.ttad.video.R;

public final class MessageInfoChatMsgBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the bound view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvChatContent;

  private MessageInfoChatMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvChatContent) {
    this.rootView = rootView;
    this.tvChatContent = tvChatContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInfoChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInfoChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because the bare R here refers to com.zalvotia.ttad.video;
    // attaching, if asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.message_info_chat_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInfoChatMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      // This id comes from the imported com.zalvotia.ttad.video.R, and the lookup finds the view
      // only if that value equals the id in the layout.
      id = R.id.tv_chat_content;
      TextView tvChatContent = rootView.findViewById(id);
      if (tvChatContent == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a RelativeLayout.
      return new MessageInfoChatMsgBinding((RelativeLayout) rootView, tvChatContent);
    }
    // The id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
