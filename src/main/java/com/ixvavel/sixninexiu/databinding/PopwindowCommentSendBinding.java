/*
 * Wraps the view tree inflated from popwindow_comment_send, exposing its RelativeLayout root and
 * six child views as final fields so callers reach them without repeated lookups. Instances come
 * only from the static factories: inflate builds the tree and passes it to bind, and bind can also
 * wrap a tree inflated elsewhere. bind confirms each required view exists before construction, so
 * a returned binding never holds a null child.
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

public final class PopwindowCommentSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmojiView emojiView;

  @NonNull
  public final EditText etChatInput;

  @NonNull
  public final ImageView inputSendIv;

  @NonNull
  public final View layoutView;

  @NonNull
  public final ImageView liveFaceIcon;

  @NonNull
  public final LinearLayout lyInputLauout;

  private PopwindowCommentSendBinding(@NonNull RelativeLayout rootView,
      @NonNull EmojiView emojiView, @NonNull EditText etChatInput,
      @NonNull ImageView inputSendIv, @NonNull View layoutView, @NonNull ImageView liveFaceIcon,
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
  public static PopwindowCommentSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given. The parent still supplies layout
   * parameters, but the layout's own root comes back instead of the parent, and it is then added
   * by hand. Passing attachToParent true with a null parent fails with NullPointerException at
   * addView.
   */
  @NonNull
  public static PopwindowCommentSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_comment_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowCommentSendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id naming the first
    // view not found. For example, if et_chat_input is absent, id ends as R.id.et_chat_input and
    // the last four lookups never run.
    missingId: {
      id = R.id.emoji_view;
      EmojiView emojiView = rootView.findViewById(id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.et_chat_input;
      EditText etChatInput = rootView.findViewById(id);
      if (etChatInput == null) {
        break missingId;
      }

      id = R.id.input_send_iv;
      ImageView inputSendIv = rootView.findViewById(id);
      if (inputSendIv == null) {
        break missingId;
      }

      id = R.id.layout_view;
      View layoutView = rootView.findViewById(id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.live_face_icon;
      ImageView liveFaceIcon = rootView.findViewById(id);
      if (liveFaceIcon == null) {
        break missingId;
      }

      id = R.id.ly_input_lauout;
      LinearLayout lyInputLauout = rootView.findViewById(id);
      if (lyInputLauout == null) {
        break missingId;
      }

      // Throws ClassCastException unless the bound root is a RelativeLayout.
      return new PopwindowCommentSendBinding((RelativeLayout) rootView, emojiView, etChatInput,
          inputSendIv, layoutView, liveFaceIcon, lyInputLauout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
