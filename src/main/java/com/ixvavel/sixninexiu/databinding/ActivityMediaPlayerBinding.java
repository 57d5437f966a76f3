/*
 * Holds typed references to the media player layout's views so callers need no repeated lookups.
 * An instance comes from inflate, which builds the tree from R.layout.activity_media_player, or
 * from bind on a tree that already exists. Both paths end in bind, which finds all thirteen child
 * views by id and hands them to the private constructor. The class keeps no other state, and its
 * fields are final, so each reference stays tied to the tree it was bound from.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

public final class ActivityMediaPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZalvoTiaVideoView aliVideoView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlayStatus;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ProgressBar progressLight;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ProgressBar progressVolume;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvPreTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private, so instances come only from bind after every lookup has returned a view; that is what
   * keeps the NonNull marks on the fields true.
   */
  private ActivityMediaPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ZalvoTiaVideoView aliVideoView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPlayStatus, @NonNull ImageView ivScale,
      @NonNull ProgressBar progressLight, @NonNull ProgressBar progressLoading,
      @NonNull ProgressBar progressVolume, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlPlayer, @NonNull SeekBar seekBar, @NonNull TextView tvPreTime,
      @NonNull TextView tvTime, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.aliVideoView = aliVideoView;
    this.ivBack = ivBack;
    this.ivPlayStatus = ivPlayStatus;
    this.ivScale = ivScale;
    this.progressLight = progressLight;
    this.progressLoading = progressLoading;
    this.progressVolume = progressVolume;
    this.rlBottom = rlBottom;
    this.rlPlayer = rlPlayer;
    this.seekBar = seekBar;
    this.tvPreTime = tvPreTime;
    this.tvTime = tvTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against, and
    // the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; parent, when
    // non-null, still supplies the root's layout parameters. If attachToParent is true while
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPlayerBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below.
    int id;
    // id always holds the latest lookup target, so after a break it names exactly the view that
    // was not found. The label and the String variable below share a name but live in separate
    // Java namespaces.
    missingId: {
      id = R.id.aliVideoView;
      ZalvoTiaVideoView aliVideoView = rootView.findViewById(id);
      if (aliVideoView == null) {
        break missingId;
      }

      // This id comes from the com.zalvotia.oaid R class, not the app's own R. The layout must
      // give the back button that same id, or bind fails here.
      id = com.zalvotia.oaid.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play_status;
      ImageView ivPlayStatus = rootView.findViewById(id);
      if (ivPlayStatus == null) {
        break missingId;
      }

      id = R.id.iv_scale;
      ImageView ivScale = rootView.findViewById(id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.progress_light;
      ProgressBar progressLight = rootView.findViewById(id);
      if (progressLight == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.progress_volume;
      ProgressBar progressVolume = rootView.findViewById(id);
      if (progressVolume == null) {
        break missingId;
      }

      // Example: if the layout lacks rl_bottom, the seven earlier checks pass, id is
      // R.id.rl_bottom when this check breaks, and the message ends with that id's resource name.
      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_player;
      RelativeLayout rlPlayer = rootView.findViewById(id);
      if (rlPlayer == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_pre_time;
      TextView tvPreTime = rootView.findViewById(id);
      if (tvPreTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout, even
      // when every lookup succeeded.
      return new ActivityMediaPlayerBinding((RelativeLayout) rootView, aliVideoView, ivBack,
          ivPlayStatus, ivScale, progressLight, progressLoading, progressVolume, rlBottom, rlPlayer,
          seekBar, tvPreTime, tvTime, tvTotalTime);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so the
    // error names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
