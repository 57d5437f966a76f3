/*
 * Binds the views of the title_tab_chat_bar layout, whose root is a ConstraintLayout, to typed
 * final fields. The inflate overloads inflate that layout and pass its root to bind. bind requires
 * eight children, checks them in a fixed order and throws on the first one absent. Instances exist
 * only through bind, so every field is set once and is never null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class TitleTabChatBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the view it receives to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView friendIcon;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivFiend;

  @NonNull
  public final ImageView ivTempBadge;

  @NonNull
  public final RippleImageButton leftBtn;

  @NonNull
  public final LinearLayout llChatNickname;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvChatOnline;

  private TitleTabChatBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView friendIcon, @NonNull ImageView ivAnchor, @NonNull ImageView ivFiend,
      @NonNull ImageView ivTempBadge, @NonNull RippleImageButton leftBtn,
      @NonNull LinearLayout llChatNickname, @NonNull TextView title, @NonNull TextView tvChatOnline) {
    this.rootView = rootView;
    this.friendIcon = friendIcon;
    this.ivAnchor = ivAnchor;
    this.ivFiend = ivFiend;
    this.ivTempBadge = ivTempBadge;
    this.leftBtn = leftBtn;
    this.llChatNickname = llChatNickname;
    this.title = title;
    this.tvChatOnline = tvChatOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleTabChatBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleTabChatBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root; when a parent is given, it is
    // still used to build that root's LayoutParams before the optional addView below.
    View root = inflater.inflate(R.layout.title_tab_chat_bar, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleTabChatBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing ID.
    missingId: {
      id = R.id.friend_icon;
      ImageView friendIcon = rootView.findViewById(id);
      if (friendIcon == null) {
        break missingId;
      }

      id = R.id.iv_anchor;
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.iv_fiend;
      ImageView ivFiend = rootView.findViewById(id);
      if (ivFiend == null) {
        break missingId;
      }

      id = R.id.iv_temp_badge;
      ImageView ivTempBadge = rootView.findViewById(id);
      if (ivTempBadge == null) {
        break missingId;
      }

      id = R.id.left_btn;
      RippleImageButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.ll_chat_nickname;
      // Must resolve to a LinearLayout; a view of another type under this ID throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout llChatNickname = rootView.findViewById(id);
      if (llChatNickname == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_chat_online;
      TextView tvChatOnline = rootView.findViewById(id);
      if (tvChatOnline == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every child lookup has succeeded.
      return new TitleTabChatBarBinding((ConstraintLayout) rootView, friendIcon, ivAnchor, ivFiend,
          ivTempBadge, leftBtn, llChatNickname, title, tvChatOnline);
    }
    // Converts the failing ID to its resource name so the message shows, for example, the
    // tv_chat_online entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
