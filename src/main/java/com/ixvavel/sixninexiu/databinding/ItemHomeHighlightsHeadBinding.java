/*
 * Wraps item_home_highlights_head: a RoundFrameLayout root with one RoundedImageView child,
 * iv_head. The inflate methods build the tree and pass it to bind. bind looks up the image and
 * returns an instance only if it exists; otherwise it throws with the ID's resource name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;

public final class ItemHomeHighlightsHeadBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot.
   */
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final RoundedImageView ivHead;

  private ItemHomeHighlightsHeadBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RoundedImageView ivHead) {
    this.rootView = rootView;
    this.ivHead = ivHead;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHighlightsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater applies no parent layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHighlightsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so an attachToParent of true adds the root through
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_highlights_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHighlightsHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, on a break, the message below can name it.
    missingId: {
      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root of the tree is a RoundFrameLayout.
      return new ItemHomeHighlightsHeadBinding((RoundFrameLayout) rootView, ivHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
