/*
 * Binds the view_party_trailer layout: a ConstraintLayout root that holds a static ImageView and
 * an SVGAImageView from the svgaplayer library. bind finds the image first and the animation view
 * second, and throws a NullPointerException naming the first id it cannot find. Both inflate
 * overloads end in bind, and the two-argument form without parent passes a null parent and false.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewPartyTrailerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPartyTrailer;

  @NonNull
  public final SVGAImageView svgPartyTrailer;

  private ViewPartyTrailerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPartyTrailer, @NonNull SVGAImageView svgPartyTrailer) {
    this.rootView = rootView;
    this.ivPartyTrailer = ivPartyTrailer;
    this.svgPartyTrailer = svgPartyTrailer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartyTrailerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The plain ImageView is checked before the SVGA view, so a layout missing both reports
      // iv_party_trailer.
      ImageView ivPartyTrailer = rootView.findViewById(R.id.iv_party_trailer);
      if (ivPartyTrailer == null) {
        id = R.id.iv_party_trailer;
        break missingId;
      }

      // The generic findViewById result is cast to SVGAImageView on assignment. If a view with
      // this id exists but has another class, a ClassCastException is raised here instead of the
      // missing-id exception.
      SVGAImageView svgPartyTrailer = rootView.findViewById(R.id.svg_party_trailer);
      if (svgPartyTrailer == null) {
        id = R.id.svg_party_trailer;
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; a different root type throws
      // ClassCastException.
      return new ViewPartyTrailerBinding((ConstraintLayout) rootView, ivPartyTrailer,
          svgPartyTrailer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPartyTrailerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartyTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that parent only supplies layout params. It is attached by
    // addView only when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_party_trailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
