/*
 * Binds the topic history item layout, whose root is a RoundConstraintLayout holding two image
 * views and a name text view. inflate builds the tree from R.layout.item_topic_history and hands
 * it to bind. bind casts the root, then looks up the three children in order, and throws a
 * NullPointerException naming the first one absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ItemTopicHistoryBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Points at the root itself; bind fills it with a cast, not a lookup.
   */
  @NonNull
  public final RoundConstraintLayout clTopicContainer;

  @NonNull
  public final ImageView ivTopicActive;

  @NonNull
  public final ImageView ivTopicDelete;

  @NonNull
  public final TextView tvTopicName;

  private ItemTopicHistoryBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clTopicContainer, @NonNull ImageView ivTopicActive,
      @NonNull ImageView ivTopicDelete, @NonNull TextView tvTopicName) {
    // getRoot therefore returns the same object as clTopicContainer.
    this.rootView = rootView;
    this.clTopicContainer = clTopicContainer;
    this.ivTopicActive = ivTopicActive;
    this.ivTopicDelete = ivTopicDelete;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters at inflation. Attaching happens through addView,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Runs before the lookups, so a root of another type throws ClassCastException before any
      // missing child is reported.
      RoundConstraintLayout clTopicContainer = (RoundConstraintLayout) rootView;

      ImageView ivTopicActive = rootView.findViewById(R.id.iv_topic_active);
      if (ivTopicActive == null) {
        id = R.id.iv_topic_active;
        break missingId;
      }

      ImageView ivTopicDelete = rootView.findViewById(R.id.iv_topic_delete);
      if (ivTopicDelete == null) {
        id = R.id.iv_topic_delete;
        break missingId;
      }

      TextView tvTopicName = rootView.findViewById(R.id.tv_topic_name);
      if (tvTopicName == null) {
        id = R.id.tv_topic_name;
        break missingId;
      }

      return new ItemTopicHistoryBinding((RoundConstraintLayout) rootView, clTopicContainer,
          ivTopicActive, ivTopicDelete, tvTopicName);
    }
    // Example: if iv_topic_delete is the only absent child, iv_topic_active passes, the second
    // check breaks out, and iv_topic_delete's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
