/*
 * Binds the contribution-users layout to typed references. inflate builds the view tree from
 * R.layout.view_liveroom_contribution_users and hands its root to bind. bind finds the
 * RecyclerView and the RoundTextView by id and stores them, with the root, in a new instance. bind
 * either returns a complete binding or throws, so every public field is non-null once an instance
 * exists.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ViewLiveroomContributionUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvContributionUser;

  @NonNull
  public final RoundTextView tvContributionUserCount;

  private ViewLiveroomContributionUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvContributionUser, @NonNull RoundTextView tvContributionUserCount) {
    this.rootView = rootView;
    this.rvContributionUser = rvContributionUser;
    this.tvContributionUserCount = tvContributionUserCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveroomContributionUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveroomContributionUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies layout params here.
    // The root is added in the next step, and bind still receives the layout's own root rather
    // than parent.
    View root = inflater.inflate(R.layout.view_liveroom_contribution_users, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveroomContributionUsersBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rv_contribution_user;
      RecyclerView rvContributionUser = rootView.findViewById(id);
      if (rvContributionUser == null) {
        break missingId;
      }

      id = R.id.tv_contribution_user_count;
      RoundTextView tvContributionUserCount = rootView.findViewById(id);
      if (tvContributionUserCount == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewLiveroomContributionUsersBinding((ConstraintLayout) rootView, 
          rvContributionUser, tvContributionUserCount);
    }
    // id still holds the last id tried, which is the one that was not found. Its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
