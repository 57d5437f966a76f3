/*
 * Wraps the live-room root layout, a constraint-layout root stacking video, image, animation and
 * text views. inflate builds the view tree and passes its root to bind. bind resolves eight
 * children by id and reuses the root itself as consParent. It builds the binding only if every
 * lookup succeeds, and otherwise throws naming the first id that was not found. The binding only
 * holds references and performs no setup on the views.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.party.CelebrationPartySvg;
import com.ixvavel.sixninexiu.common.util.MBLiveBgVideoView;
import com.ixvavel.sixninexiu.view.FrameImageView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class LayoutLiveroomRootBinding implements ViewBinding {
  /**
   * After bind, this and consParent refer to one ConstraintLayout object, so a change through
   * either field affects the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameImageView alphaVideoView;

  @NonNull
  public final CelebrationPartySvg celeSvg;

  @NonNull
  public final ConstraintLayout consParent;

  @NonNull
  public final FrameLayout flRoomContainer;

  /**
   * This is typed as a FrameLayout. bind casts whatever sits under ijk_videoview to FrameLayout,
   * so the layout must place a FrameLayout or a subclass there.
   */
  @NonNull
  public final FrameLayout ijkVideoview;

  @NonNull
  public final ImageView mbLiveHalfBg;

  @NonNull
  public final MBLiveBgVideoView mbLiveVideoBg;

  @NonNull
  public final RoundConstraintLayout topShadow;

  @NonNull
  public final TextView tvBar;

  private LayoutLiveroomRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameImageView alphaVideoView, @NonNull CelebrationPartySvg celeSvg,
      @NonNull ConstraintLayout consParent, @NonNull FrameLayout flRoomContainer,
      @NonNull FrameLayout ijkVideoview, @NonNull ImageView mbLiveHalfBg,
      @NonNull MBLiveBgVideoView mbLiveVideoBg, @NonNull RoundConstraintLayout topShadow,
      @NonNull TextView tvBar) {
    this.rootView = rootView;
    this.alphaVideoView = alphaVideoView;
    this.celeSvg = celeSvg;
    this.consParent = consParent;
    this.flRoomContainer = flRoomContainer;
    this.ijkVideoview = ijkVideoview;
    this.mbLiveHalfBg = mbLiveHalfBg;
    this.mbLiveVideoBg = mbLiveVideoBg;
    this.topShadow = topShadow;
    this.tvBar = tvBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveroomRootBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attach, so the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveroomRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent only supplies layout params and the inflated
    // root is what reaches bind. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_liveroom_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveroomRootBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, with id left at the id that
    // failed.
    missingId: {
      id = R.id.alpha_video_view;
      FrameImageView alphaVideoView = (FrameImageView) rootView.findViewById(id);
      if (alphaVideoView == null) {
        break missingId;
      }

      id = R.id.celeSvg;
      CelebrationPartySvg celeSvg = (CelebrationPartySvg) rootView.findViewById(id);
      if (celeSvg == null) {
        break missingId;
      }

      // The root view itself serves as the consParent layout.
      ConstraintLayout consParent = (ConstraintLayout) rootView;

      // consParent needed no lookup, so it can never be the id reported as missing. Checks resume
      // with the remaining children.
      id = R.id.fl_room_container;
      FrameLayout flRoomContainer = (FrameLayout) rootView.findViewById(id);
      if (flRoomContainer == null) {
        break missingId;
      }

      id = R.id.ijk_videoview;
      FrameLayout ijkVideoview = (FrameLayout) rootView.findViewById(id);
      if (ijkVideoview == null) {
        break missingId;
      }

      id = R.id.mb_live_half_bg;
      ImageView mbLiveHalfBg = (ImageView) rootView.findViewById(id);
      if (mbLiveHalfBg == null) {
        break missingId;
      }

      id = R.id.mb_live_video_bg;
      MBLiveBgVideoView mbLiveVideoBg = (MBLiveBgVideoView) rootView.findViewById(id);
      if (mbLiveVideoBg == null) {
        break missingId;
      }

      id = R.id.topShadow;
      RoundConstraintLayout topShadow = (RoundConstraintLayout) rootView.findViewById(id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tv_bar;
      TextView tvBar = (TextView) rootView.findViewById(id);
      if (tvBar == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root, and again through consParent as a child field.
      // Both point to the same object.
      return new LayoutLiveroomRootBinding((ConstraintLayout) rootView, alphaVideoView, celeSvg,
          consParent, flRoomContainer, ijkVideoview, mbLiveHalfBg, mbLiveVideoBg, topShadow,
          tvBar);
    }
    // For example, if tv_bar is missing, the seven lookups before it succeed, id is R.id.tv_bar,
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
