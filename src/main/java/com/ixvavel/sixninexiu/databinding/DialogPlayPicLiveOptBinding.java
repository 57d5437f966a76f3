/*
 * Binds the dialog_play_pic_live_opt layout: a ConstraintLayout root and four child views,
 * including a Switch and two shape views from the app's view.shape package. inflate hands the new
 * root to bind. bind looks up each child by ID and stops at the first absent one with a
 * NullPointerException; otherwise it returns an instance whose fields are all non-null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogPlayPicLiveOptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRelativeLayout rlOptPicLive;

  /**
   * This is android.widget.Switch, so the view under switch_piclive_opt must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchPicliveOpt;

  @NonNull
  public final RoundTextView tvChangePic;

  @NonNull
  public final TextView tvOptTitle;

  private DialogPlayPicLiveOptBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRelativeLayout rlOptPicLive, @NonNull Switch switchPicliveOpt,
      @NonNull RoundTextView tvChangePic, @NonNull TextView tvOptTitle) {
    this.rootView = rootView;
    this.rlOptPicLive = rlOptPicLive;
    this.switchPicliveOpt = switchPicliveOpt;
    this.tvChangePic = tvChangePic;
    this.tvOptTitle = tvOptTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayPicLiveOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayPicLiveOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that inflate returns the root. A given parent only supplies
    // LayoutParams unless attachToParent adds the root below.
    View root = inflater.inflate(R.layout.dialog_play_pic_live_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayPicLiveOptBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id tracks the current lookup so that the throw after this block can name it. With
    // rl_opt_pic_live and switch_piclive_opt present but tv_change_pic absent, id ends as
    // R.id.tv_change_pic and tv_opt_title is never looked up.
    missingId: {
      id = R.id.rl_opt_pic_live;
      RoundRelativeLayout rlOptPicLive = rootView.findViewById(id);
      if (rlOptPicLive == null) {
        break missingId;
      }

      id = R.id.switch_piclive_opt;
      Switch switchPicliveOpt = rootView.findViewById(id);
      if (switchPicliveOpt == null) {
        break missingId;
      }

      id = R.id.tv_change_pic;
      RoundTextView tvChangePic = rootView.findViewById(id);
      if (tvChangePic == null) {
        break missingId;
      }

      id = R.id.tv_opt_title;
      TextView tvOptTitle = rootView.findViewById(id);
      if (tvOptTitle == null) {
        break missingId;
      }

      // Runs only when all four children were found. The root is cast to ConstraintLayout here, so
      // a layout with a different root type throws ClassCastException.
      return new DialogPlayPicLiveOptBinding((ConstraintLayout) rootView, rlOptPicLive,
          switchPicliveOpt, tvChangePic, tvOptTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
