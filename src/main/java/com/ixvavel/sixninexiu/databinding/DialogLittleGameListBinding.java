/*
 * Binds the dialog_little_game_list layout to typed fields for its loading layout, background and
 * rule images, game RecyclerView and refresh layout. The inflate overloads build the tree and call
 * bind, and bind can also wrap a tree inflated elsewhere. bind checks all eight ids in a fixed
 * order and throws naming the first absent one, so a returned binding has every field set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class DialogLittleGameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This RoundConstraintLayout is the one from view.shape, not the class of the same name in
   * com.ixvavel.sixninexiu.view.
   */
  @NonNull
  public final RoundConstraintLayout defaultLoadingLayout;

  @NonNull
  public final ImageView gameBg;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final ConstraintLayout gameListLayout;

  @NonNull
  public final ImageView gameRuleIv;

  @NonNull
  public final TextView inviteTips;

  @NonNull
  public final ImageView loadingIv;

  /**
   * SmartRefreshLayout is the class under com.ixvavel.sixninexiu.lib.smartrefresh. The layout must
   * use that class for smart_refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Only reached from bind, after all eight views were found.
   */
  private DialogLittleGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout defaultLoadingLayout, @NonNull ImageView gameBg,
      @NonNull RecyclerView gameList, @NonNull ConstraintLayout gameListLayout,
      @NonNull ImageView gameRuleIv, @NonNull TextView inviteTips, @NonNull ImageView loadingIv,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.defaultLoadingLayout = defaultLoadingLayout;
    this.gameBg = gameBg;
    this.gameList = gameList;
    this.gameListLayout = gameListLayout;
    this.gameRuleIv = gameRuleIv;
    this.inviteTips = inviteTips;
    this.loadingIv = loadingIv;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLittleGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attach is false, so layout_ attributes on the root are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLittleGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root rather than the parent. That root is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.dialog_little_game_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLittleGameListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if only loading_iv is absent, the six earlier lookups succeed, the break runs with
    // id equal to R.id.loading_iv, and smart_refresh_layout is never searched.
    missingId: {
      id = R.id.default_loading_layout;
      RoundConstraintLayout defaultLoadingLayout = rootView.findViewById(id);
      if (defaultLoadingLayout == null) {
        break missingId;
      }

      id = R.id.game_bg;
      ImageView gameBg = rootView.findViewById(id);
      if (gameBg == null) {
        break missingId;
      }

      id = R.id.game_list;
      RecyclerView gameList = rootView.findViewById(id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.game_list_layout;
      ConstraintLayout gameListLayout = rootView.findViewById(id);
      if (gameListLayout == null) {
        break missingId;
      }

      id = R.id.game_rule_iv;
      ImageView gameRuleIv = rootView.findViewById(id);
      if (gameRuleIv == null) {
        break missingId;
      }

      id = R.id.inviteTips;
      TextView inviteTips = rootView.findViewById(id);
      if (inviteTips == null) {
        break missingId;
      }

      id = R.id.loading_iv;
      ImageView loadingIv = rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      // Assigning the generic findViewById result to SmartRefreshLayout casts it. A view with this
      // id of a different class throws ClassCastException here rather than taking the missing-view
      // path.
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a wrong root type is reported only when every
      // child id is present.
      return new DialogLittleGameListBinding((ConstraintLayout) rootView, defaultLoadingLayout,
          gameBg, gameList, gameListLayout, gameRuleIv, inviteTips, loadingIv, smartRefreshLayout);
    }
    // getResourceName turns the stored int id back into its resource name for the message. The
    // id's value at the break decides which view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
