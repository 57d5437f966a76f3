/*
 * Gives typed access to the dialog_fun_play_game layout: an image, a text view and two
 * RoundTextView buttons under a RoundRelativeLayout root. An instance comes from inflate, which
 * builds the tree unattached and calls bind, or from bind on an existing tree. bind finds the four
 * views one by one and passes them to the private constructor only if none is missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogFunPlayGameBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as RoundRelativeLayout, so callers can use that class's
   * methods without casting.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ImageView ivFunPlayGame;

  @NonNull
  public final RoundTextView tvDialogFunPlayGameCancel;

  @NonNull
  public final RoundTextView tvDialogFunPlayGameCommit;

  @NonNull
  public final TextView tvFunPlayGame;

  private DialogFunPlayGameBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ImageView ivFunPlayGame, @NonNull RoundTextView tvDialogFunPlayGameCancel,
      @NonNull RoundTextView tvDialogFunPlayGameCommit, @NonNull TextView tvFunPlayGame) {
    this.rootView = rootView;
    this.ivFunPlayGame = ivFunPlayGame;
    this.tvDialogFunPlayGameCancel = tvDialogFunPlayGameCancel;
    this.tvDialogFunPlayGameCommit = tvDialogFunPlayGameCommit;
    this.tvFunPlayGame = tvFunPlayGame;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFunPlayGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is created detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFunPlayGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout root; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_fun_play_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFunPlayGameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if several views are missing, only the first, the image, is
    // reported.
    missingId: {
      id = R.id.iv_fun_play_game;
      ImageView ivFunPlayGame = (ImageView) rootView.findViewById(id);
      if (ivFunPlayGame == null) {
        break missingId;
      }

      id = R.id.tv_dialog_fun_play_game_cancel;
      RoundTextView tvDialogFunPlayGameCancel = (RoundTextView) rootView.findViewById(id);
      if (tvDialogFunPlayGameCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_fun_play_game_commit;
      // The view under this id must be a RoundTextView or a subclass; otherwise the cast throws
      // ClassCastException.
      RoundTextView tvDialogFunPlayGameCommit = (RoundTextView) rootView.findViewById(id);
      if (tvDialogFunPlayGameCommit == null) {
        break missingId;
      }

      id = R.id.tv_fun_play_game;
      TextView tvFunPlayGame = (TextView) rootView.findViewById(id);
      if (tvFunPlayGame == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RoundRelativeLayout.
      return new DialogFunPlayGameBinding((RoundRelativeLayout) rootView, ivFunPlayGame,
          tvDialogFunPlayGameCancel, tvDialogFunPlayGameCommit, tvFunPlayGame);
    }
    // getResourceName turns the failing id into a package:id/entry name, such as one ending in
    // tv_fun_play_game, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
