/*
 * Binds view_anchor_video_head to final fields: a ConstraintLayout root holding a ConstraintLayout
 * container, two ImageViews and an SVGAImageView. The layout resource is named through the app's
 * R, while most ids come from the imported R. The inflate overloads create the tree and pass it to
 * bind, which resolves the four children in order and throws naming the first one not found.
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

import com.zalvotia.oaid.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewAnchorVideoHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout animationContainer;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivVideoLiving;

  @NonNull
  public final SVGAImageView svgImageView;

  private ViewAnchorVideoHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animationContainer, @NonNull ImageView ivAnchor,
      @NonNull ImageView ivVideoLiving, @NonNull SVGAImageView svgImageView) {
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.ivAnchor = ivAnchor;
    this.ivVideoLiving = ivVideoLiving;
    this.svgImageView = svgImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnchorVideoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnchorVideoHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Written with the fully qualified app R, because the simple name R here refers to the
    // imported class.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.view_anchor_video_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnchorVideoHeadBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Ids here come from com.zalvotia.oaid.R. Only the first absent view is named, and a
      // non-ConstraintLayout root throws ClassCastException.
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

      // This id alone is read from the app's R by full name, while the other three lookups use the
      // imported R. Any change to ids must keep each lookup pointing at the class whose value the
      // layout actually assigns.
      id = com.ixvavel.sixninexiu.R.id.ivVideoLiving;
      ImageView ivVideoLiving = rootView.findViewById(id);
      if (ivVideoLiving == null) {
        break missingId;
      }

      id = R.id.svgImageView;
      SVGAImageView svgImageView = rootView.findViewById(id);
      if (svgImageView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast then decides whether the
      // root type fits.
      return new ViewAnchorVideoHeadBinding((ConstraintLayout) rootView, animationContainer,
          ivAnchor, ivVideoLiving, svgImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
