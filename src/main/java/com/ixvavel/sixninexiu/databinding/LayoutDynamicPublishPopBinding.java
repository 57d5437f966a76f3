/*
 * Binds the publish popup layout, which holds a dynamic-publish text, a video-publish text and two
 * divider views inside a ConstraintLayout root. inflate builds the tree and hands the root to
 * bind. bind looks up each child by ID, in order, and returns a binding holding them or throws
 * NullPointerException for the first one missing. The popup code then reads the public fields to
 * set click handlers and visibility.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutDynamicPublishPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final TextView tvPublishDynamic;

  @NonNull
  public final TextView tvPublishVideo;

  @NonNull
  public final View viewDivider;

  private LayoutDynamicPublishPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDivider, @NonNull TextView tvPublishDynamic,
      @NonNull TextView tvPublishVideo, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.llDivider = llDivider;
    this.tvPublishDynamic = tvPublishDynamic;
    this.tvPublishVideo = tvPublishVideo;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicPublishPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving layout params to the layout file
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicPublishPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built. The view is attached by hand below
    // when requested.
    View root = inflater.inflate(R.layout.layout_dynamic_publish_pop, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicPublishPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id pointing at the view that was not found, which the code after the block
    // reports.
    missingId: {
      id = R.id.llDivider;
      LinearLayout llDivider = rootView.findViewById(id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.tvPublishDynamic;
      TextView tvPublishDynamic = rootView.findViewById(id);
      if (tvPublishDynamic == null) {
        break missingId;
      }

      id = R.id.tvPublishVideo;
      TextView tvPublishVideo = rootView.findViewById(id);
      if (tvPublishVideo == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // The View lookup accepts any matching view, so only a missing ID can fail here.
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutDynamicPublishPopBinding((ConstraintLayout) rootView, llDivider,
          tvPublishDynamic, tvPublishVideo, viewDivider);
    }
    // Uses the resource name, not the raw integer, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
