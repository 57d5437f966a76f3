/*
 * Binds the mb_play_pk_close_old layout, a RelativeLayout root with six required children: a
 * LinearLayout, an ImageView and four TextViews. Both inflate overloads end in bind, which looks
 * up the children in field order. It builds the binding only when all six are present, and
 * otherwise throws with the name of the first absent id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbPlayPkCloseOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btClose;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Typed as LinearLayout because bind casts R.id.play_close_ll_bg to that type for this layout,
   * unlike the ConstraintLayout that MbPlayPkCloseBinding uses for the same id.
   */
  @NonNull
  public final LinearLayout playCloseLlBg;

  @NonNull
  public final TextView tvFansNumber;

  @NonNull
  public final TextView tvLookNumber;

  @NonNull
  public final TextView tvTimer;

  private MbPlayPkCloseOldBinding(@NonNull RelativeLayout rootView, @NonNull TextView btClose,
      @NonNull ImageView ivTitle, @NonNull LinearLayout playCloseLlBg,
      @NonNull TextView tvFansNumber, @NonNull TextView tvLookNumber, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.ivTitle = ivTitle;
    this.playCloseLlBg = playCloseLlBg;
    this.tvFansNumber = tvFansNumber;
    this.tvLookNumber = tvLookNumber;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayPkCloseOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayPkCloseOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards returns the layout's own
    // root, which bind needs; passing true to inflate would return the parent instead.
    View root = inflater.inflate(R.layout.mb_play_pk_close_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayPkCloseOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run bt_close, iv_title, play_close_ll_bg, tv_fans_number, tv_look_number, tv_timer.
    // If the first three exist but tv_fans_number does not, id still holds R.id.tv_fans_number
    // when the break is taken.
    missingId: {
      id = R.id.bt_close;
      TextView btClose = rootView.findViewById(id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.play_close_ll_bg;
      LinearLayout playCloseLlBg = rootView.findViewById(id);
      if (playCloseLlBg == null) {
        break missingId;
      }

      id = R.id.tv_fans_number;
      TextView tvFansNumber = rootView.findViewById(id);
      if (tvFansNumber == null) {
        break missingId;
      }

      id = R.id.tv_look_number;
      TextView tvLookNumber = rootView.findViewById(id);
      if (tvLookNumber == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      return new MbPlayPkCloseOldBinding((RelativeLayout) rootView, btClose, ivTitle, playCloseLlBg,
          tvFansNumber, tvLookNumber, tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
