/*
 * Binds the ns_tencentim_conversation_newlayout layout: a LinearLayout root holding a
 * ConversationLayout, the greet title, text and image views, their RelativeLayout, and a live
 * message container. inflate loads the layout detached and, when attachToParent is true, adds it
 * to the given parent before calling bind. bind looks up all six IDs in a fixed order and builds
 * the binding only when every one is present. Otherwise it throws an exception that names the
 * first missing ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public final class NsTencentimConversationNewlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ConversationLayout, so bind casts the found view to that class, and any other view
   * class under this ID fails with ClassCastException.
   */
  @NonNull
  public final ConversationLayout conversationLayout;

  @NonNull
  public final TextView greetContentTv;

  @NonNull
  public final ImageView greetIv;

  @NonNull
  public final TextView greetTitle;

  @NonNull
  public final LinearLayout liveMessageLayout;

  @NonNull
  public final RelativeLayout messagecenterGreetLayout;

  /**
   * Private; every argument comes from a successful lookup in bind.
   */
  private NsTencentimConversationNewlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationLayout conversationLayout, @NonNull TextView greetContentTv,
      @NonNull ImageView greetIv, @NonNull TextView greetTitle,
      @NonNull LinearLayout liveMessageLayout, @NonNull RelativeLayout messagecenterGreetLayout) {
    this.rootView = rootView;
    this.conversationLayout = conversationLayout;
    this.greetContentTv = greetContentTv;
    this.greetIv = greetIv;
    this.greetTitle = greetTitle;
    this.liveMessageLayout = liveMessageLayout;
    this.messagecenterGreetLayout = messagecenterGreetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsTencentimConversationNewlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsTencentimConversationNewlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ns_tencentim_conversation_newlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsTencentimConversationNewlayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.conversation_layout;
      ConversationLayout conversationLayout = (ConversationLayout) rootView.findViewById(id);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.greetContentTv;
      TextView greetContentTv = (TextView) rootView.findViewById(id);
      if (greetContentTv == null) {
        break missingId;
      }

      id = R.id.greetIv;
      ImageView greetIv = (ImageView) rootView.findViewById(id);
      if (greetIv == null) {
        break missingId;
      }

      id = R.id.greetTitle;
      TextView greetTitle = (TextView) rootView.findViewById(id);
      if (greetTitle == null) {
        break missingId;
      }

      id = R.id.live_message_layout;
      LinearLayout liveMessageLayout = (LinearLayout) rootView.findViewById(id);
      if (liveMessageLayout == null) {
        break missingId;
      }

      id = R.id.messagecenter_greet_layout;
      RelativeLayout messagecenterGreetLayout = (RelativeLayout) rootView.findViewById(id);
      if (messagecenterGreetLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new NsTencentimConversationNewlayoutBinding((LinearLayout) rootView, conversationLayout,
          greetContentTv, greetIv, greetTitle, liveMessageLayout, messagecenterGreetLayout);
    }
    // Example: if conversation_layout and the three greet views are found but live_message_layout
    // is not, id holds R.id.live_message_layout and messagecenter_greet_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
