/*
 * Binds the mb_play_pk_game_new layout, whose root is a RoundLinearLayout holding eight required
 * children, among them two RoundRelativeLayout containers, a CheckBox and a plain RelativeLayout.
 * Creation always goes through bind, either directly with an inflated root or through the inflate
 * overloads. bind checks the ids in field order and stops at the first one that is missing.
 * Instances hold only final references, so they never change after construction.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout;

public final class MbPlayPkGameNewBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundRelativeLayout friendLayout;

  /**
   * Resolved from R.id.iv_dismiss as a RelativeLayout, not an ImageView, so the layout must
   * declare that element as a RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout ivDismiss;

  @NonNull
  public final CheckBox ivIschoose;

  @NonNull
  public final ImageView ivPkQuestion;

  @NonNull
  public final LinearLayout pkChooseImport;

  @NonNull
  public final RoundRelativeLayout randomLayout;

  @NonNull
  public final TextView tvOnlineFriend;

  @NonNull
  public final TextView tvTitle;

  private MbPlayPkGameNewBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundRelativeLayout friendLayout, @NonNull RelativeLayout ivDismiss,
      @NonNull CheckBox ivIschoose, @NonNull ImageView ivPkQuestion,
      @NonNull LinearLayout pkChooseImport, @NonNull RoundRelativeLayout randomLayout,
      @NonNull TextView tvOnlineFriend, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.friendLayout = friendLayout;
    this.ivDismiss = ivDismiss;
    this.ivIschoose = ivIschoose;
    this.ivPkQuestion = ivPkQuestion;
    this.pkChooseImport = pkChooseImport;
    this.randomLayout = randomLayout;
    this.tvOnlineFriend = tvOnlineFriend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayPkGameNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayPkGameNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent, as passed by the single-argument overload, makes the inflater drop the root's
    // layout_ attributes, since there is no container to build params for.
    View root = inflater.inflate(R.layout.mb_play_pk_game_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayPkGameNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order is friendLayout, iv_dismiss, iv_ischoose, iv_pk_question, pk_choose_import,
    // randomLayout, tv_online_friend, tv_title. If both friendLayout and tv_title are absent, only
    // friendLayout is reported, because the first break skips all later lookups.
    missingId: {
      id = R.id.friendLayout;
      RoundRelativeLayout friendLayout = rootView.findViewById(id);
      if (friendLayout == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      RelativeLayout ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_ischoose;
      CheckBox ivIschoose = rootView.findViewById(id);
      if (ivIschoose == null) {
        break missingId;
      }

      id = R.id.iv_pk_question;
      ImageView ivPkQuestion = rootView.findViewById(id);
      if (ivPkQuestion == null) {
        break missingId;
      }

      id = R.id.pk_choose_import;
      LinearLayout pkChooseImport = rootView.findViewById(id);
      if (pkChooseImport == null) {
        break missingId;
      }

      id = R.id.randomLayout;
      RoundRelativeLayout randomLayout = rootView.findViewById(id);
      if (randomLayout == null) {
        break missingId;
      }

      id = R.id.tv_online_friend;
      TextView tvOnlineFriend = rootView.findViewById(id);
      if (tvOnlineFriend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight children were found, so a wrong root type surfaces
      // as ClassCastException only on an otherwise complete layout.
      return new MbPlayPkGameNewBinding((RoundLinearLayout) rootView, friendLayout, ivDismiss,
          ivIschoose, ivPkQuestion, pkChooseImport, randomLayout, tvOnlineFriend, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
