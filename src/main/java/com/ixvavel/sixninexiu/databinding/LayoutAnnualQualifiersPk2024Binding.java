/*
 * Binds the ten views of the layout_annual_qualifiers_pk_2024 layout, whose root must be a
 * ConstraintLayout, to public final fields. Either inflate overload leads to bind, which resolves
 * ids in a fixed order and throws at the first one missing. Only a complete set reaches the
 * private constructor. Apart from inflating, nothing here sets view properties.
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
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutAnnualQualifiersPk2024Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closePkBar;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ImageView leftProcessIv;

  @NonNull
  public final ImageView pkIv;

  @NonNull
  public final TextView pkLeftTv;

  @NonNull
  public final TextView pkRightTv;

  @NonNull
  public final TextView pkTimeTv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final ImageView rightProcessIv;

  @NonNull
  public final SVGAImageView svgaIv;

  /**
   * Only bind calls this, and each argument has already been checked as non-null.
   */
  private LayoutAnnualQualifiersPk2024Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closePkBar, @NonNull ImageView leftIv, @NonNull ImageView leftProcessIv,
      @NonNull ImageView pkIv, @NonNull TextView pkLeftTv, @NonNull TextView pkRightTv,
      @NonNull TextView pkTimeTv, @NonNull ImageView rightIv, @NonNull ImageView rightProcessIv,
      @NonNull SVGAImageView svgaIv) {
    this.rootView = rootView;
    this.closePkBar = closePkBar;
    this.leftIv = leftIv;
    this.leftProcessIv = leftProcessIv;
    this.pkIv = pkIv;
    this.pkLeftTv = pkLeftTv;
    this.pkRightTv = pkRightTv;
    this.pkTimeTv = pkTimeTv;
    this.rightIv = rightIv;
    this.rightProcessIv = rightProcessIv;
    this.svgaIv = svgaIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnnualQualifiersPk2024Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_ attributes are not applied until the caller
    // adds the view with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnnualQualifiersPk2024Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root instead of the parent and bind
    // searches the right view. When attachToParent is true, the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_annual_qualifiers_pk_2024, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnnualQualifiersPk2024Binding bind(@NonNull View rootView) {
    int id;
    // A break leaves the failing id in id and skips the return. For example, if pkRightTv is
    // absent, the first five lookups succeed, id is R.id.pkRightTv, and the message names it even
    // if later ids are also missing.
    missingId: {
      id = R.id.closePkBar;
      ImageView closePkBar = rootView.findViewById(id);
      if (closePkBar == null) {
        break missingId;
      }

      id = R.id.leftIv;
      ImageView leftIv = rootView.findViewById(id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.leftProcessIv;
      ImageView leftProcessIv = rootView.findViewById(id);
      if (leftProcessIv == null) {
        break missingId;
      }

      id = R.id.pkIv;
      ImageView pkIv = rootView.findViewById(id);
      if (pkIv == null) {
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

      // Unlike the camelCase ids around it, this lookup uses pk_time_tv, the same R.id constant
      // LayoutAnimalPkBinding looks up, so the layout must use exactly that name.
      id = R.id.pk_time_tv;
      TextView pkTimeTv = rootView.findViewById(id);
      if (pkTimeTv == null) {
        break missingId;
      }

      id = R.id.rightIv;
      ImageView rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.rightProcessIv;
      ImageView rightProcessIv = rootView.findViewById(id);
      if (rightProcessIv == null) {
        break missingId;
      }

      id = R.id.svgaIv;
      // The assignment casts to SVGAImageView; a view of another class under svgaIv throws
      // ClassCastException.
      SVGAImageView svgaIv = rootView.findViewById(id);
      if (svgaIv == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LayoutAnnualQualifiersPk2024Binding((ConstraintLayout) rootView, closePkBar, leftIv,
          leftProcessIv, pkIv, pkLeftTv, pkRightTv, pkTimeTv, rightIv, rightProcessIv, svgaIv);
    }
    // getResourceName turns the int id into package:type/entry form, and the NullPointerException
    // thrown next carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
