/*
 * Holds typed references to the views of the activity_audio_sign layout under a ConstraintLayout
 * root: a RippleImageButton, three AppCompatImageViews, an AudioRecordView, four TextViews and a
 * RelativeLayout. The inflate overloads create the tree and pass it to bind, and bind can also be
 * called on an existing tree. bind looks up the ten children in a fixed order and either builds
 * the holder from them or throws a NullPointerException naming the first id it could not find. The
 * fields are final and set only in the private constructor.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.AudioRecordView;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class ActivityAudioSignBinding implements ViewBinding {
  /**
   * Returned through getRoot; it is the object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RippleImageButton audioSignBackIv;

  @NonNull
  public final AppCompatImageView audioSignIv;

  @NonNull
  public final AudioRecordView audioSignRecordView;

  @NonNull
  public final AppCompatImageView audioSignRefreshTipIv;

  @NonNull
  public final AppCompatImageView audioSignRightIv;

  @NonNull
  public final TextView audioSignTipContentTv;

  @NonNull
  public final TextView audioSignTipNameTv;

  @NonNull
  public final TextView audioSignTipTitleTv;

  @NonNull
  public final RelativeLayout audioSignTitleLayout;

  @NonNull
  public final TextView audioSignTitleTv;

  /**
   * Private, so every instance comes from bind with all ten views already checked non-null.
   */
  private ActivityAudioSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleImageButton audioSignBackIv, @NonNull AppCompatImageView audioSignIv,
      @NonNull AudioRecordView audioSignRecordView,
      @NonNull AppCompatImageView audioSignRefreshTipIv,
      @NonNull AppCompatImageView audioSignRightIv, @NonNull TextView audioSignTipContentTv,
      @NonNull TextView audioSignTipNameTv, @NonNull TextView audioSignTipTitleTv,
      @NonNull RelativeLayout audioSignTitleLayout, @NonNull TextView audioSignTitleTv) {
    this.rootView = rootView;
    this.audioSignBackIv = audioSignBackIv;
    this.audioSignIv = audioSignIv;
    this.audioSignRecordView = audioSignRecordView;
    this.audioSignRefreshTipIv = audioSignRefreshTipIv;
    this.audioSignRightIv = audioSignRightIv;
    this.audioSignTipContentTv = audioSignTipContentTv;
    this.audioSignTipNameTv = audioSignTipNameTv;
    this.audioSignTipTitleTv = audioSignTipTitleTv;
    this.audioSignTitleLayout = audioSignTitleLayout;
    this.audioSignTitleTv = audioSignTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView gives the root params built from parent while
    // keeping attaching under the attachToParent flag; with attachToParent true a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.activity_audio_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioSignBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first view that is not found.
    int id;
    missingId: {
      // The first failing lookup ends the search; for example, if audio_sign_iv and
      // audio_sign_title_tv are both missing, only audio_sign_iv appears in the message.
      id = R.id.audio_sign_back_iv;
      RippleImageButton audioSignBackIv = rootView.findViewById(id);
      if (audioSignBackIv == null) {
        break missingId;
      }

      id = R.id.audio_sign_iv;
      AppCompatImageView audioSignIv = rootView.findViewById(id);
      if (audioSignIv == null) {
        break missingId;
      }

      id = R.id.audio_sign_record_view;
      // The generic findViewById casts to AudioRecordView at this assignment, so a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      AudioRecordView audioSignRecordView = rootView.findViewById(id);
      if (audioSignRecordView == null) {
        break missingId;
      }

      id = R.id.audio_sign_refresh_tip_iv;
      AppCompatImageView audioSignRefreshTipIv = rootView.findViewById(id);
      if (audioSignRefreshTipIv == null) {
        break missingId;
      }

      id = R.id.audio_sign_right_iv;
      AppCompatImageView audioSignRightIv = rootView.findViewById(id);
      if (audioSignRightIv == null) {
        break missingId;
      }

      id = R.id.audio_sign_tip_content_tv;
      TextView audioSignTipContentTv = rootView.findViewById(id);
      if (audioSignTipContentTv == null) {
        break missingId;
      }

      id = R.id.audio_sign_tip_name_tv;
      TextView audioSignTipNameTv = rootView.findViewById(id);
      if (audioSignTipNameTv == null) {
        break missingId;
      }

      id = R.id.audio_sign_tip_title_tv;
      TextView audioSignTipTitleTv = rootView.findViewById(id);
      if (audioSignTipTitleTv == null) {
        break missingId;
      }

      id = R.id.audio_sign_title_layout;
      // The title container is bound as well as the views inside it, so both the RelativeLayout
      // and audio_sign_title_tv must be present.
      RelativeLayout audioSignTitleLayout = rootView.findViewById(id);
      if (audioSignTitleLayout == null) {
        break missingId;
      }

      id = R.id.audio_sign_title_tv;
      TextView audioSignTitleTv = rootView.findViewById(id);
      if (audioSignTitleTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast assumes the layout's top
      // element is a ConstraintLayout.
      return new ActivityAudioSignBinding((ConstraintLayout) rootView, audioSignBackIv, audioSignIv,
          audioSignRecordView, audioSignRefreshTipIv, audioSignRightIv, audioSignTipContentTv,
          audioSignTipNameTv, audioSignTipTitleTv, audioSignTitleLayout, audioSignTitleTv);
    }
    // id holds the value set just before the failed lookup, and getResourceName renders it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
