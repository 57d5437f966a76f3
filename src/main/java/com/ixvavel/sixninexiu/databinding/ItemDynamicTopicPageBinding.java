/*
 * Holds typed references to the four child views of the item_dynamic_topic_page layout, rooted at
 * a ConstraintLayout: a cover image, a tip image, a description and a name. Both inflate overloads
 * pass the inflated root to bind. bind resolves the four ids in order and either builds the holder
 * through the private constructor or throws, naming the first missing id.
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

public final class ItemDynamicTopicPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopicCover;

  @NonNull
  public final ImageView ivTopicTip;

  @NonNull
  public final TextView tvTopicDesc;

  @NonNull
  public final TextView tvTopicName;

  private ItemDynamicTopicPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopicCover, @NonNull ImageView ivTopicTip,
      @NonNull TextView tvTopicDesc, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.ivTopicCover = ivTopicCover;
    this.ivTopicTip = ivTopicTip;
    this.tvTopicDesc = tvTopicDesc;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicTopicPageBinding bind(@NonNull View rootView) {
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

      id = R.id.tvTopicDesc;
      TextView tvTopicDesc = rootView.findViewById(id);
      if (tvTopicDesc == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      TextView tvTopicName = rootView.findViewById(id);
      if (tvTopicName == null) {
        break missingId;
      }

      return new ItemDynamicTopicPageBinding((ConstraintLayout) rootView, ivTopicCover, ivTopicTip,
          tvTopicDesc, tvTopicName);
    }
    // Reached only after a break. For example, if only tvTopicName is missing, the first three
    // lookups succeed, id is R.id.tvTopicName, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDynamicTopicPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicTopicPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false here even when attachToParent is true, so inflate returns the item
    // root rather than parent. Parent still supplies layout params, and addView attaches the root
    // afterwards.
    View root = inflater.inflate(R.layout.item_dynamic_topic_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
