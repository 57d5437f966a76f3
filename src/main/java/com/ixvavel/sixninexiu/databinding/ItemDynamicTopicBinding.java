/*
 * Holds typed references to five views of the item_dynamic_topic layout under a ConstraintLayout
 * root: a rounded frame, a BGABanner, a ConstraintLayout Group, a DynamicTopicIndexView and a
 * ViewPager. Both inflate overloads inflate the layout and pass its root to bind. bind resolves
 * every field by id before the private constructor runs, so a built holder never carries a null
 * view. A layout missing any of the five ids makes bind throw instead.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DynamicTopicIndexView;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

public final class ItemDynamicTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAngleFrameLayout adConstraintLayout;

  @NonNull
  public final BGABanner bgBanner;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies that visibility
   * to every view it references, so it must be looked up like any other child.
   */
  @NonNull
  public final Group gpDynamicTopic;

  @NonNull
  public final DynamicTopicIndexView viewIndex;

  @NonNull
  public final ViewPager vpDynamicTopic;

  private ItemDynamicTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleFrameLayout adConstraintLayout, @NonNull BGABanner bgBanner,
      @NonNull Group gpDynamicTopic, @NonNull DynamicTopicIndexView viewIndex,
      @NonNull ViewPager vpDynamicTopic) {
    this.rootView = rootView;
    this.adConstraintLayout = adConstraintLayout;
    this.bgBanner = bgBanner;
    this.gpDynamicTopic = gpDynamicTopic;
    this.viewIndex = viewIndex;
    this.vpDynamicTopic = vpDynamicTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicTopicBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.adConstraintLayout;
      RoundAngleFrameLayout adConstraintLayout = rootView.findViewById(id);
      if (adConstraintLayout == null) {
        break missingId;
      }

      id = R.id.bgBanner;
      BGABanner bgBanner = rootView.findViewById(id);
      if (bgBanner == null) {
        break missingId;
      }

      id = R.id.gpDynamicTopic;
      Group gpDynamicTopic = rootView.findViewById(id);
      if (gpDynamicTopic == null) {
        break missingId;
      }

      id = R.id.viewIndex;
      DynamicTopicIndexView viewIndex = rootView.findViewById(id);
      if (viewIndex == null) {
        break missingId;
      }

      id = R.id.vpDynamicTopic;
      ViewPager vpDynamicTopic = rootView.findViewById(id);
      if (vpDynamicTopic == null) {
        break missingId;
      }

      return new ItemDynamicTopicBinding((ConstraintLayout) rootView, adConstraintLayout, bgBanner,
          gpDynamicTopic, viewIndex, vpDynamicTopic);
    }
    // Reached only by a break. For example, if viewIndex is missing, the first three lookups have
    // succeeded, id is R.id.viewIndex, and that resource's full name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDynamicTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take parent's layout params while
    // still returning the root itself, which bind needs. The optional addView then attaches it.
    View root = inflater.inflate(R.layout.item_dynamic_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
