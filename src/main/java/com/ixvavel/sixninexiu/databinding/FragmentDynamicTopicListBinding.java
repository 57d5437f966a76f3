/*
 * Binds the views of the fragment_dynamic_topic_list layout to final fields, so callers can reach
 * them without doing their own lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up seven required child views by id, in a fixed order, and throws a
 * NullPointerException naming the first one that is absent. Only bind calls the private
 * constructor, so every instance has all its fields set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.DynamicTopicIndexView;

public final class FragmentDynamicTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRecommendTopic;

  @NonNull
  public final RecyclerView rvTopicList;

  @NonNull
  public final SmartRefreshLayout srlTopicList;

  @NonNull
  public final TextView txtRecommendTopic;

  @NonNull
  public final DynamicTopicIndexView viewIndex;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager vpDynamicTopic;

  private FragmentDynamicTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecommendTopic, @NonNull RecyclerView rvTopicList,
      @NonNull SmartRefreshLayout srlTopicList, @NonNull TextView txtRecommendTopic,
      @NonNull DynamicTopicIndexView viewIndex, @NonNull View viewLine,
      @NonNull ViewPager vpDynamicTopic) {
    this.rootView = rootView;
    this.clRecommendTopic = clRecommendTopic;
    this.rvTopicList = rvTopicList;
    this.srlTopicList = srlTopicList;
    this.txtRecommendTopic = txtRecommendTopic;
    this.viewIndex = viewIndex;
    this.viewLine = viewLine;
    this.vpDynamicTopic = vpDynamicTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when a parent is given, lets the inflater take layout params from
    // that parent without adding the view. The attach step is then done explicitly just below.
    View root = inflater.inflate(R.layout.fragment_dynamic_topic_list, parent, false);
    // If attachToParent is true, parent must not be null. Otherwise addView is called on null and
    // throws a NullPointerException before bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicTopicListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break inside this labeled block jumps straight to the lines after it, and id still holds
    // the lookup that failed. For example, if rv_topic_list is absent, id equals
    // R.id.rv_topic_list, the exception names that resource, and the five later lookups are never
    // tried.
    missingId: {
      id = R.id.cl_recommend_topic;
      ConstraintLayout clRecommendTopic = rootView.findViewById(R.id.cl_recommend_topic);
      if (clRecommendTopic == null) {
        break missingId;
      }

      id = R.id.rv_topic_list;
      RecyclerView rvTopicList = rootView.findViewById(R.id.rv_topic_list);
      if (rvTopicList == null) {
        break missingId;
      }

      id = R.id.srl_topic_list;
      SmartRefreshLayout srlTopicList = rootView.findViewById(R.id.srl_topic_list);
      if (srlTopicList == null) {
        break missingId;
      }

      id = R.id.txt_recommend_topic;
      TextView txtRecommendTopic = rootView.findViewById(R.id.txt_recommend_topic);
      if (txtRecommendTopic == null) {
        break missingId;
      }

      id = R.id.view_index;
      DynamicTopicIndexView viewIndex = rootView.findViewById(R.id.view_index);
      if (viewIndex == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vp_dynamic_topic;
      ViewPager vpDynamicTopic = rootView.findViewById(R.id.vp_dynamic_topic);
      if (vpDynamicTopic == null) {
        break missingId;
      }

      // The layout's root must itself be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even though every lookup succeeded.
      return new FragmentDynamicTopicListBinding((ConstraintLayout) rootView, clRecommendTopic,
          rvTopicList, srlTopicList, txtRecommendTopic, viewIndex, viewLine, vpDynamicTopic);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
