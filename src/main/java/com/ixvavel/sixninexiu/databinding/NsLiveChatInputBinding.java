/*
 * Binds a chat input bar: an edit text, send and gift text views, two image views and a view stub,
 * all under a LinearLayout root. inflate builds the tree from ns_live_chat_input, and bind
 * resolves the children in declaration order. bind throws a NullPointerException with the resource
 * name of the first one missing. The root is stored twice, as rootView and as liveChatLinear, so
 * both fields refer to the same view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsLiveChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatEditLayout;

  @NonNull
  public final TextView liveChatGift;

  @NonNull
  public final EditText liveChatInput;

  /**
   * Same object as rootView; bind assigns it from the root without any id lookup.
   */
  @NonNull
  public final LinearLayout liveChatLinear;

  @NonNull
  public final TextView liveChatSend;

  @NonNull
  public final ImageView liveFaceDel;

  @NonNull
  public final ImageView liveFaceIcon;

  /**
   * Held as the ViewStub itself, not as any view it might later inflate into.
   */
  @NonNull
  public final ViewStub liveFaceStub;

  private NsLiveChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatEditLayout, @NonNull TextView liveChatGift,
      @NonNull EditText liveChatInput, @NonNull LinearLayout liveChatLinear,
      @NonNull TextView liveChatSend, @NonNull ImageView liveFaceDel,
      @NonNull ImageView liveFaceIcon, @NonNull ViewStub liveFaceStub) {
    this.rootView = rootView;
    this.chatEditLayout = chatEditLayout;
    this.liveChatGift = liveChatGift;
    this.liveChatInput = liveChatInput;
    this.liveChatLinear = liveChatLinear;
    this.liveChatSend = liveChatSend;
    this.liveFaceDel = liveFaceDel;
    this.liveFaceIcon = liveFaceIcon;
    this.liveFaceStub = liveFaceStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLiveChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLiveChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the explicit addView below does that, and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ns_live_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLiveChatInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chat_edit_layout;
      LinearLayout chatEditLayout = rootView.findViewById(id);
      if (chatEditLayout == null) {
        break missingId;
      }

      id = R.id.live_chat_gift;
      TextView liveChatGift = rootView.findViewById(id);
      if (liveChatGift == null) {
        break missingId;
      }

      id = R.id.live_chat_input;
      EditText liveChatInput = rootView.findViewById(id);
      if (liveChatInput == null) {
        break missingId;
      }

      // There is no findViewById and no null check here because the root is used directly. This
      // step therefore cannot raise the missing-view exception, only a ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout liveChatLinear = (LinearLayout) rootView;

      id = R.id.live_chat_send;
      TextView liveChatSend = rootView.findViewById(id);
      if (liveChatSend == null) {
        break missingId;
      }

      id = R.id.live_face_del;
      ImageView liveFaceDel = rootView.findViewById(id);
      if (liveFaceDel == null) {
        break missingId;
      }

      id = R.id.live_face_icon;
      ImageView liveFaceIcon = rootView.findViewById(id);
      if (liveFaceIcon == null) {
        break missingId;
      }

      id = R.id.live_face_stub;
      // This is the last lookup; if every earlier view exists but this one does not, the exception
      // names live_face_stub.
      ViewStub liveFaceStub = rootView.findViewById(id);
      if (liveFaceStub == null) {
        break missingId;
      }

      // Reached only after all seven id lookups have found their views.
      return new NsLiveChatInputBinding((LinearLayout) rootView, chatEditLayout, liveChatGift,
          liveChatInput, liveChatLinear, liveChatSend, liveFaceDel, liveFaceIcon, liveFaceStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
