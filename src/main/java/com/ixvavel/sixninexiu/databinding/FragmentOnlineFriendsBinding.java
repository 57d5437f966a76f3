/*
 * Binds fragment_online_friends: a RelativeLayout root holding an empty-state LinearLayout, a
 * DecorationRecyclerView and a SmartRefreshLayout. bind finds all three by id and keeps them as
 * final public fields. Callers get a binding from either inflate overload or by passing an already
 * inflated view to bind. Each path runs the same three lookups in the same order, so the fields
 * are non-null once construction succeeds.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.decoration.DecorationRecyclerView;

public final class FragmentOnlineFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final DecorationRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentOnlineFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull DecorationRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_online_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineFriendsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a failure reports the missing one.
    int id;
    // If ll_empty is missing, the later two ids are never looked up and ll_empty is the one named.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The null check only covers an absent id; a view under recycler_view that is not a
      // DecorationRecyclerView fails this cast with ClassCastException instead.
      DecorationRecyclerView recyclerView = (DecorationRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast requires rootView itself to be a RelativeLayout, whatever its children are.
      return new FragmentOnlineFriendsBinding((RelativeLayout) rootView, llEmpty, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
