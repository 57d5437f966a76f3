/*
 * Inflates the item_video_cover layout and holds typed references to its video view, card
 * container, image views and time text. The inflate overloads inflate the tree and hand it to
 * bind. bind looks up the six children in order and constructs the holder only when all exist.
 * Otherwise the first missing ID is reported in a NullPointerException. Callers reach the player
 * view and cover overlays through these fields once binding succeeds.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

public final class ItemVideoCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be this custom video view type at its ID, or the lookup's implicit cast throws
   * ClassCastException.
   */
  @NonNull
  public final ZalvoTiaVideoView aliVideoView;

  @NonNull
  public final ImageView auditStateIv;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final CardView videoLayout;

  /**
   * Private; bind is the only caller, so all six children and the root are set together.
   */
  private ItemVideoCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZalvoTiaVideoView aliVideoView, @NonNull ImageView auditStateIv,
      @NonNull ImageView coverImage, @NonNull ImageView playIv, @NonNull TextView timeTv,
      @NonNull CardView videoLayout) {
    this.rootView = rootView;
    this.aliVideoView = aliVideoView;
    this.auditStateIv = auditStateIv;
    this.coverImage = coverImage;
    this.playIv = playIv;
    this.timeTv = timeTv;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the explicit addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCoverBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a miss reports the view that was not found.
    int id;
    missingId: {
      // findViewById walks the root and every descendant, so these views may sit at any depth,
      // inside videoLayout or elsewhere.
      id = R.id.aliVideoView;
      ZalvoTiaVideoView aliVideoView = rootView.findViewById(id);
      if (aliVideoView == null) {
        break missingId;
      }

      id = R.id.auditStateIv;
      ImageView auditStateIv = rootView.findViewById(id);
      if (auditStateIv == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.playIv;
      ImageView playIv = rootView.findViewById(id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Last lookup. A layout missing both playIv and videoLayout reports only playIv, since the
      // block breaks at the first miss.
      id = R.id.videoLayout;
      CardView videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type surfaces only after all six lookups pass.
      return new ItemVideoCoverBinding((ConstraintLayout) rootView, aliVideoView, auditStateIv,
          coverImage, playIv, timeTv, videoLayout);
    }
    // getResourceName uses rootView's resources; an ID unknown to them throws
    // Resources.NotFoundException before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
