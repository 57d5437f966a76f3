/*
 * Binds the message_adapter_loc_personalinfo layout, whose root is a RelativeLayout, to typed
 * fields for a picture strip, an avatar, a live-room button, several text labels and a
 * divider-style view. The inflate overloads inflate the layout and hand the root to bind, which
 * finds all eight children by id and builds the binding only when none is missing. A missing view
 * raises a NullPointerException naming its id, so a layout that drops or renames one of these ids
 * fails at bind time and not later at first use.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CommonAutoSoftImgView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class MessageAdapterLocPersonalinfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the bound view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonAutoSoftImgView asiChatPics;

  @NonNull
  public final ImageView ivChatAvatar;

  @NonNull
  public final RoundTextView toLiveRoom;

  @NonNull
  public final TextView tvChatIsanchor;

  @NonNull
  public final TextView tvChatNickname;

  @NonNull
  public final TextView tvChatSex;

  @NonNull
  public final TextView tvChatSign;

  @NonNull
  public final View viewChatLine;

  /**
   * Only assigns views already found by bind; it does no null or type checks.
   */
  private MessageAdapterLocPersonalinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonAutoSoftImgView asiChatPics, @NonNull ImageView ivChatAvatar,
      @NonNull RoundTextView toLiveRoom, @NonNull TextView tvChatIsanchor,
      @NonNull TextView tvChatNickname, @NonNull TextView tvChatSex, @NonNull TextView tvChatSign,
      @NonNull View viewChatLine) {
    this.rootView = rootView;
    this.asiChatPics = asiChatPics;
    this.ivChatAvatar = ivChatAvatar;
    this.toLiveRoom = toLiveRoom;
    this.tvChatIsanchor = tvChatIsanchor;
    this.tvChatNickname = tvChatNickname;
    this.tvChatSex = tvChatSex;
    this.tvChatSign = tvChatSign;
    this.viewChatLine = viewChatLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterLocPersonalinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterLocPersonalinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view equal to the layout's
    // own root whatever the flag is.
    View root = inflater.inflate(R.layout.message_adapter_loc_personalinfo, parent, false);
    // parent is dereferenced without a check, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterLocPersonalinfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup writes its id first, so after a break, id still names the view that was not
    // found; the first missing view in field order is the one reported.
    missingId: {
      id = R.id.asi_chat_pics;
      // findViewById returns a generic type, so if the view with this id is not a
      // CommonAutoSoftImgView, the assignment throws ClassCastException instead of breaking out.
      CommonAutoSoftImgView asiChatPics = rootView.findViewById(id);
      if (asiChatPics == null) {
        break missingId;
      }

      id = R.id.iv_chat_avatar;
      ImageView ivChatAvatar = rootView.findViewById(id);
      if (ivChatAvatar == null) {
        break missingId;
      }

      id = R.id.toLiveRoom;
      RoundTextView toLiveRoom = rootView.findViewById(id);
      if (toLiveRoom == null) {
        break missingId;
      }

      id = R.id.tv_chat_isanchor;
      TextView tvChatIsanchor = rootView.findViewById(id);
      if (tvChatIsanchor == null) {
        break missingId;
      }

      id = R.id.tv_chat_nickname;
      TextView tvChatNickname = rootView.findViewById(id);
      if (tvChatNickname == null) {
        break missingId;
      }

      id = R.id.tv_chat_sex;
      TextView tvChatSex = rootView.findViewById(id);
      if (tvChatSex == null) {
        break missingId;
      }

      id = R.id.tv_chat_sign;
      TextView tvChatSign = rootView.findViewById(id);
      if (tvChatSign == null) {
        break missingId;
      }

      // Declared as a plain View, so any view type with this id satisfies the lookup.
      id = R.id.view_chat_line;
      View viewChatLine = rootView.findViewById(id);
      if (viewChatLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new MessageAdapterLocPersonalinfoBinding((RelativeLayout) rootView, asiChatPics,
          ivChatAvatar, toLiveRoom, tvChatIsanchor, tvChatNickname, tvChatSex, tvChatSign,
          viewChatLine);
    }
    // The numeric id is resolved to its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
