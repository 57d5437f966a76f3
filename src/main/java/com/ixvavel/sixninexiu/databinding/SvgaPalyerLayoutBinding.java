/*
 * Wraps a layout whose root view is itself the SVGA image view, so the binding needs no child
 * lookups. The inflate overloads inflate the layout and pass its root to bind, which only checks
 * for null and casts.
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

public final class SvgaPalyerLayoutBinding implements ViewBinding {
  @NonNull
  private final SVGAImageView rootView;

  @NonNull
  public final SVGAImageView svgaIv;

  private SvgaPalyerLayoutBinding(@NonNull SVGAImageView rootView,
      @NonNull SVGAImageView svgaIv) {
    this.rootView = rootView;
    this.svgaIv = svgaIv;
  }

  @Override
  @NonNull
  public SVGAImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SvgaPalyerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvgaPalyerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.svga_palyer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvgaPalyerLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed: svgaIv and the root are the same object. The cast fails with
    // ClassCastException if the root is any other view type.
    SVGAImageView svgaIv = (SVGAImageView) rootView;

    return new SvgaPalyerLayoutBinding((SVGAImageView) rootView, svgaIv);
  }
}
