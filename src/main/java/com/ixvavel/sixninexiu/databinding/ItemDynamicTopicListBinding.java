/*
 * Holds typed references to the six views of the item_dynamic_topic_list layout: two images, three
 * plain text views and one RoundTextView, all under a ConstraintLayout root. Each inflate overload
 * inflates that layout and hands its root to bind. bind resolves all six ids in order and builds
 * the holder only when all are present. Otherwise it throws, naming the first id that was absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemDynamicTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopicCover;

  @NonNull
  public final ImageView ivTopicTip;

  @NonNull
  public final TextView tvDynamicCount;

  @NonNull
  public final TextView tvTopicDesc;

  /**
   * Typed as RoundTextView rather than TextView, so the view behind R.id.tvTopicFollow must be
   * that class or a subclass. If another view type were found there, the assignment in bind would
   * fail with a cast error instead of the missing-view exception.
   */
  @NonNull
  public final RoundTextView tvTopicFollow;

  @NonNull
  public final TextView tvTopicName;

  private ItemDynamicTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopicCover, @NonNull ImageView ivTopicTip,
      @NonNull TextView tvDynamicCount, @NonNull TextView tvTopicDesc,
      @NonNull RoundTextView tvTopicFollow, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.ivTopicCover = ivTopicCover;
    this.ivTopicTip = ivTopicTip;
    this.tvDynamicCount = tvDynamicCount;
    this.tvTopicDesc = tvTopicDesc;
    this.tvTopicFollow = tvTopicFollow;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicTopicListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.ivTopicCover;
      ImageView ivTopicCover = rootView.findViewById(id);
      if (ivTopicCover == null) {
        break missingId;
      }

      id = R.id.ivTopicTip;
      ImageView ivTopicTip = rootView.findViewById(id);
      if (ivTopicTip == null) {
        break missingId;
      }

      id = R.id.tvDynamicCount;
      TextView tvDynamicCount = rootView.findViewById(id);
      if (tvDynamicCount == null) {
        break missingId;
      }

      id = R.id.tvTopicDesc;
      TextView tvTopicDesc = rootView.findViewById(id);
      if (tvTopicDesc == null) {
        break missingId;
      }

      id = R.id.tvTopicFollow;
      RoundTextView tvTopicFollow = rootView.findViewById(id);
      if (tvTopicFollow == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      TextView tvTopicName = rootView.findViewById(id);
      if (tvTopicName == null) {
        break missingId;
      }

      return new ItemDynamicTopicListBinding((ConstraintLayout) rootView, ivTopicCover, ivTopicTip,
          tvDynamicCount, tvTopicDesc, tvTopicFollow, tvTopicName);
    }
    // Only reachable through a break. For example, if tvTopicDesc is absent, three views were
    // found, tvTopicFollow and tvTopicName are never searched, and the message names the
    // tvTopicDesc resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDynamicTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params, with attach set to false, makes inflate return the item
    // root, which is what bind needs. When attachToParent is true, parent is attached separately
    // below.
    View root = inflater.inflate(R.layout.item_dynamic_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
