/*
 * Binds the five SVGAImageView children of the layout_animal_pk_svg layout, whose root must be a
 * ConstraintLayout, to public final fields. inflate produces the root, bind looks up each id in
 * order, and the private constructor stores the results. As a result, no field of a returned
 * instance is null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutAnimalPkSvgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView svgAnimalPkBloodLeft;

  @NonNull
  public final SVGAImageView svgAnimalPkBloodRight;

  @NonNull
  public final SVGAImageView svgAnimalPkCenter;

  @NonNull
  public final SVGAImageView svgAnimalPkNormalLeft;

  @NonNull
  public final SVGAImageView svgAnimalPkNormalRight;

  /**
   * Stores the five views exactly as found; bind is its only caller.
   */
  private LayoutAnimalPkSvgBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView svgAnimalPkBloodLeft, @NonNull SVGAImageView svgAnimalPkBloodRight,
      @NonNull SVGAImageView svgAnimalPkCenter, @NonNull SVGAImageView svgAnimalPkNormalLeft,
      @NonNull SVGAImageView svgAnimalPkNormalRight) {
    this.rootView = rootView;
    this.svgAnimalPkBloodLeft = svgAnimalPkBloodLeft;
    this.svgAnimalPkBloodRight = svgAnimalPkBloodRight;
    this.svgAnimalPkCenter = svgAnimalPkCenter;
    this.svgAnimalPkNormalLeft = svgAnimalPkNormalLeft;
    this.svgAnimalPkNormalRight = svgAnimalPkNormalRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimalPkSvgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes are dropped, and the caller
    // adds the view wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimalPkSvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so root is the layout's own
    // ConstraintLayout and not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_animal_pk_svg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimalPkSvgBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves its id in id and jumps past the return. For example, a missing
    // svg_animal_pk_center stops the search after the two blood lookups and is the id reported.
    missingId: {
      id = R.id.svg_animal_pk_blood_left;
      SVGAImageView svgAnimalPkBloodLeft = rootView.findViewById(id);
      if (svgAnimalPkBloodLeft == null) {
        break missingId;
      }

      id = R.id.svg_animal_pk_blood_right;
      SVGAImageView svgAnimalPkBloodRight = rootView.findViewById(id);
      if (svgAnimalPkBloodRight == null) {
        break missingId;
      }

      id = R.id.svg_animal_pk_center;
      SVGAImageView svgAnimalPkCenter = rootView.findViewById(id);
      if (svgAnimalPkCenter == null) {
        break missingId;
      }

      id = R.id.svg_animal_pk_normal_left;
      SVGAImageView svgAnimalPkNormalLeft = rootView.findViewById(id);
      if (svgAnimalPkNormalLeft == null) {
        break missingId;
      }

      id = R.id.svg_animal_pk_normal_right;
      SVGAImageView svgAnimalPkNormalRight = rootView.findViewById(id);
      if (svgAnimalPkNormalRight == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new LayoutAnimalPkSvgBinding((ConstraintLayout) rootView, svgAnimalPkBloodLeft,
          svgAnimalPkBloodRight, svgAnimalPkCenter, svgAnimalPkNormalLeft, svgAnimalPkNormalRight);
    }
    // Resolves the int id back to its package:type/entry name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
