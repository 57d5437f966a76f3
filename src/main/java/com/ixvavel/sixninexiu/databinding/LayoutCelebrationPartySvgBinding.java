/*
 * Binds the layout_celebration_party_svg layout, whose root is itself an SVGAImageView, so no
 * child lookup is needed and bind never reports a missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutCelebrationPartySvgBinding implements ViewBinding {
  @NonNull
  private final SVGAImageView rootView;

  /**
   * The same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final SVGAImageView svgFly;

  private LayoutCelebrationPartySvgBinding(@NonNull SVGAImageView rootView,
      @NonNull SVGAImageView svgFly) {
    this.rootView = rootView;
    this.svgFly = svgFly;
  }

  @Override
  @NonNull
  public SVGAImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCelebrationPartySvgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCelebrationPartySvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_celebration_party_svg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCelebrationPartySvgBinding bind(@NonNull View rootView) {
    // Unlike the other bind methods here, this one checks for a null root explicitly and throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException when the root is any other view class.
    SVGAImageView svgFly = (SVGAImageView) rootView;

    return new LayoutCelebrationPartySvgBinding((SVGAImageView) rootView, svgFly);
  }
}
