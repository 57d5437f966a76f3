/*
 * Holds direct references to the views of the layout R.layout.view_mb_liveroom_footer, so callers
 * can reach them without doing their own lookups. A caller gets an instance in one of two ways:
 * inflate builds the layout and hands its root to bind, or the caller invokes bind on a view tree
 * that already exists. bind walks the tree once, checks every required ID and passes the results
 * to the private constructor, which only stores them. All fields are final, so a binding stays
 * tied to one view tree for its whole life.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.GradientTextView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ViewMbLiveroomFooterBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; clFooterContainer exposes the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout bottomShadow;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so this field and getRoot always
   * refer to one object.
   */
  @NonNull
  public final ConstraintLayout clFooterContainer;

  @NonNull
  public final ImageView comboIv;

  @NonNull
  public final ImageView continueIv;

  @NonNull
  public final AppCompatImageView fastInputIv;

  @NonNull
  public final TextView fastInputTv;

  @NonNull
  public final ImageView ivLiveroomGift;

  @NonNull
  public final ImageView ivLiveroomMore;

  @NonNull
  public final ImageView ivLiveroomPrivateChat;

  @NonNull
  public final ImageView ivQuickGame;

  @NonNull
  public final ImageView ivSendGiftIv;

  @NonNull
  public final RoundFrameLayout ivSendGiftLayout;

  @NonNull
  public final ImageView ivVoiceroomHeartStage;

  @NonNull
  public final ImageView ivVoiceroomMic;

  /**
   * Typed as plain View, so only View methods can be called on it without a cast; bind accepts any
   * view class under this ID.
   */
  @NonNull
  public final View ivVoiceroomMicTag;

  @NonNull
  public final ImageView ivVoiceroomPhiz;

  @NonNull
  public final ImageView ivVoiceroomPublicChat;

  @NonNull
  public final AppCompatImageView liveroomVoiceIv;

  /**
   * Typed as the androidx.legacy Space, unlike sendSumSpace. The layout must declare a compatible
   * class for this ID, otherwise the assignment in bind throws a ClassCastException rather than
   * the missing-ID exception.
   */
  @NonNull
  public final Space liveroomVoiceIvSpace;

  @NonNull
  public final ConstraintLayout liveroomVoicePromptLayout;

  @NonNull
  public final RoundConstraintLayout llLiveroomPublicChat;

  @NonNull
  public final Space parentTopSpace;

  @NonNull
  public final RoundConstraintLayout roundLayout;

  @NonNull
  public final GradientTextView sendNumTv;

  /**
   * Written with its full package because the imported name Space already refers to the
   * androidx.legacy class.
   */
  @NonNull
  public final android.widget.Space sendSumSpace;

  @NonNull
  public final GradientTextView sendSumTv;

  /**
   * Plain View like ivVoiceroomMicTag, so bind accepts any view class for this ID.
   */
  @NonNull
  public final View tvLiveroomGiftUnread;

  @NonNull
  public final RoundTextView tvLiveroomMoreRed;

  @NonNull
  public final TextView tvLiveroomPrivateChatUnread;

  @NonNull
  public final RoundTextView tvLiveroomPublicChat;

  @NonNull
  public final RoundFrameLayout voiceInputBgLayout;

  @NonNull
  public final AppCompatImageView voiceInputIv;

  @NonNull
  public final FrameLayout voiceInputParentLayout;

  /**
   * Private, so instances come only from bind, which has already checked that no reference is
   * null; the constructor stores the references without further checks.
   */
  private ViewMbLiveroomFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout bottomShadow, @NonNull ConstraintLayout clFooterContainer,
      @NonNull ImageView comboIv, @NonNull ImageView continueIv,
      @NonNull AppCompatImageView fastInputIv, @NonNull TextView fastInputTv,
      @NonNull ImageView ivLiveroomGift, @NonNull ImageView ivLiveroomMore,
      @NonNull ImageView ivLiveroomPrivateChat, @NonNull ImageView ivQuickGame,
      @NonNull ImageView ivSendGiftIv, @NonNull RoundFrameLayout ivSendGiftLayout,
      @NonNull ImageView ivVoiceroomHeartStage, @NonNull ImageView ivVoiceroomMic,
      @NonNull View ivVoiceroomMicTag, @NonNull ImageView ivVoiceroomPhiz,
      @NonNull ImageView ivVoiceroomPublicChat, @NonNull AppCompatImageView liveroomVoiceIv,
      @NonNull Space liveroomVoiceIvSpace, @NonNull ConstraintLayout liveroomVoicePromptLayout,
      @NonNull RoundConstraintLayout llLiveroomPublicChat, @NonNull Space parentTopSpace,
      @NonNull RoundConstraintLayout roundLayout, @NonNull GradientTextView sendNumTv,
      @NonNull android.widget.Space sendSumSpace, @NonNull GradientTextView sendSumTv,
      @NonNull View tvLiveroomGiftUnread, @NonNull RoundTextView tvLiveroomMoreRed,
      @NonNull TextView tvLiveroomPrivateChatUnread, @NonNull RoundTextView tvLiveroomPublicChat,
      @NonNull RoundFrameLayout voiceInputBgLayout, @NonNull AppCompatImageView voiceInputIv,
      @NonNull FrameLayout voiceInputParentLayout) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.clFooterContainer = clFooterContainer;
    this.comboIv = comboIv;
    this.continueIv = continueIv;
    this.fastInputIv = fastInputIv;
    this.fastInputTv = fastInputTv;
    this.ivLiveroomGift = ivLiveroomGift;
    this.ivLiveroomMore = ivLiveroomMore;
    this.ivLiveroomPrivateChat = ivLiveroomPrivateChat;
    this.ivQuickGame = ivQuickGame;
    this.ivSendGiftIv = ivSendGiftIv;
    this.ivSendGiftLayout = ivSendGiftLayout;
    this.ivVoiceroomHeartStage = ivVoiceroomHeartStage;
    this.ivVoiceroomMic = ivVoiceroomMic;
    this.ivVoiceroomMicTag = ivVoiceroomMicTag;
    this.ivVoiceroomPhiz = ivVoiceroomPhiz;
    this.ivVoiceroomPublicChat = ivVoiceroomPublicChat;
    this.liveroomVoiceIv = liveroomVoiceIv;
    this.liveroomVoiceIvSpace = liveroomVoiceIvSpace;
    this.liveroomVoicePromptLayout = liveroomVoicePromptLayout;
    this.llLiveroomPublicChat = llLiveroomPublicChat;
    this.parentTopSpace = parentTopSpace;
    this.roundLayout = roundLayout;
    this.sendNumTv = sendNumTv;
    this.sendSumSpace = sendSumSpace;
    this.sendSumTv = sendSumTv;
    this.tvLiveroomGiftUnread = tvLiveroomGiftUnread;
    this.tvLiveroomMoreRed = tvLiveroomMoreRed;
    this.tvLiveroomPrivateChatUnread = tvLiveroomPrivateChatUnread;
    this.tvLiveroomPublicChat = tvLiveroomPublicChat;
    this.voiceInputBgLayout = voiceInputBgLayout;
    this.voiceInputIv = voiceInputIv;
    this.voiceInputParentLayout = voiceInputParentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, which is either the view inflate produced or the view
    // the caller passed in.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * params from and the view is left detached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ViewMbLiveroomFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMbLiveroomFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; a non-null parent still lets the inflater
    // build layout params for the root.
    View root = inflater.inflate(R.layout.view_mb_liveroom_footer, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly;
    // with false the view stays detached whatever parent was given.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both branches, so a layout missing a required ID fails here even after the view
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Fills every field from an existing tree. rootView must be a ConstraintLayout, and each ID must
   * resolve, somewhere in the root or its descendants, to a view of the field's type.
   */
  @NonNull
  public static ViewMbLiveroomFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, carrying
    // the current id with it.
    missingId: {
      // bottom_shadow is resolved before the root cast below, so a layout that lacks it reports
      // the missing ID even if the root is the wrong class.
      id = R.id.bottom_shadow;
      RoundFrameLayout bottomShadow = rootView.findViewById(id);
      if (bottomShadow == null) {
        break missingId;
      }

      // No lookup and no id update here, because the container is the root itself. A root of
      // another class throws a ClassCastException at this cast, not the missing-ID exception.
      ConstraintLayout clFooterContainer = (ConstraintLayout) rootView;

      // Each lookup assigns id before searching, which is what lets the error code name this exact
      // ID; assigning it after findViewById would report the previous one instead.
      id = R.id.combo_iv;
      ImageView comboIv = rootView.findViewById(id);
      if (comboIv == null) {
        break missingId;
      }

      id = R.id.continue_iv;
      ImageView continueIv = rootView.findViewById(id);
      if (continueIv == null) {
        break missingId;
      }

      id = R.id.fast_input_iv;
      AppCompatImageView fastInputIv = rootView.findViewById(id);
      if (fastInputIv == null) {
        break missingId;
      }

      id = R.id.fast_input_tv;
      TextView fastInputTv = rootView.findViewById(id);
      if (fastInputTv == null) {
        break missingId;
      }

      id = R.id.iv_liveroom_gift;
      ImageView ivLiveroomGift = rootView.findViewById(id);
      if (ivLiveroomGift == null) {
        break missingId;
      }

      id = R.id.iv_liveroom_more;
      ImageView ivLiveroomMore = rootView.findViewById(id);
      if (ivLiveroomMore == null) {
        break missingId;
      }

      id = R.id.iv_liveroom_private_chat;
      ImageView ivLiveroomPrivateChat = rootView.findViewById(id);
      if (ivLiveroomPrivateChat == null) {
        break missingId;
      }

      id = R.id.iv_quick_game;
      ImageView ivQuickGame = rootView.findViewById(id);
      if (ivQuickGame == null) {
        break missingId;
      }

      id = R.id.iv_send_gift_iv;
      ImageView ivSendGiftIv = rootView.findViewById(id);
      if (ivSendGiftIv == null) {
        break missingId;
      }

      id = R.id.iv_send_gift_layout;
      RoundFrameLayout ivSendGiftLayout = rootView.findViewById(id);
      if (ivSendGiftLayout == null) {
        break missingId;
      }

      id = R.id.iv_voiceroom_heart_stage;
      ImageView ivVoiceroomHeartStage = rootView.findViewById(id);
      if (ivVoiceroomHeartStage == null) {
        break missingId;
      }

      id = R.id.iv_voiceroom_mic;
      ImageView ivVoiceroomMic = rootView.findViewById(id);
      if (ivVoiceroomMic == null) {
        break missingId;
      }

      id = R.id.iv_voiceroom_mic_tag;
      View ivVoiceroomMicTag = rootView.findViewById(id);
      if (ivVoiceroomMicTag == null) {
        break missingId;
      }

      id = R.id.iv_voiceroom_phiz;
      ImageView ivVoiceroomPhiz = rootView.findViewById(id);
      if (ivVoiceroomPhiz == null) {
        break missingId;
      }

      id = R.id.iv_voiceroom_public_chat;
      ImageView ivVoiceroomPublicChat = rootView.findViewById(id);
      if (ivVoiceroomPublicChat == null) {
        break missingId;
      }

      id = R.id.liveroom_voice_iv;
      AppCompatImageView liveroomVoiceIv = rootView.findViewById(id);
      if (liveroomVoiceIv == null) {
        break missingId;
      }

      id = R.id.liveroom_voice_iv_space;
      Space liveroomVoiceIvSpace = rootView.findViewById(id);
      if (liveroomVoiceIvSpace == null) {
        break missingId;
      }

      id = R.id.liveroom_voice_prompt_layout;
      ConstraintLayout liveroomVoicePromptLayout = rootView.findViewById(id);
      if (liveroomVoicePromptLayout == null) {
        break missingId;
      }

      id = R.id.ll_liveroom_public_chat;
      RoundConstraintLayout llLiveroomPublicChat = rootView.findViewById(id);
      if (llLiveroomPublicChat == null) {
        break missingId;
      }

      id = R.id.parent_top_space;
      Space parentTopSpace = rootView.findViewById(id);
      if (parentTopSpace == null) {
        break missingId;
      }

      id = R.id.roundLayout;
      RoundConstraintLayout roundLayout = rootView.findViewById(id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.send_num_tv;
      GradientTextView sendNumTv = rootView.findViewById(id);
      if (sendNumTv == null) {
        break missingId;
      }

      id = R.id.sendSumSpace;
      android.widget.Space sendSumSpace = rootView.findViewById(id);
      if (sendSumSpace == null) {
        break missingId;
      }

      id = R.id.send_sum_tv;
      GradientTextView sendSumTv = rootView.findViewById(id);
      if (sendSumTv == null) {
        break missingId;
      }

      id = R.id.tv_liveroom_gift_unread;
      View tvLiveroomGiftUnread = rootView.findViewById(id);
      if (tvLiveroomGiftUnread == null) {
        break missingId;
      }

      id = R.id.tv_liveroom_more_red;
      RoundTextView tvLiveroomMoreRed = rootView.findViewById(id);
      if (tvLiveroomMoreRed == null) {
        break missingId;
      }

      id = R.id.tv_liveroom_private_chat_unread;
      TextView tvLiveroomPrivateChatUnread = rootView.findViewById(id);
      if (tvLiveroomPrivateChatUnread == null) {
        break missingId;
      }

      id = R.id.tv_liveroom_public_chat;
      RoundTextView tvLiveroomPublicChat = rootView.findViewById(id);
      if (tvLiveroomPublicChat == null) {
        break missingId;
      }

      id = R.id.voice_input_bg_layout;
      RoundFrameLayout voiceInputBgLayout = rootView.findViewById(id);
      if (voiceInputBgLayout == null) {
        break missingId;
      }

      id = R.id.voice_input_iv;
      AppCompatImageView voiceInputIv = rootView.findViewById(id);
      if (voiceInputIv == null) {
        break missingId;
      }

      id = R.id.voice_input_parent_layout;
      FrameLayout voiceInputParentLayout = rootView.findViewById(id);
      if (voiceInputParentLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as clFooterContainer.
      return new ViewMbLiveroomFooterBinding((ConstraintLayout) rootView, bottomShadow,
          clFooterContainer, comboIv, continueIv, fastInputIv, fastInputTv, ivLiveroomGift,
          ivLiveroomMore, ivLiveroomPrivateChat, ivQuickGame, ivSendGiftIv, ivSendGiftLayout,
          ivVoiceroomHeartStage, ivVoiceroomMic, ivVoiceroomMicTag, ivVoiceroomPhiz,
          ivVoiceroomPublicChat, liveroomVoiceIv, liveroomVoiceIvSpace, liveroomVoicePromptLayout,
          llLiveroomPublicChat, parentTopSpace, roundLayout, sendNumTv, sendSumSpace, sendSumTv,
          tvLiveroomGiftUnread, tvLiveroomMoreRed, tvLiveroomPrivateChatUnread,
          tvLiveroomPublicChat, voiceInputBgLayout, voiceInputIv, voiceInputParentLayout);
    }
    // Reached only through a break. Lookups run in field order, so only the first missing ID is
    // named, even if later ones are missing too. getResourceName gives the package:type/name form,
    // e.g. com.ixvavel.sixninexiu:id/combo_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught, so the exception propagates to whoever called bind or inflate and no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
