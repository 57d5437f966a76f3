/*
 * Inflates or attaches the chat fragment layout and exposes sixteen child views, including a
 * ChatLayout, several top-bar images and texts, a RippleImageButton and an included chat title bar
 * held as a nested binding. Both inflate overloads delegate to bind. bind resolves the children in
 * a fixed order and returns a binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id not found, and getRoot exposes the root as a
 * FrameLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public final class MsgChatFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout chatMessageLinearLayout;

  @NonNull
  public final ConstraintLayout chatVoiceLiving;

  @NonNull
  public final RoundFrameLayout flTitle;

  @NonNull
  public final RoundTextView gotoLiving;

  @NonNull
  public final ChatLayout imChatLayout;

  @NonNull
  public final ImageView ivAnchorTop;

  @NonNull
  public final ImageView ivFiendTop;

  @NonNull
  public final RippleImageButton ivLeft;

  @NonNull
  public final ImageView ivTempBadgeTop;

  @NonNull
  public final ImageView livingImg;

  @NonNull
  public final TextView livingTv;

  /**
   * Holds the binding for the included title bar, so its inner views are reached through this
   * nested object, not through fields of this class.
   */
  @NonNull
  public final TitleTabChatBarBinding settingTitleLayout;

  @NonNull
  public final TextView titleTop;

  @NonNull
  public final TextView tvChatOnlineOther;

  /**
   * Kept as a plain View because its lookup does not narrow the type; code needing a specific
   * widget must cast it.
   */
  @NonNull
  public final View viewTop;

  @NonNull
  public final ImageView voiceLivingbgView;

  private MsgChatFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout chatMessageLinearLayout, @NonNull ConstraintLayout chatVoiceLiving,
      @NonNull RoundFrameLayout flTitle, @NonNull RoundTextView gotoLiving,
      @NonNull ChatLayout imChatLayout, @NonNull ImageView ivAnchorTop,
      @NonNull ImageView ivFiendTop, @NonNull RippleImageButton ivLeft,
      @NonNull ImageView ivTempBadgeTop, @NonNull ImageView livingImg, @NonNull TextView livingTv,
      @NonNull TitleTabChatBarBinding settingTitleLayout, @NonNull TextView titleTop,
      @NonNull TextView tvChatOnlineOther, @NonNull View viewTop,
      @NonNull ImageView voiceLivingbgView) {
    this.rootView = rootView;
    this.chatMessageLinearLayout = chatMessageLinearLayout;
    this.chatVoiceLiving = chatVoiceLiving;
    this.flTitle = flTitle;
    this.gotoLiving = gotoLiving;
    this.imChatLayout = imChatLayout;
    this.ivAnchorTop = ivAnchorTop;
    this.ivFiendTop = ivFiendTop;
    this.ivLeft = ivLeft;
    this.ivTempBadgeTop = ivTempBadgeTop;
    this.livingImg = livingImg;
    this.livingTv = livingTv;
    this.settingTitleLayout = settingTitleLayout;
    this.titleTop = titleTop;
    this.tvChatOnlineOther = tvChatOnlineOther;
    this.viewTop = viewTop;
    this.voiceLivingbgView = voiceLivingbgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the fragment layout's own root rather than parent, so
    // bind works on that root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.msg_chat_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; the
    // one-argument overload passes null with false and skips this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgChatFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Any null lookup breaks to the throw below with id still set; if chatVoiceLiving and
    // title_top are both absent, the message names chatVoiceLiving because it is checked earlier.
    missingId: {
      id = R.id.chat_message_linear_layout;
      LinearLayout chatMessageLinearLayout = rootView.findViewById(R.id.chat_message_linear_layout);
      if (chatMessageLinearLayout == null) {
        break missingId;
      }

      id = R.id.chatVoiceLiving;
      ConstraintLayout chatVoiceLiving = rootView.findViewById(R.id.chatVoiceLiving);
      if (chatVoiceLiving == null) {
        break missingId;
      }

      id = R.id.flTitle;
      RoundFrameLayout flTitle = rootView.findViewById(R.id.flTitle);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.gotoLiving;
      RoundTextView gotoLiving = rootView.findViewById(R.id.gotoLiving);
      if (gotoLiving == null) {
        break missingId;
      }

      id = R.id.im_chat_layout;
      // findViewById is generic, so this assignment casts to ChatLayout; a view with this id of
      // another type fails here with ClassCastException instead of the missing-view error, and the
      // same holds for every typed lookup in this method.
      ChatLayout imChatLayout = rootView.findViewById(R.id.im_chat_layout);
      if (imChatLayout == null) {
        break missingId;
      }

      id = R.id.iv_anchor_top;
      ImageView ivAnchorTop = rootView.findViewById(R.id.iv_anchor_top);
      if (ivAnchorTop == null) {
        break missingId;
      }

      id = R.id.iv_fiend_top;
      ImageView ivFiendTop = rootView.findViewById(R.id.iv_fiend_top);
      if (ivFiendTop == null) {
        break missingId;
      }

      // This id comes from com.zalvotia.ttad.video.R rather than the app's R, so the layout must
      // use that id. The recorded id and the lookup use the same constant, which keeps the error
      // message accurate.
      id = com.zalvotia.ttad.video.R.id.iv_left;
      RippleImageButton ivLeft = rootView.findViewById(com.zalvotia.ttad.video.R.id.iv_left);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_temp_badge_top;
      ImageView ivTempBadgeTop = rootView.findViewById(R.id.iv_temp_badge_top);
      if (ivTempBadgeTop == null) {
        break missingId;
      }

      id = R.id.livingImg;
      ImageView livingImg = rootView.findViewById(R.id.livingImg);
      if (livingImg == null) {
        break missingId;
      }

      id = R.id.livingTv;
      TextView livingTv = rootView.findViewById(R.id.livingTv);
      if (livingTv == null) {
        break missingId;
      }

      id = R.id.setting_title_layout;
      // The include id locates the included layout's root, which TitleTabChatBarBinding.bind then
      // wraps; only that nested binding, not this raw View, is passed to the constructor.
      View settingTitleLayout = rootView.findViewById(R.id.setting_title_layout);
      if (settingTitleLayout == null) {
        break missingId;
      }
      TitleTabChatBarBinding binding_settingTitleLayout = TitleTabChatBarBinding.bind(settingTitleLayout);

      id = R.id.title_top;
      TextView titleTop = rootView.findViewById(R.id.title_top);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.tv_chat_online_other;
      TextView tvChatOnlineOther = rootView.findViewById(R.id.tv_chat_online_other);
      if (tvChatOnlineOther == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(R.id.viewTop);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.voiceLivingbgView;
      ImageView voiceLivingbgView = rootView.findViewById(R.id.voiceLivingbgView);
      if (voiceLivingbgView == null) {
        break missingId;
      }

      // Arguments go in the constructor's positional order, and many share a type such as
      // ImageView or TextView, so swapping two would still compile but bind the wrong views; the
      // root must also be a FrameLayout for this cast.
      return new MsgChatFragmentBinding((FrameLayout) rootView, chatMessageLinearLayout,
          chatVoiceLiving, flTitle, gotoLiving, imChatLayout, ivAnchorTop, ivFiendTop, ivLeft,
          ivTempBadgeTop, livingImg, livingTv, binding_settingTitleLayout, titleTop,
          tvChatOnlineOther, viewTop, voiceLivingbgView);
    }
    // getResourceName converts the recorded id into its full resource name so the error states
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
