/*
 * Binds the fragment_new_friend_list layout, whose RelativeLayout root holds a refresh layout and
 * a recycler view for the friend list. inflate builds the tree without attaching it, optionally
 * adds it to a parent, and passes it to bind. bind finds both children by id before the
 * constructor stores them.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public final class FragmentNewFriendListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvNewFriendList;

  private FragmentNewFriendListBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvNewFriendList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvNewFriendList = rvNewFriendList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so its XML layout
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFriendListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a failure reports the missing one.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so the first missing view in
    // lookup order is the one reported; with both absent, the message names refreshLayout.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_new_friend_list;
      RecyclerView rvNewFriendList = (RecyclerView) rootView.findViewById(id);
      if (rvNewFriendList == null) {
        break missingId;
      }

      return new FragmentNewFriendListBinding((RelativeLayout) rootView, refreshLayout,
          rvNewFriendList);
    }
    // getResourceName turns the int id into its package:type/name form for the message, and itself
    // throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
