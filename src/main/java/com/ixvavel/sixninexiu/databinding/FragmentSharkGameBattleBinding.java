/*
 * Wraps the fragment_shark_game_battle layout in typed final fields so callers can reach each
 * child without doing their own lookups or casts. Either inflate overload builds the view tree and
 * hands it to bind. Bind resolves twenty-three child ids under a LinearLayout root and passes
 * them, with the root, to the private constructor. Any missing id aborts with an exception, so a
 * binding that is returned has every field set. The object holds no other state, and no field
 * changes after construction.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentSharkGameBattleBinding implements ViewBinding {
  /**
   * Top view of the tree, kept private and exposed through getRoot. Bind casts the passed view to
   * LinearLayout, so a tree with another root type fails with ClassCastException, but only after
   * every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Typed as RecyclerView. Bind casts whatever view carries chat_list, so a layout change to
   * another class shows up at bind time as a ClassCastException rather than as a null field.
   */
  @NonNull
  public final RecyclerView chatList;

  /**
   * Declared and cast as a RoundConstraintLayout, not a text view. Any text it shows has to be set
   * on its children.
   */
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
   * Looked up by the id rootLayout beneath the LinearLayout root, so it is a different view from
   * the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundFrameLayout shadowLayout;

  /**
   * Kept as a plain View, so bind does no cast and any view class carrying shadow_view is
   * accepted.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final ImageView toggleChatList;

  /**
   * Plain View as well, so any view class with the touch_view id satisfies bind.
   */
  @NonNull
  public final View touchView;

  @NonNull
  public final RoundConstraintLayout userContainer;

  @NonNull
  public final CircleImageFrameView userHeadIv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument as given and
   * checks nothing itself, relying on bind having stopped on any null lookup.
   */
  private FragmentSharkGameBattleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout anchorContainer, @NonNull TextView anchorNameTv,
      @NonNull FrameLayout anchorVideoContainer, @NonNull RoundTextView attentionTv,
      @NonNull ImageView backIv, @NonNull RoundConstraintLayout bottomLayout,
      @NonNull RecyclerView chatList, @NonNull RoundConstraintLayout defaultChatContentTv,
      @NonNull FrameLayout gameContainer, @NonNull ImageView giftIv, @NonNull ImageView ivFeedback,
      @NonNull ImageView micStatusIv, @NonNull SVGAImageView micSvga, @NonNull ImageView micTips,
      @NonNull ConstraintLayout rootLayout, @NonNull RoundFrameLayout shadowLayout,
      @NonNull View shadowView, @NonNull TextSwitcher textSwitcher, @NonNull ImageView toggleChatList,
      @NonNull View touchView, @NonNull RoundConstraintLayout userContainer,
      @NonNull CircleImageFrameView userHeadIv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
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
    this.shadowLayout = shadowLayout;
    this.shadowView = shadowView;
    this.textSwitcher = textSwitcher;
    this.toggleChatList = toggleChatList;
    this.touchView = touchView;
    this.userContainer = userContainer;
    this.userHeadIv = userHeadIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout, narrower than the View required by ViewBinding, so callers can use
    // LinearLayout methods without casting.
    return rootView;
  }

  @NonNull
  public static FragmentSharkGameBattleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. With a null parent, the layout_ attributes on the
    // XML root are not turned into layout params, so a caller adding the view later must supply
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharkGameBattleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. The attach flag here is
    // always false, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_shark_game_battle, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after the view has been added. If an id is missing, the exception is thrown while
    // the root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSharkGameBattleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the next id in id before searching, so after a break id names the first
    // view not found. Lookups run in alphabetical field order, so when several views are missing,
    // only the earliest in that order is reported.
    missingId: {
      id = R.id.anchor_container;
      // findViewById checks rootView itself and its descendants. A view of the wrong class under
      // this id throws ClassCastException here and never reaches the missing-id path.
      ConstraintLayout anchorContainer = (ConstraintLayout) rootView.findViewById(id);
      if (anchorContainer == null) {
        break missingId;
      }

      id = R.id.anchor_name_tv;
      TextView anchorNameTv = (TextView) rootView.findViewById(id);
      if (anchorNameTv == null) {
        break missingId;
      }

      id = R.id.anchor_video_container;
      FrameLayout anchorVideoContainer = (FrameLayout) rootView.findViewById(id);
      if (anchorVideoContainer == null) {
        break missingId;
      }

      id = R.id.attention_tv;
      RoundTextView attentionTv = (RoundTextView) rootView.findViewById(id);
      if (attentionTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = (ImageView) rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RoundConstraintLayout bottomLayout = (RoundConstraintLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_list;
      RecyclerView chatList = (RecyclerView) rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.default_chat_content_tv;
      RoundConstraintLayout defaultChatContentTv = (RoundConstraintLayout) rootView.findViewById(id);
      if (defaultChatContentTv == null) {
        break missingId;
      }

      id = R.id.game_container;
      FrameLayout gameContainer = (FrameLayout) rootView.findViewById(id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = (ImageView) rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = (ImageView) rootView.findViewById(id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.mic_status_iv;
      ImageView micStatusIv = (ImageView) rootView.findViewById(id);
      if (micStatusIv == null) {
        break missingId;
      }

      id = R.id.mic_svga;
      SVGAImageView micSvga = (SVGAImageView) rootView.findViewById(id);
      if (micSvga == null) {
        break missingId;
      }

      id = R.id.mic_tips;
      ImageView micTips = (ImageView) rootView.findViewById(id);
      if (micTips == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = (ConstraintLayout) rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      RoundFrameLayout shadowLayout = (RoundFrameLayout) rootView.findViewById(id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      // No cast, because the field is declared as a plain View.
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.textSwitcher;
      TextSwitcher textSwitcher = (TextSwitcher) rootView.findViewById(id);
      if (textSwitcher == null) {
        break missingId;
      }

      id = R.id.toggle_chat_list;
      ImageView toggleChatList = (ImageView) rootView.findViewById(id);
      if (toggleChatList == null) {
        break missingId;
      }

      id = R.id.touch_view;
      View touchView = rootView.findViewById(id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.user_container;
      RoundConstraintLayout userContainer = (RoundConstraintLayout) rootView.findViewById(id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_head_iv;
      CircleImageFrameView userHeadIv = (CircleImageFrameView) rootView.findViewById(id);
      if (userHeadIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = (TextView) rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null.
      return new FragmentSharkGameBattleBinding((LinearLayout) rootView, anchorContainer,
          anchorNameTv, anchorVideoContainer, attentionTv, backIv, bottomLayout, chatList,
          defaultChatContentTv, gameContainer, giftIv, ivFeedback, micStatusIv, micSvga, micTips,
          rootLayout, shadowLayout, shadowView, textSwitcher, toggleChatList, touchView,
          userContainer, userHeadIv, userNameTv);
    }
    // Turns the numeric id into its full resource name. For example, a missing chat_list gives
    // "Missing required view with ID: <package>:id/chat_list".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException instead of returning null, which keeps bind's @NonNull
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
