/*
 * Binds the progress_anchor_wish_layout resource, whose root is a RoundConstraintLayout from the
 * app's view.shape package, to typed fields. inflate creates the tree and passes it to bind. bind
 * resolves seven IDs in order, casting each to its declared widget type, and builds the object
 * only when all are present. A missing ID instead ends in a NullPointerException naming it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ProgressTalmeTorLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final CircleImageFrameView ivWishHead;

  @NonNull
  public final ImageView ivWishProgress;

  /**
   * Filled from the ID progress_anchor_wish, not from an ID matching this field's name.
   */
  @NonNull
  public final ProgressBar progressTalmeTor;

  /**
   * Bound from the bare ID title. findViewById returns the first match in its depth-first search,
   * so if several views under this root share that ID, the first one met is bound.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvWishProgress;

  private ProgressTalmeTorLayoutBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivGift, @NonNull CircleImageFrameView ivWishHead,
      @NonNull ImageView ivWishProgress, @NonNull ProgressBar progressTalmeTor,
      @NonNull TextView title, @NonNull TextView tvComplete, @NonNull TextView tvWishProgress) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivWishHead = ivWishHead;
    this.ivWishProgress = ivWishProgress;
    this.progressTalmeTor = progressTalmeTor;
    this.title = title;
    this.tvComplete = tvComplete;
    this.tvWishProgress = tvWishProgress;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressTalmeTorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressTalmeTorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is progress_anchor_wish_layout, whose name differs from this
    // class's. parent only supplies layout parameters, because attaching is done by hand below.
    View root = inflater.inflate(R.layout.progress_anchor_wish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressTalmeTorLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = (ImageView) rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      // The camel-case IDs ivWishHead, ivWishProgress and tvWishProgress are looked up exactly as
      // written. Renaming them to snake case in the layout would break binding.
      id = R.id.ivWishHead;
      // Cast to the app's CircleImageFrameView, so the layout must declare that class under this
      // ID, not a plain ImageView.
      CircleImageFrameView ivWishHead = (CircleImageFrameView) rootView.findViewById(id);
      if (ivWishHead == null) {
        break missingId;
      }

      id = R.id.ivWishProgress;
      ImageView ivWishProgress = (ImageView) rootView.findViewById(id);
      if (ivWishProgress == null) {
        break missingId;
      }

      id = R.id.progress_anchor_wish;
      ProgressBar progressTalmeTor = (ProgressBar) rootView.findViewById(id);
      if (progressTalmeTor == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = (TextView) rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvWishProgress;
      TextView tvWishProgress = (TextView) rootView.findViewById(id);
      if (tvWishProgress == null) {
        break missingId;
      }

      return new ProgressTalmeTorLayoutBinding((RoundConstraintLayout) rootView, ivGift,
          ivWishHead, ivWishProgress, progressTalmeTor, title, tvComplete, tvWishProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
