/*
 * Gives typed access to the views of the layout_rank_s2 layout under a ConstraintLayout root: text
 * views for time, titles and the two sides, two image views, two rounded progress labels, a
 * rounded container, a frame image view and an SVGAImageView. An instance comes from one of the
 * inflate overloads, which inflate and forward to bind, or from bind on a root the caller already
 * has. bind finds all twelve children by ID and either builds the binding or throws naming the
 * first one absent.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.FrameImageView;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutRankS2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameImageView frameImgRank;

  @NonNull
  public final TextView killTimeTv;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final RoundTextView leftProcessTv;

  @NonNull
  public final TextView pkLeftTv;

  @NonNull
  public final TextView pkRightTv;

  @NonNull
  public final RoundLinearLayout pkTimeLayout;

  @NonNull
  public final TextView pkTimeTv;

  @NonNull
  public final TextView pkTitleTv;

  @NonNull
  public final SVGAImageView progressSVGA;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final RoundTextView rightProcessTv;

  /**
   * Private, so only bind calls it, and only once every lookup has produced a non-null view; the
   * fields are then fixed for the instance's life.
   */
  private LayoutRankS2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameImageView frameImgRank, @NonNull TextView killTimeTv,
      @NonNull ImageView leftIv, @NonNull RoundTextView leftProcessTv, @NonNull TextView pkLeftTv,
      @NonNull TextView pkRightTv, @NonNull RoundLinearLayout pkTimeLayout,
      @NonNull TextView pkTimeTv, @NonNull TextView pkTitleTv, @NonNull SVGAImageView progressSVGA,
      @NonNull ImageView rightIv, @NonNull RoundTextView rightProcessTv) {
    this.rootView = rootView;
    this.frameImgRank = frameImgRank;
    this.killTimeTv = killTimeTv;
    this.leftIv = leftIv;
    this.leftProcessTv = leftProcessTv;
    this.pkLeftTv = pkLeftTv;
    this.pkRightTv = pkRightTv;
    this.pkTimeLayout = pkTimeLayout;
    this.pkTimeTv = pkTimeTv;
    this.pkTitleTv = pkTitleTv;
    this.progressSVGA = progressSVGA;
    this.rightIv = rightIv;
    this.rightProcessTv = rightProcessTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankS2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankS2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root rather than the
    // parent, which bind needs, while the parent still shapes the layout parameters; when
    // attachToParent is true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_rank_s2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankS2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID in id before calling findViewById, so on a break id identifies
    // exactly the lookup that returned null; if frameImgRank through pkTitleTv resolve but
    // progressSVGA does not, the exception reports progressSVGA's ID.
    missingId: {
      id = R.id.frameImgRank;
      FrameImageView frameImgRank = rootView.findViewById(id);
      if (frameImgRank == null) {
        break missingId;
      }

      id = R.id.killTimeTv;
      TextView killTimeTv = rootView.findViewById(id);
      if (killTimeTv == null) {
        break missingId;
      }

      id = R.id.leftIv;
      ImageView leftIv = rootView.findViewById(id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.leftProcessTv;
      RoundTextView leftProcessTv = rootView.findViewById(id);
      if (leftProcessTv == null) {
        break missingId;
      }

      id = R.id.pkLeftTv;
      TextView pkLeftTv = rootView.findViewById(id);
      if (pkLeftTv == null) {
        break missingId;
      }

      id = R.id.pkRightTv;
      TextView pkRightTv = rootView.findViewById(id);
      if (pkRightTv == null) {
        break missingId;
      }

      id = R.id.pkTimeLayout;
      RoundLinearLayout pkTimeLayout = rootView.findViewById(id);
      if (pkTimeLayout == null) {
        break missingId;
      }

      id = R.id.pkTimeTv;
      TextView pkTimeTv = rootView.findViewById(id);
      if (pkTimeTv == null) {
        break missingId;
      }

      id = R.id.pkTitleTv;
      TextView pkTitleTv = rootView.findViewById(id);
      if (pkTitleTv == null) {
        break missingId;
      }

      id = R.id.progressSVGA;
      SVGAImageView progressSVGA = rootView.findViewById(id);
      if (progressSVGA == null) {
        break missingId;
      }

      id = R.id.rightIv;
      ImageView rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.rightProcessTv;
      RoundTextView rightProcessTv = rootView.findViewById(id);
      if (rightProcessTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root has another type throws
      // a ClassCastException here after all lookups succeed.
      return new LayoutRankS2Binding((ConstraintLayout) rootView, frameImgRank, killTimeTv, leftIv,
          leftProcessTv, pkLeftTv, pkRightTv, pkTimeLayout, pkTimeTv, pkTitleTv, progressSVGA,
          rightIv, rightProcessTv);
    }
    // Resolves the failing ID to its full resource name so the exception text points at the
    // specific child view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
