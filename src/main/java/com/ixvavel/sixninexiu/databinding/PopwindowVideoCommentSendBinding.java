/*
 * Binds the popwindow_video_comment_send layout, whose root is a RelativeLayout, so callers reach
 * its six child views through fields instead of their own lookups. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout and then calls bind. bind can
 * also be called directly on a tree that is already inflated. bind resolves every ID against the
 * root and constructs the object only when each one is found. The fields are final and set once in
 * the private constructor, so a binding never changes which views it points to.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.emoji.EmojiView;

public final class PopwindowVideoCommentSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmojiView emojiView;

  @NonNull
  public final EditText etChatInput;

  @NonNull
  public final ImageView inputSendIv;

  /**
   * Looked up as a plain View with no cast, so a widget of any type with the ID layout_view
   * satisfies it.
   */
  @NonNull
  public final View layoutView;

  @NonNull
  public final ImageView liveFaceIcon;

  @NonNull
  public final LinearLayout lyInputLauout;

  private PopwindowVideoCommentSendBinding(@NonNull RelativeLayout rootView,
      @NonNull EmojiView emojiView, @NonNull EditText etChatInput, @NonNull ImageView inputSendIv,
      @NonNull View layoutView, @NonNull ImageView liveFaceIcon,
      @NonNull LinearLayout lyInputLauout) {
    this.rootView = rootView;
    this.emojiView = emojiView;
    this.etChatInput = etChatInput;
    this.inputSendIv = inputSendIv;
    this.layoutView = layoutView;
    this.liveFaceIcon = liveFaceIcon;
    this.lyInputLauout = lyInputLauout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowVideoCommentSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowVideoCommentSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only supplying layout parameters. When attachToParent is
    // true, the root is added to parent before bind runs, so a bind failure still leaves it
    // attached.
    View root = inflater.inflate(R.layout.popwindow_video_comment_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowVideoCommentSendBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      id = R.id.emoji_view;
      // Each cast assumes the layout declares that widget type under the ID. A mismatch throws
      // ClassCastException here rather than the NullPointerException below.
      EmojiView emojiView = (EmojiView) rootView.findViewById(id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.et_chat_input;
      EditText etChatInput = (EditText) rootView.findViewById(id);
      if (etChatInput == null) {
        break missingId;
      }

      id = R.id.input_send_iv;
      ImageView inputSendIv = (ImageView) rootView.findViewById(id);
      if (inputSendIv == null) {
        break missingId;
      }

      id = R.id.layout_view;
      View layoutView = rootView.findViewById(id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.live_face_icon;
      ImageView liveFaceIcon = (ImageView) rootView.findViewById(id);
      if (liveFaceIcon == null) {
        break missingId;
      }

      id = R.id.ly_input_lauout;
      LinearLayout lyInputLauout = (LinearLayout) rootView.findViewById(id);
      if (lyInputLauout == null) {
        break missingId;
      }

      return new PopwindowVideoCommentSendBinding((RelativeLayout) rootView, emojiView, etChatInput,
          inputSendIv, layoutView, liveFaceIcon, lyInputLauout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
