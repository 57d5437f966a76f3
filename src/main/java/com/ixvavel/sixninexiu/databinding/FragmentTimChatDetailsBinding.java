/*
 * Wraps the view tree of the fragment_tim_chat_details layout and exposes its buttons, check
 * boxes, row containers, a divider and a nested binding for the included head section. Both
 * inflate overloads create the tree and pass its root to bind. bind looks up eleven ids beneath
 * that root in declared order and stops at the first one absent with a NullPointerException naming
 * it. The head_info view is handed to LayoutFriendHeadInfoBinding.bind as soon as it is found, and
 * the resulting binding, not the raw view, is stored. All fields are fixed once bind builds the
 * instance.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FragmentTimChatDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnFriendDetailsReq;

  @NonNull
  public final ImageView cbTimBroadcastReminder;

  @NonNull
  public final CheckBox cbTimChatDisturb;

  @NonNull
  public final CheckBox cbTimChatTop;

  @NonNull
  public final LayoutFriendHeadInfoBinding headInfo;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout lyTimBroadcastReminder;

  @NonNull
  public final LinearLayout lyTimChatDisturb;

  @NonNull
  public final LinearLayout lyTimChatTop;

  @NonNull
  public final TextView tvAddFriend;

  @NonNull
  public final TextView tvClearChat;

  private FragmentTimChatDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnFriendDetailsReq, @NonNull ImageView cbTimBroadcastReminder,
      @NonNull CheckBox cbTimChatDisturb, @NonNull CheckBox cbTimChatTop,
      @NonNull LayoutFriendHeadInfoBinding headInfo, @NonNull View lineView,
      @NonNull LinearLayout lyTimBroadcastReminder, @NonNull LinearLayout lyTimChatDisturb,
      @NonNull LinearLayout lyTimChatTop, @NonNull TextView tvAddFriend,
      @NonNull TextView tvClearChat) {
    this.rootView = rootView;
    this.btnFriendDetailsReq = btnFriendDetailsReq;
    this.cbTimBroadcastReminder = cbTimBroadcastReminder;
    this.cbTimChatDisturb = cbTimChatDisturb;
    this.cbTimChatTop = cbTimChatTop;
    this.headInfo = headInfo;
    this.lineView = lineView;
    this.lyTimBroadcastReminder = lyTimBroadcastReminder;
    this.lyTimChatDisturb = lyTimChatDisturb;
    this.lyTimChatTop = lyTimChatTop;
    this.tvAddFriend = tvAddFriend;
    this.tvClearChat = tvClearChat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimChatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimChatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tim_chat_details, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimChatDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. For example,
    // with the first four found but head_info absent, the message names head_info and no nested
    // binding is built.
    missingId: {
      id = R.id.btn_friend_details_req;
      TextView btnFriendDetailsReq = rootView.findViewById(id);
      if (btnFriendDetailsReq == null) {
        break missingId;
      }

      id = R.id.cb_tim_broadcast_reminder;
      ImageView cbTimBroadcastReminder = rootView.findViewById(id);
      if (cbTimBroadcastReminder == null) {
        break missingId;
      }

      id = R.id.cb_tim_chat_disturb;
      CheckBox cbTimChatDisturb = rootView.findViewById(id);
      if (cbTimChatDisturb == null) {
        break missingId;
      }

      id = R.id.cb_tim_chat_top;
      CheckBox cbTimChatTop = rootView.findViewById(id);
      if (cbTimChatTop == null) {
        break missingId;
      }

      id = R.id.head_info;
      View headInfo = rootView.findViewById(id);
      if (headInfo == null) {
        break missingId;
      }
      // Built right after the head_info view is found and before any later lookup, so whatever
      // this call throws surfaces ahead of a missing line_view or later id.
      LayoutFriendHeadInfoBinding binding_headInfo = LayoutFriendHeadInfoBinding.bind(headInfo);

      id = R.id.line_view;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ly_tim_broadcast_reminder;
      LinearLayout lyTimBroadcastReminder = rootView.findViewById(id);
      if (lyTimBroadcastReminder == null) {
        break missingId;
      }

      id = R.id.ly_tim_chat_disturb;
      LinearLayout lyTimChatDisturb = rootView.findViewById(id);
      if (lyTimChatDisturb == null) {
        break missingId;
      }

      id = R.id.ly_tim_chat_top;
      LinearLayout lyTimChatTop = rootView.findViewById(id);
      if (lyTimChatTop == null) {
        break missingId;
      }

      id = R.id.tv_add_friend;
      TextView tvAddFriend = rootView.findViewById(id);
      if (tvAddFriend == null) {
        break missingId;
      }

      id = R.id.tv_clear_chat;
      TextView tvClearChat = rootView.findViewById(id);
      if (tvClearChat == null) {
        break missingId;
      }

      return new FragmentTimChatDetailsBinding((RelativeLayout) rootView, btnFriendDetailsReq,
          cbTimBroadcastReminder, cbTimChatDisturb, cbTimChatTop, binding_headInfo, lineView,
          lyTimBroadcastReminder, lyTimChatDisturb, lyTimChatTop, tvAddFriend, tvClearChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
