/*
 * Holds direct references to the views of the fragment_dynamic_topic_details layout, whose root is
 * a ConstraintLayout. The inflate overloads build the tree and pass its root to bind, which looks
 * up sixteen views by id in a fixed order and hands them to the private constructor. One of them,
 * layout_title, is not stored as a view: bind passes it to TitleTabBarTraBinding.bind and stores
 * the resulting nested binding instead. A null lookup makes bind throw a NullPointerException
 * naming the first missing resource, so no binding is built with an unset field.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.MediumBoldTextView;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentDynamicTopicDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is private and returned only by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTopicTv;

  @NonNull
  public final AppBarLayout appCover;

  @NonNull
  public final RoundTextView attentionTv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CollapsingToolbarLayout ctLayout;

  @NonNull
  public final TextView dynamicTopicContentTv;

  @NonNull
  public final MediumBoldTextView dynamicTopicTitleTv;

  @NonNull
  public final ConstraintLayout dynamicTopicTopLayout;

  @NonNull
  public final RoundedImageView dynamicTopicUserIv;

  /**
   * Holds what TitleTabBarTraBinding.bind returned for the view found under layout_title, not that
   * view itself.
   */
  @NonNull
  public final TitleTabBarTraBinding layoutTitle;

  @NonNull
  public final RoundLinearLayout llJoinTopic;

  @NonNull
  public final SmartRefreshLayout srlTopicDynamic;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RecyclerView topicDetailsRv;

  @NonNull
  public final TextView topicDynamicNumTv;

  /**
   * Private, so instances come only from bind after every lookup succeeded; the body copies each
   * reference into its field.
   */
  private FragmentDynamicTopicDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTopicTv, @NonNull AppBarLayout appCover,
      @NonNull RoundTextView attentionTv, @NonNull ImageView backBtn,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CollapsingToolbarLayout ctLayout,
      @NonNull TextView dynamicTopicContentTv, @NonNull MediumBoldTextView dynamicTopicTitleTv,
      @NonNull ConstraintLayout dynamicTopicTopLayout, @NonNull RoundedImageView dynamicTopicUserIv,
      @NonNull TitleTabBarTraBinding layoutTitle, @NonNull RoundLinearLayout llJoinTopic,
      @NonNull SmartRefreshLayout srlTopicDynamic, @NonNull LinearLayout titleLayout,
      @NonNull RecyclerView topicDetailsRv, @NonNull TextView topicDynamicNumTv) {
    this.rootView = rootView;
    this.addTopicTv = addTopicTv;
    this.appCover = appCover;
    this.attentionTv = attentionTv;
    this.backBtn = backBtn;
    this.coordinatorLayout = coordinatorLayout;
    this.ctLayout = ctLayout;
    this.dynamicTopicContentTv = dynamicTopicContentTv;
    this.dynamicTopicTitleTv = dynamicTopicTitleTv;
    this.dynamicTopicTopLayout = dynamicTopicTopLayout;
    this.dynamicTopicUserIv = dynamicTopicUserIv;
    this.layoutTitle = layoutTitle;
    this.llJoinTopic = llJoinTopic;
    this.srlTopicDynamic = srlTopicDynamic;
    this.titleLayout = titleLayout;
    this.topicDetailsRv = topicDetailsRv;
    this.topicDynamicNumTv = topicDynamicNumTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root to satisfy ViewBinding, typed as ConstraintLayout to match the cast
    // in bind.
    return rootView;
  }

  @NonNull
  public static FragmentDynamicTopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller gets a detached tree with
    // no parent layout params and must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent. A non-null parent still shapes the root's layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_dynamic_topic_details, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since addView is
      // called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicTopicDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Breaking out of this block skips the return at its end and lands on the exception path; the
    // constructor runs only after all sixteen checks pass.
    missingId: {
      id = R.id.add_topic_tv;
      TextView addTopicTv = rootView.findViewById(id);
      if (addTopicTv == null) {
        break missingId;
      }

      id = R.id.app_cover;
      AppBarLayout appCover = rootView.findViewById(id);
      if (appCover == null) {
        break missingId;
      }

      id = R.id.attention_tv;
      RoundTextView attentionTv = rootView.findViewById(id);
      if (attentionTv == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ct_layout;
      CollapsingToolbarLayout ctLayout = rootView.findViewById(id);
      if (ctLayout == null) {
        break missingId;
      }

      id = R.id.dynamic_topic_content_tv;
      TextView dynamicTopicContentTv = rootView.findViewById(id);
      if (dynamicTopicContentTv == null) {
        break missingId;
      }

      id = R.id.dynamic_topic_title_tv;
      MediumBoldTextView dynamicTopicTitleTv = rootView.findViewById(id);
      if (dynamicTopicTitleTv == null) {
        break missingId;
      }

      id = R.id.dynamic_topic_top_layout;
      ConstraintLayout dynamicTopicTopLayout = rootView.findViewById(id);
      if (dynamicTopicTopLayout == null) {
        break missingId;
      }

      id = R.id.dynamic_topic_user_iv;
      RoundedImageView dynamicTopicUserIv = rootView.findViewById(id);
      if (dynamicTopicUserIv == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding built on the next line.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested binding is built even if a later
      // view is missing and bind then throws. Anything thrown inside TitleTabBarTraBinding.bind
      // propagates from here before ll_join_topic is checked.
      TitleTabBarTraBinding binding_layoutTitle = TitleTabBarTraBinding.bind(layoutTitle);

      id = R.id.ll_join_topic;
      RoundLinearLayout llJoinTopic = rootView.findViewById(id);
      if (llJoinTopic == null) {
        break missingId;
      }

      id = R.id.srl_topic_dynamic;
      SmartRefreshLayout srlTopicDynamic = rootView.findViewById(id);
      if (srlTopicDynamic == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topic_details_rv;
      RecyclerView topicDetailsRv = rootView.findViewById(id);
      if (topicDetailsRv == null) {
        break missingId;
      }

      id = R.id.topic_dynamic_num_tv;
      TextView topicDynamicNumTv = rootView.findViewById(id);
      if (topicDynamicNumTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout, even when every child lookup succeeded.
      return new FragmentDynamicTopicDetailsBinding((ConstraintLayout) rootView, addTopicTv,
          appCover, attentionTv, backBtn, coordinatorLayout, ctLayout, dynamicTopicContentTv,
          dynamicTopicTitleTv, dynamicTopicTopLayout, dynamicTopicUserIv, binding_layoutTitle,
          llJoinTopic, srlTopicDynamic, titleLayout, topicDetailsRv, topicDynamicNumTv);
    }
    // getResourceName turns the numeric id left in id into a "package:type/entry" name; for
    // example, it ends in id/back_btn when that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the lookups after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
