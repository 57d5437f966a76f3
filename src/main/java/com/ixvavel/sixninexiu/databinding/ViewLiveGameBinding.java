/*
 * Binds R.layout.view_live_game. inflate builds the tree and hands it to bind, which resolves
 * seven child views by ID in a fixed order and stores them with the root in final public fields.
 * The root ConstraintLayout is exposed twice, as getRoot() and as consGameView, so both refer to
 * one object. The lookups run inside a labeled block; the first missing child breaks out, and the
 * ID left in id names that child in the thrown exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ViewLiveGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorNameTv;

  /**
   * Holds the same object as rootView. bind takes it from the cast root rather than from a lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout consGameView;

  @NonNull
  public final FrameLayout frameGameContainer;

  @NonNull
  public final ConstraintLayout frameGameLive;

  @NonNull
  public final RoundConstraintLayout frameGameUser;

  @NonNull
  public final ImageView micStatusIv;

  @NonNull
  public final CircleImageFrameView userHeadIv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final View viewLiveGameBg;

  private ViewLiveGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView anchorNameTv,
      @NonNull ConstraintLayout consGameView, @NonNull FrameLayout frameGameContainer,
      @NonNull ConstraintLayout frameGameLive, @NonNull RoundConstraintLayout frameGameUser,
      @NonNull ImageView micStatusIv, @NonNull CircleImageFrameView userHeadIv,
      @NonNull TextView userNameTv, @NonNull View viewLiveGameBg) {
    this.rootView = rootView;
    this.anchorNameTv = anchorNameTv;
    this.consGameView = consGameView;
    this.frameGameContainer = frameGameContainer;
    this.frameGameLive = frameGameLive;
    this.frameGameUser = frameGameUser;
    this.micStatusIv = micStatusIv;
    this.userHeadIv = userHeadIv;
    this.userNameTv = userNameTv;
    this.viewLiveGameBg = viewLiveGameBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. The root is
    // attached through addView when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveGameBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed. For
    // example, if user_head_iv is absent, the message names that resource even though the earlier
    // views were found.
    missingId: {
      id = R.id.anchor_name_tv;
      TextView anchorNameTv = rootView.findViewById(id);
      if (anchorNameTv == null) {
        break missingId;
      }

      // The root is cast here as well as in the constructor call. A root that is not a
      // ConstraintLayout throws ClassCastException before any later lookup runs.
      ConstraintLayout consGameView = (ConstraintLayout) rootView;

      id = R.id.frame_game_container;
      FrameLayout frameGameContainer = rootView.findViewById(id);
      if (frameGameContainer == null) {
        break missingId;
      }

      id = R.id.frame_game_live;
      ConstraintLayout frameGameLive = rootView.findViewById(id);
      if (frameGameLive == null) {
        break missingId;
      }

      id = R.id.frame_game_user;
      RoundConstraintLayout frameGameUser = rootView.findViewById(id);
      if (frameGameUser == null) {
        break missingId;
      }

      id = R.id.mic_status_iv;
      ImageView micStatusIv = rootView.findViewById(id);
      if (micStatusIv == null) {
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

      id = R.id.view_live_game_bg;
      View viewLiveGameBg = rootView.findViewById(id);
      if (viewLiveGameBg == null) {
        break missingId;
      }

      return new ViewLiveGameBinding((ConstraintLayout) rootView, anchorNameTv, consGameView,
          frameGameContainer, frameGameLive, frameGameUser, micStatusIv, userHeadIv, userNameTv,
          viewLiveGameBg);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its resource name for the
    // message, and every missing view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
