/*
 * Gives typed access to the comment dialog's views in the dialog_comment layout, whose root is a
 * RoundLinearLayout. The views are a count label, a RecyclerView, a SmartRefreshLayout, an input
 * EditText, an icon, a send button and a clickable text. Both inflate overloads end in bind. bind
 * looks up all seven by id in a fixed order and returns a binding only when none is missing.
 * Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogCommentBinding implements ViewBinding {
  /**
   * Declared as RoundLinearLayout, so bind casts the incoming root to that type.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final RecyclerView commentRv;

  @NonNull
  public final EditText etChatInput;

  @NonNull
  public final ImageView liveFaceIcon;

  /**
   * Found by id like the other children; it is a separate view from commentRv, even though both
   * are looked up from the same root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RoundTextView tvChatSend;

  @NonNull
  public final TextView tvClick;

  private DialogCommentBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView commentCountTv, @NonNull RecyclerView commentRv,
      @NonNull EditText etChatInput, @NonNull ImageView liveFaceIcon,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RoundTextView tvChatSend,
      @NonNull TextView tvClick) {
    this.rootView = rootView;
    this.commentCountTv = commentCountTv;
    this.commentRv = commentRv;
    this.etChatInput = etChatInput;
    this.liveFaceIcon = liveFaceIcon;
    this.refreshLayout = refreshLayout;
    this.tvChatSend = tvChatSend;
    this.tvClick = tvClick;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the tree is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not the parent, so bind always receives
    // the dialog's top view.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each id is stored before its lookup; if comment_rv is absent, the loop exits with id equal
      // to R.id.comment_rv.
      id = R.id.comment_count_tv;
      TextView commentCountTv = rootView.findViewById(R.id.comment_count_tv);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.comment_rv;
      RecyclerView commentRv = rootView.findViewById(R.id.comment_rv);
      if (commentRv == null) {
        break missingId;
      }

      id = R.id.et_chat_input;
      EditText etChatInput = rootView.findViewById(R.id.et_chat_input);
      if (etChatInput == null) {
        break missingId;
      }

      id = R.id.live_face_icon;
      ImageView liveFaceIcon = rootView.findViewById(R.id.live_face_icon);
      if (liveFaceIcon == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // findViewById searches every descendant of the root, so nesting among commentRv,
      // refreshLayout and the input views does not affect the order of lookups.
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_chat_send;
      RoundTextView tvChatSend = rootView.findViewById(R.id.tv_chat_send);
      if (tvChatSend == null) {
        break missingId;
      }

      id = R.id.tv_click;
      TextView tvClick = rootView.findViewById(R.id.tv_click);
      if (tvClick == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; a root that is not a
      // RoundLinearLayout fails with ClassCastException.
      return new DialogCommentBinding((RoundLinearLayout) rootView, commentCountTv, commentRv,
          etChatInput, liveFaceIcon, refreshLayout, tvChatSend, tvClick);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
