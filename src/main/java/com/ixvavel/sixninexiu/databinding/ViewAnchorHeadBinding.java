package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.oaid.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for view_anchor_head. Its layout comes from the app's R, while its ids come from the
 * imported com.zalvotia.oaid.R.
 */
public final class ViewAnchorHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout animationContainer;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final SVGAImageView svgImageView;

  private ViewAnchorHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animationContainer, @NonNull ImageView ivAnchor,
      @NonNull SVGAImageView svgImageView) {
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.ivAnchor = ivAnchor;
    this.svgImageView = svgImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnchorHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnchorHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately so bind receives the inflated root. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.view_anchor_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnchorHeadBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // These ids come from com.zalvotia.oaid.R. They must equal the ids the inflated layout
      // assigns, or lookup returns null and bind throws naming that id. The root must be a
      // ConstraintLayout.
      id = R.id.animationContainer;
      ConstraintLayout animationContainer = rootView.findViewById(id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.ivAnchor;
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.svgImageView;
      SVGAImageView svgImageView = rootView.findViewById(id);
      if (svgImageView == null) {
        break missingId;
      }

      return new ViewAnchorHeadBinding((ConstraintLayout) rootView, animationContainer, ivAnchor,
          svgImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
