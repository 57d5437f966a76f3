/*
 * Keeps typed references to the two circular head views of the layout_rank_s2_anchor_info layout,
 * whose root is a FrameLayout. Both inflate overloads end in bind, and bind can also be given a
 * root that is already inflated; bind finds each child by ID and either returns a complete
 * instance or throws.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class LayoutRankS2AnchorInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageFrameView currentAnchorHeadIv;

  @NonNull
  public final CircleImageFrameView mysteryManHeadIv;

  private LayoutRankS2AnchorInfoBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageFrameView currentAnchorHeadIv,
      @NonNull CircleImageFrameView mysteryManHeadIv) {
    this.rootView = rootView;
    this.currentAnchorHeadIv = currentAnchorHeadIv;
    this.mysteryManHeadIv = mysteryManHeadIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankS2AnchorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankS2AnchorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // so bind gets the right view while the parent still supplies layout parameters; a true
    // attachToParent needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_rank_s2_anchor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankS2AnchorInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.currentAnchorHeadIv;
      CircleImageFrameView currentAnchorHeadIv = rootView.findViewById(id);
      if (currentAnchorHeadIv == null) {
        break missingId;
      }

      id = R.id.mysteryManHeadIv;
      CircleImageFrameView mysteryManHeadIv = rootView.findViewById(id);
      if (mysteryManHeadIv == null) {
        break missingId;
      }

      return new LayoutRankS2AnchorInfoBinding((FrameLayout) rootView, currentAnchorHeadIv,
          mysteryManHeadIv);
    }
    // id still holds the last ID tried, so the message names the first view not found; if only
    // mysteryManHeadIv is absent, its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
