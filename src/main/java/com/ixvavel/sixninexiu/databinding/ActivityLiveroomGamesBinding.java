/*
 * Binds the live room games layout, giving typed fields for its title bar, a WebView, a close
 * ImageView, several plain views, a text title and a custom recognizer view. The root
 * ConstraintLayout doubles as liveRoomGamesLayout. inflate creates the tree, and bind resolves the
 * nine child ids in declaration order. The binding is built only after every one is found;
 * otherwise the first absent id is reported in a NullPointerException. The fields are final and
 * public, so callers read them directly after construction.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.WebGameRecongnizerView;

public final class ActivityLiveroomGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blankExit;

  @NonNull
  public final ConstraintLayout consTitle;

  @NonNull
  public final WebView gameWebview;

  @NonNull
  public final ImageView ivRuleClose;

  @NonNull
  public final ConstraintLayout liveRoomGamesLayout;

  @NonNull
  public final View loaddingView;

  @NonNull
  public final TextView tvRuleTitle;

  @NonNull
  public final View viewBanner;

  @NonNull
  public final View viewShadow;

  /**
   * Custom view type from the app's view package. Because findViewById's return type is generic, a
   * view of another class under this id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final WebGameRecongnizerView voiceTurnWords;

  private ActivityLiveroomGamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blankExit, @NonNull ConstraintLayout consTitle, @NonNull WebView gameWebview,
      @NonNull ImageView ivRuleClose, @NonNull ConstraintLayout liveRoomGamesLayout,
      @NonNull View loaddingView, @NonNull TextView tvRuleTitle, @NonNull View viewBanner,
      @NonNull View viewShadow, @NonNull WebGameRecongnizerView voiceTurnWords) {
    this.rootView = rootView;
    this.blankExit = blankExit;
    this.consTitle = consTitle;
    this.gameWebview = gameWebview;
    this.ivRuleClose = ivRuleClose;
    this.liveRoomGamesLayout = liveRoomGamesLayout;
    this.loaddingView = loaddingView;
    this.tvRuleTitle = tvRuleTitle;
    this.viewBanner = viewBanner;
    this.viewShadow = viewShadow;
    this.voiceTurnWords = voiceTurnWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveroomGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveroomGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_liveroom_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveroomGamesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so a break leaves id pointing at the view that
    // was not found. For example, if game_webview and view_shadow are both absent, the block exits
    // at game_webview and only that name is reported.
    missingId: {
      id = R.id.blank_exit;
      View blankExit = rootView.findViewById(id);
      if (blankExit == null) {
        break missingId;
      }

      id = R.id.cons_title;
      ConstraintLayout consTitle = rootView.findViewById(id);
      if (consTitle == null) {
        break missingId;
      }

      id = R.id.game_webview;
      WebView gameWebview = rootView.findViewById(id);
      if (gameWebview == null) {
        break missingId;
      }

      id = R.id.iv_rule_close;
      ImageView ivRuleClose = rootView.findViewById(id);
      if (ivRuleClose == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups, so a wrong root type throws
      // ClassCastException only after blank_exit through iv_rule_close have been found.
      ConstraintLayout liveRoomGamesLayout = (ConstraintLayout) rootView;

      id = R.id.loadding_view;
      View loaddingView = rootView.findViewById(id);
      if (loaddingView == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      TextView tvRuleTitle = rootView.findViewById(id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      id = R.id.view_banner;
      View viewBanner = rootView.findViewById(id);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.voiceTurnWords;
      WebGameRecongnizerView voiceTurnWords = rootView.findViewById(id);
      if (voiceTurnWords == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as liveRoomGamesLayout, so getRoot() and
      // liveRoomGamesLayout return the same object.
      return new ActivityLiveroomGamesBinding((ConstraintLayout) rootView, blankExit, consTitle,
          gameWebview, ivRuleClose, liveRoomGamesLayout, loaddingView, tvRuleTitle, viewBanner,
          viewShadow, voiceTurnWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
