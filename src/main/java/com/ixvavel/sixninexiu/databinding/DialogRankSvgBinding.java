/*
 * Gives typed access to the views of the dialog_rank_svg layout. inflate builds the layout with a
 * LayoutInflater and passes its root to bind, which looks up each required child by ID and stops
 * at the first one absent, throwing with that view's resource name. The root serves as both
 * getRoot() and voiceGameLayout, so both refer to one ConstraintLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogRankSvgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView RankDialogSvg;

  @NonNull
  public final FrameLayout frameRank;

  @NonNull
  public final Group gpAssault;

  @NonNull
  public final ImageView ivAssaultChallenge;

  @NonNull
  public final ImageView ivAssaultEvil;

  @NonNull
  public final ImageView ivAssaultNo;

  @NonNull
  public final ImageView ivAssaultYes;

  @NonNull
  public final ImageView ivSvgFrame;

  @NonNull
  public final ConstraintLayout voiceGameLayout;

  private DialogRankSvgBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView RankDialogSvg,
      @NonNull FrameLayout frameRank, @NonNull Group gpAssault, @NonNull ImageView ivAssaultChallenge,
      @NonNull ImageView ivAssaultEvil, @NonNull ImageView ivAssaultNo,
      @NonNull ImageView ivAssaultYes, @NonNull ImageView ivSvgFrame,
      @NonNull ConstraintLayout voiceGameLayout) {
    this.rootView = rootView;
    this.RankDialogSvg = RankDialogSvg;
    this.frameRank = frameRank;
    this.gpAssault = gpAssault;
    this.ivAssaultChallenge = ivAssaultChallenge;
    this.ivAssaultEvil = ivAssaultEvil;
    this.ivAssaultNo = ivAssaultNo;
    this.ivAssaultYes = ivAssaultYes;
    this.ivSvgFrame = ivSvgFrame;
    this.voiceGameLayout = voiceGameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRankSvgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRankSvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always receives the layout's own root rather
    // than the parent; when attachToParent is true the root is added by hand, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_rank_svg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRankSvgBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it still holds the ID of the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means all eight children were found.
    missingId: {
      id = R.id.RankDialogSvg;
      SVGAImageView RankDialogSvg = rootView.findViewById(id);
      if (RankDialogSvg == null) {
        break missingId;
      }

      id = R.id.frameRank;
      FrameLayout frameRank = rootView.findViewById(id);
      if (frameRank == null) {
        break missingId;
      }

      id = R.id.gp_assault;
      Group gpAssault = rootView.findViewById(id);
      if (gpAssault == null) {
        break missingId;
      }

      id = R.id.iv_assault_challenge;
      ImageView ivAssaultChallenge = rootView.findViewById(id);
      if (ivAssaultChallenge == null) {
        break missingId;
      }

      id = R.id.iv_assault_evil;
      ImageView ivAssaultEvil = rootView.findViewById(id);
      if (ivAssaultEvil == null) {
        break missingId;
      }

      id = R.id.iv_assault_no;
      ImageView ivAssaultNo = rootView.findViewById(id);
      if (ivAssaultNo == null) {
        break missingId;
      }

      id = R.id.iv_assault_yes;
      ImageView ivAssaultYes = rootView.findViewById(id);
      if (ivAssaultYes == null) {
        break missingId;
      }

      id = R.id.iv_svg_frame;
      ImageView ivSvgFrame = rootView.findViewById(id);
      if (ivSvgFrame == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, and the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout voiceGameLayout = (ConstraintLayout) rootView;

      return new DialogRankSvgBinding((ConstraintLayout) rootView, RankDialogSvg, frameRank,
          gpAssault, ivAssaultChallenge, ivAssaultEvil, ivAssaultNo, ivAssaultYes, ivSvgFrame,
          voiceGameLayout);
    }
    // Turns the int ID into its full resource name (package:type/entry), so the message names the
    // missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
