/*
 * Binds the views of the layout_annual_qualifiers_pk layout to typed, final fields so callers
 * reach them without repeated lookups. Both inflate overloads end in bind. bind finds each of the
 * ten child views by id under the root and stops at the first one that is absent. When all ten are
 * found, it passes them to the private constructor. The root must be a ConstraintLayout, because
 * bind casts it when building the binding, and getRoot returns that same root.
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

public final class LayoutAnnualQualifiersPkBinding implements ViewBinding {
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

  /**
   * Typed as SVGAImageView, so a view with id svgaIv of another class fails in bind with
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final SVGAImageView svgaIv;

  /**
   * Private, so instances come only from bind after every view has been found, and no field is
   * ever null.
   */
  private LayoutAnnualQualifiersPkBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutAnnualQualifiersPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnnualQualifiersPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Attaching separately below
    // keeps the returned view the inflated root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.layout_annual_qualifiers_pk, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnnualQualifiersPkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup stores its id before the null check, so after a break id holds the failing one.
    // For example, if closePkBar and leftIv are found but leftProcessIv is not, the message names
    // leftProcessIv and the last seven ids are never searched.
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

      id = R.id.pkTimeTv;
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
      SVGAImageView svgaIv = rootView.findViewById(id);
      if (svgaIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout, even after
      // all ten lookups succeed.
      return new LayoutAnnualQualifiersPkBinding((ConstraintLayout) rootView, closePkBar, leftIv,
          leftProcessIv, pkIv, pkLeftTv, pkRightTv, pkTimeTv, rightIv, rightProcessIv, svgaIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
