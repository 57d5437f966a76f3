/*
 * Holds typed references to the activity_blind_box layout: a RelativeLayout root and one
 * SVGAImageView. inflate creates the tree and hands it to bind, which looks up that single view by
 * id and either builds the holder or throws naming the missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityBlindBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView blindBoxSvg;

  private ActivityBlindBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView blindBoxSvg) {
    this.rootView = rootView;
    this.blindBoxSvg = blindBoxSvg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlindBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent supplies layout params, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlindBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_blind_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlindBoxBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.blind_box_svg;
      // The assignment casts the found view to SVGAImageView, so a view of another class with this
      // id throws ClassCastException.
      SVGAImageView blindBoxSvg = rootView.findViewById(id);
      if (blindBoxSvg == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ActivityBlindBoxBinding((RelativeLayout) rootView, blindBoxSvg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
