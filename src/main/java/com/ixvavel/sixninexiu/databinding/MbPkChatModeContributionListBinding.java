/*
 * Binds the mb_pk_chat_mode_contribution_list layout: a ConstraintLayout root with two image
 * views, two RecyclerViews and a RoundTextView, each found by id. inflate builds the tree and
 * calls bind. bind resolves the five ids in field order and either constructs the binding or
 * throws a NullPointerException naming the first id it could not find. The RecyclerViews are
 * exposed as they are; no adapter or layout manager is set here.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class MbPkChatModeContributionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView contributionList;

  @NonNull
  public final RecyclerView pkUserList;

  @NonNull
  public final ImageView ruleIv;

  @NonNull
  public final RoundTextView titleTv;

  private MbPkChatModeContributionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull RecyclerView contributionList,
      @NonNull RecyclerView pkUserList, @NonNull ImageView ruleIv,
      @NonNull RoundTextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contributionList = contributionList;
    this.pkUserList = pkUserList;
    this.ruleIv = ruleIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPkChatModeContributionListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // id is set before each search, so after a break it still holds the failed id. For example,
    // with ruleIv absent, closeIv, contributionList and pkUserList are found first and the error
    // names ruleIv.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contributionList;
      RecyclerView contributionList = rootView.findViewById(id);
      if (contributionList == null) {
        break missingId;
      }

      id = R.id.pkUserList;
      RecyclerView pkUserList = rootView.findViewById(id);
      if (pkUserList == null) {
        break missingId;
      }

      id = R.id.ruleIv;
      ImageView ruleIv = rootView.findViewById(id);
      if (ruleIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      // The assignment needs the view under titleTv to be a RoundTextView or a subclass; otherwise
      // a ClassCastException is thrown.
      RoundTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore fails with a ClassCastException only when every child was found.
      return new MbPkChatModeContributionListBinding((ConstraintLayout) rootView, closeIv,
          contributionList, pkUserList, ruleIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MbPkChatModeContributionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPkChatModeContributionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. attachToParent true adds root by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mb_pk_chat_mode_contribution_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
