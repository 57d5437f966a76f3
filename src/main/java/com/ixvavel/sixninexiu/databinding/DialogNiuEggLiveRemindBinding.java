/*
 * Wraps the dialog_niu_egg_live_remind layout: a ConstraintLayout root and five children, each
 * exposed as a final field. inflate builds the tree and calls bind, which resolves the snake_case
 * ids in order. It constructs the binding only when all five exist, and otherwise throws a
 * NullPointerException with the first missing id.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogNiuEggLiveRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNiuEgg;

  @NonNull
  public final ImageView liveCloseIv;

  @NonNull
  public final ImageView moreDialog;

  /**
   * A Space view from androidx.legacy: it takes room in the layout but draws nothing.
   */
  @NonNull
  public final Space spaceHolder;

  @NonNull
  public final TextView tvNiuEggNiu;

  private DialogNiuEggLiveRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNiuEgg, @NonNull ImageView liveCloseIv, @NonNull ImageView moreDialog,
      @NonNull Space spaceHolder, @NonNull TextView tvNiuEggNiu) {
    this.rootView = rootView;
    this.ivNiuEgg = ivNiuEgg;
    this.liveCloseIv = liveCloseIv;
    this.moreDialog = moreDialog;
    this.spaceHolder = spaceHolder;
    this.tvNiuEggNiu = tvNiuEggNiu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNiuEggLiveRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNiuEggLiveRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the root itself, which bind requires.
    View root = inflater.inflate(R.layout.dialog_niu_egg_live_remind, parent, false);
    if (attachToParent) {
      // Manual attach; a null parent with attachToParent true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNiuEggLiveRemindBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Ids are snake_case while fields are camelCase, so iv_niu_egg fills ivNiuEgg; renaming an id
    // in the layout means renaming it here.
    missingId: {
      id = R.id.iv_niu_egg;
      ImageView ivNiuEgg = rootView.findViewById(id);
      if (ivNiuEgg == null) {
        break missingId;
      }

      id = R.id.live_close_iv;
      ImageView liveCloseIv = rootView.findViewById(id);
      if (liveCloseIv == null) {
        break missingId;
      }

      id = R.id.more_dialog;
      ImageView moreDialog = rootView.findViewById(id);
      if (moreDialog == null) {
        break missingId;
      }

      id = R.id.space_holder;
      Space spaceHolder = rootView.findViewById(id);
      if (spaceHolder == null) {
        break missingId;
      }

      id = R.id.tv_niu_egg_niu;
      TextView tvNiuEggNiu = rootView.findViewById(id);
      if (tvNiuEggNiu == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new DialogNiuEggLiveRemindBinding((ConstraintLayout) rootView, ivNiuEgg, liveCloseIv,
          moreDialog, spaceHolder, tvNiuEggNiu);
    }
    // For a missing live_close_iv this yields a name ending in id/live_close_iv, which the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
