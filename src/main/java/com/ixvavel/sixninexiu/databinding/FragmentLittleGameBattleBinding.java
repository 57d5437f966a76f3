/*
 * Wraps the battle-screen layout in an object that holds typed references to its twenty-two views,
 * found once so callers avoid repeated lookups. Callers get an instance either from one of the
 * inflate methods, which build the layout and then call bind, or by calling bind directly on a
 * view tree they already have. bind looks up each view by id in a fixed order, stops at the first
 * one that is absent and reports that id. Only bind reaches the private constructor, so every
 * public field of a finished binding holds a non-null view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class FragmentLittleGameBattleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout anchorBottomShadow;

  @NonNull
  public final ConstraintLayout anchorContainer;

  @NonNull
  public final TextView anchorNameTv;

  @NonNull
  public final FrameLayout anchorVideoContainer;

  @NonNull
  public final RoundTextView attentionTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RoundConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final RoundConstraintLayout defaultChatContentTv;

  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView micStatusIv;

  @NonNull
  public final SVGAImageView micSvga;

  @NonNull
  public final ImageView micTips;

  /**
   * This view is not found by id: bind casts the root itself, so it is always the same instance
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final ImageView toggleChatList;

  /**
   * Declared as a plain View, so bind accepts a view of any type that carries the touchView id.
   */
  @NonNull
  public final View touchView;

  @NonNull
  public final RoundConstraintLayout userContainer;

  @NonNull
  public final CircleImageFrameView userHeadIv;

  @NonNull
  public final TextView userNameTv;

  private FragmentLittleGameBattleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout anchorBottomShadow, @NonNull ConstraintLayout anchorContainer,
      @NonNull TextView anchorNameTv, @NonNull FrameLayout anchorVideoContainer,
      @NonNull RoundTextView attentionTv, @NonNull ImageView backIv,
      @NonNull RoundConstraintLayout bottomLayout, @NonNull RecyclerView chatList,
      @NonNull RoundConstraintLayout defaultChatContentTv, @NonNull FrameLayout gameContainer,
      @NonNull ImageView giftIv, @NonNull ImageView ivFeedback, @NonNull ImageView micStatusIv,
      @NonNull SVGAImageView micSvga, @NonNull ImageView micTips,
      @NonNull ConstraintLayout rootLayout, @NonNull TextSwitcher textSwitcher,
      @NonNull ImageView toggleChatList, @NonNull View touchView,
      @NonNull RoundConstraintLayout userContainer, @NonNull CircleImageFrameView userHeadIv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.anchorBottomShadow = anchorBottomShadow;
    this.anchorContainer = anchorContainer;
    this.anchorNameTv = anchorNameTv;
    this.anchorVideoContainer = anchorVideoContainer;
    this.attentionTv = attentionTv;
    this.backIv = backIv;
    this.bottomLayout = bottomLayout;
    this.chatList = chatList;
    this.defaultChatContentTv = defaultChatContentTv;
    this.gameContainer = gameContainer;
    this.giftIv = giftIv;
    this.ivFeedback = ivFeedback;
    this.micStatusIv = micStatusIv;
    this.micSvga = micSvga;
    this.micTips = micTips;
    this.rootLayout = rootLayout;
    this.textSwitcher = textSwitcher;
    this.toggleChatList = toggleChatList;
    this.touchView = touchView;
    this.userContainer = userContainer;
    this.userHeadIv = userHeadIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLittleGameBattleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated with no parent and its layout_ attributes
    // cannot be resolved into layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLittleGameBattleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so the inflater only uses parent to build the root's
    // layout params and never adds the view itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_little_game_battle, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws. The view is added before
      // bind runs, so if bind then fails, the root is already attached to parent.
      parent.addView(root);
    }
    // Either inflate path ends here, so a layout that lacks a required id fails right away rather
    // than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static FragmentLittleGameBattleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // A break from any step skips the return and jumps to the error code after this block. At that
    // point id holds the id that failed, because each lookup assigns id before it searches.
    missingId: {
      // The lookup order decides which id is reported. For example, if both chat_list and giftIv
      // are missing, the error names chat_list because it is checked first.
      id = R.id.anchor_bottom_shadow;
      // findViewById searches the root and all its descendants, and it returns null when no view
      // has the id. If a view with the id has a different class, assigning the result to this
      // typed variable throws ClassCastException instead of taking the missing-view path.
      RoundFrameLayout anchorBottomShadow = rootView.findViewById(id);
      if (anchorBottomShadow == null) {
        break missingId;
      }

      id = R.id.anchor_container;
      ConstraintLayout anchorContainer = rootView.findViewById(id);
      if (anchorContainer == null) {
        break missingId;
      }

      id = R.id.anchor_name_tv;
      TextView anchorNameTv = rootView.findViewById(id);
      if (anchorNameTv == null) {
        break missingId;
      }

      id = R.id.anchor_video_container;
      FrameLayout anchorVideoContainer = rootView.findViewById(id);
      if (anchorVideoContainer == null) {
        break missingId;
      }

      id = R.id.attention_tv;
      RoundTextView attentionTv = rootView.findViewById(id);
      if (attentionTv == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RoundConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_list;
      RecyclerView chatList = rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.default_chat_content_tv;
      RoundConstraintLayout defaultChatContentTv = rootView.findViewById(id);
      if (defaultChatContentTv == null) {
        break missingId;
      }

      id = R.id.game_container;
      FrameLayout gameContainer = rootView.findViewById(id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.giftIv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.ivFeedback;
      ImageView ivFeedback = rootView.findViewById(id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.mic_status_iv;
      ImageView micStatusIv = rootView.findViewById(id);
      if (micStatusIv == null) {
        break missingId;
      }

      id = R.id.mic_svga;
      SVGAImageView micSvga = rootView.findViewById(id);
      if (micSvga == null) {
        break missingId;
      }

      id = R.id.mic_tips;
      ImageView micTips = rootView.findViewById(id);
      if (micTips == null) {
        break missingId;
      }

      // No lookup and no null check here. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException, and it does so only after the fifteen lookups above have all
      // succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textSwitcher;
      TextSwitcher textSwitcher = rootView.findViewById(id);
      if (textSwitcher == null) {
        break missingId;
      }

      id = R.id.toggle_chat_list;
      ImageView toggleChatList = rootView.findViewById(id);
      if (toggleChatList == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView = rootView.findViewById(id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.user_container;
      RoundConstraintLayout userContainer = rootView.findViewById(id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_head_iv;
      CircleImageFrameView userHeadIv = rootView.findViewById(id);
      if (userHeadIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root is cast again here and passed as both rootView and rootLayout. This line runs
      // only when all twenty-one lookups have succeeded.
      return new FragmentLittleGameBattleBinding((ConstraintLayout) rootView, anchorBottomShadow,
          anchorContainer, anchorNameTv, anchorVideoContainer, attentionTv, backIv, bottomLayout,
          chatList, defaultChatContentTv, gameContainer, giftIv, ivFeedback, micStatusIv, micSvga,
          micTips, rootLayout, textSwitcher, toggleChatList, touchView, userContainer, userHeadIv,
          userNameTv);
    }
    // getResourceName returns the qualified name in package:type/entry form, for example
    // com.ixvavel.sixninexiu:id/chat_list, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception reaches the caller of bind or inflate, and no partial binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
