/*
 * Binds the views of layout_pk_landlord_progress_title: a guideline, three SVGA animation views,
 * left and right icons, rounded progress texts and plain side labels. Besides the usual inflate
 * path, LayoutPkLandlordBattleBinding.bind also calls this on that layout's progress_layout view.
 * A missing view here then surfaces as an error from inside the battle binding. bind looks up each
 * id in order and stops at the first one that is absent.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutPkLandlordProgressTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLandlord;

  @NonNull
  public final SVGAImageView landlordSvgLeft;

  @NonNull
  public final SVGAImageView landlordSvgRight;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final RoundTextView leftProcessTv;

  @NonNull
  public final TextView pkLeftTv;

  @NonNull
  public final TextView pkRightTv;

  @NonNull
  public final SVGAImageView progressSVGA;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final RoundTextView rightProcessTv;

  private LayoutPkLandlordProgressTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLandlord, @NonNull SVGAImageView landlordSvgLeft,
      @NonNull SVGAImageView landlordSvgRight, @NonNull ImageView leftIv,
      @NonNull RoundTextView leftProcessTv, @NonNull TextView pkLeftTv, @NonNull TextView pkRightTv,
      @NonNull SVGAImageView progressSVGA, @NonNull ImageView rightIv,
      @NonNull RoundTextView rightProcessTv) {
    this.rootView = rootView;
    this.guideLandlord = guideLandlord;
    this.landlordSvgLeft = landlordSvgLeft;
    this.landlordSvgRight = landlordSvgRight;
    this.leftIv = leftIv;
    this.leftProcessTv = leftProcessTv;
    this.pkLeftTv = pkLeftTv;
    this.pkRightTv = pkRightTv;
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
  public static LayoutPkLandlordProgressTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkLandlordProgressTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because attaching happens through
    // parent.addView after inflation rather than inside inflate.
    View root = inflater.inflate(R.layout.layout_pk_landlord_progress_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkLandlordProgressTitleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last id looked up.
    int id;
    // Ten lookups run in the order below. The first null ends the block, so later ids are not
    // searched at all.
    missingId: {
      id = R.id.guide_landlord;
      Guideline guideLandlord = rootView.findViewById(id);
      if (guideLandlord == null) {
        break missingId;
      }

      id = R.id.landlord_svg_left;
      SVGAImageView landlordSvgLeft = rootView.findViewById(id);
      if (landlordSvgLeft == null) {
        break missingId;
      }

      id = R.id.landlord_svg_right;
      SVGAImageView landlordSvgRight = rootView.findViewById(id);
      if (landlordSvgRight == null) {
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

      id = R.id.pk_left_tv;
      TextView pkLeftTv = rootView.findViewById(id);
      if (pkLeftTv == null) {
        break missingId;
      }

      id = R.id.pk_right_tv;
      TextView pkRightTv = rootView.findViewById(id);
      if (pkRightTv == null) {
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

      // When called from the battle binding, rootView is the progress_layout view. That view must
      // therefore be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutPkLandlordProgressTitleBinding((ConstraintLayout) rootView, guideLandlord,
          landlordSvgLeft, landlordSvgRight, leftIv, leftProcessTv, pkLeftTv, pkRightTv,
          progressSVGA, rightIv, rightProcessTv);
    }
    // For example, if rightIv is missing when called from the battle binding, the exception names
    // rightIv, not progress_layout. progress_layout is the only id the outer binding checks for
    // this section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
