/*
 * Holds typed references to the views of the layout_rank_s3 layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind,
 * which looks up all twelve child views by id and throws on the first one absent. When every child
 * is found, bind passes them to the private constructor. The resulting object only keeps those
 * references, and getRoot returns the root ConstraintLayout for the caller to place when inflate
 * was not asked to attach it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.FrameImageView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutRankS3Binding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; typed as ConstraintLayout because bind casts
   * the root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameImageView frameImgRank;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final RoundTextView leftProcessTv;

  @NonNull
  public final TextView pkLeftTv;

  @NonNull
  public final TextView pkRightTv;

  @NonNull
  public final LinearLayout pkTimeLayout;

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

  @NonNull
  public final ImageView vsImage;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked against null, so every field of a built object is non-null.
   */
  private LayoutRankS3Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameImageView frameImgRank, @NonNull ImageView leftIv,
      @NonNull RoundTextView leftProcessTv, @NonNull TextView pkLeftTv,
      @NonNull TextView pkRightTv, @NonNull LinearLayout pkTimeLayout,
      @NonNull TextView pkTimeTv, @NonNull TextView pkTitleTv,
      @NonNull SVGAImageView progressSVGA, @NonNull ImageView rightIv,
      @NonNull RoundTextView rightProcessTv, @NonNull ImageView vsImage) {
    this.rootView = rootView;
    this.frameImgRank = frameImgRank;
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
    this.vsImage = vsImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout params from a
   * container, and nothing is attached.
   */
  @NonNull
  public static LayoutRankS3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankS3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from the parent while still returning the inflated root itself rather than the parent, which
    // is the view bind must receive.
    View root = inflater.inflate(R.layout.layout_rank_s3, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankS3Binding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id naming that view.
    int id;
    // findViewById searches rootView and its descendants, and each result is cast to its declared
    // type, so a view with the right id but another class ends in a ClassCastException, not the
    // NullPointerException below. Lookups run in the order shown, so a layout lacking both leftIv
    // and vsImage reports leftIv.
    missingId: {
      id = R.id.frameImgRank;
      FrameImageView frameImgRank = (FrameImageView) rootView.findViewById(id);
      if (frameImgRank == null) {
        break missingId;
      }

      id = R.id.leftIv;
      ImageView leftIv = (ImageView) rootView.findViewById(id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.leftProcessTv;
      RoundTextView leftProcessTv = (RoundTextView) rootView.findViewById(id);
      if (leftProcessTv == null) {
        break missingId;
      }

      id = R.id.pkLeftTv;
      TextView pkLeftTv = (TextView) rootView.findViewById(id);
      if (pkLeftTv == null) {
        break missingId;
      }

      id = R.id.pkRightTv;
      TextView pkRightTv = (TextView) rootView.findViewById(id);
      if (pkRightTv == null) {
        break missingId;
      }

      id = R.id.pkTimeLayout;
      LinearLayout pkTimeLayout = (LinearLayout) rootView.findViewById(id);
      if (pkTimeLayout == null) {
        break missingId;
      }

      id = R.id.pkTimeTv;
      TextView pkTimeTv = (TextView) rootView.findViewById(id);
      if (pkTimeTv == null) {
        break missingId;
      }

      id = R.id.pkTitleTv;
      TextView pkTitleTv = (TextView) rootView.findViewById(id);
      if (pkTitleTv == null) {
        break missingId;
      }

      id = R.id.progressSVGA;
      SVGAImageView progressSVGA = (SVGAImageView) rootView.findViewById(id);
      if (progressSVGA == null) {
        break missingId;
      }

      id = R.id.rightIv;
      ImageView rightIv = (ImageView) rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.rightProcessTv;
      RoundTextView rightProcessTv = (RoundTextView) rootView.findViewById(id);
      if (rightProcessTv == null) {
        break missingId;
      }

      id = R.id.vsImage;
      ImageView vsImage = (ImageView) rootView.findViewById(id);
      if (vsImage == null) {
        break missingId;
      }

      // This cast needs the layout's top-level view to be a ConstraintLayout; any other root class
      // throws ClassCastException here even after every child was found.
      return new LayoutRankS3Binding((ConstraintLayout) rootView, frameImgRank, leftIv,
          leftProcessTv, pkLeftTv, pkRightTv, pkTimeLayout, pkTimeTv, pkTitleTv, progressSVGA,
          rightIv, rightProcessTv, vsImage);
    }
    // getResourceName turns the numeric id into a "package:type/entry" string, so a missing
    // pkTimeTv yields a message ending in ":id/pkTimeTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
