/*
 * Inflates the item_topic_recommend layout and keeps typed references to its views, so callers
 * reach children through fields rather than repeated lookups. Both inflate overloads end in bind,
 * which checks each required child and builds a holder whose fields never change. bind also
 * accepts a tree inflated elsewhere. The root view doubles as clTopicContainer, so two fields
 * refer to one object.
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

public final class ItemTopicRecommendBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RoundConstraintLayout clTopicContainer;

  @NonNull
  public final ImageView ivTopicActive;

  @NonNull
  public final TextView tvTopicName;

  private ItemTopicRecommendBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clTopicContainer, @NonNull ImageView ivTopicActive,
      @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.clTopicContainer = clTopicContainer;
    this.ivTopicActive = ivTopicActive;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes take no effect until some parent supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the parent only lends layout params, and the add happens below;
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_topic_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicRecommendBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a miss reports the view that was not found.
    int id;
    missingId: {
      // If the root is not a RoundConstraintLayout this cast throws ClassCastException, before any
      // missing-view message.
      RoundConstraintLayout clTopicContainer = (RoundConstraintLayout) rootView;

      id = R.id.iv_topic_active;
      ImageView ivTopicActive = rootView.findViewById(id);
      if (ivTopicActive == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = rootView.findViewById(id);
      if (tvTopicName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed.
      return new ItemTopicRecommendBinding((RoundConstraintLayout) rootView, clTopicContainer,
          ivTopicActive, tvTopicName);
    }
    // Example: with iv_topic_active present but tv_topic_name absent, id still holds
    // R.id.tv_topic_name at the break, so the message ends in that entry's
    // package:id/tv_topic_name name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
