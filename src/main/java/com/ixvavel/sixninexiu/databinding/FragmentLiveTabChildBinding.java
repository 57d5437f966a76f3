/*
 * Binds the live tab child layout to an object with typed references to its root container, a list
 * and a refresh wrapper. inflate creates the layout and passes it to bind, and bind can also be
 * called on a view tree that already exists. The first id bind cannot find makes it throw with
 * that id's resource name.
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
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public final class FragmentLiveTabChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not looked up by id; it is the root view cast, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clLivetabContainer;

  @NonNull
  public final RecyclerView rvLiveChild;

  @NonNull
  public final SmartRefreshLayout srlLiveChild;

  private FragmentLiveTabChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLivetabContainer, @NonNull RecyclerView rvLiveChild,
      @NonNull SmartRefreshLayout srlLiveChild) {
    this.rootView = rootView;
    this.clLivetabContainer = clLivetabContainer;
    this.rvLiveChild = rvLiveChild;
    this.srlLiveChild = srlLiveChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTabChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveTabChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_tab_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveTabChildBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before either id
      // lookup runs.
      ConstraintLayout clLivetabContainer = (ConstraintLayout) rootView;

      id = R.id.rv_live_child;
      RecyclerView rvLiveChild = rootView.findViewById(id);
      if (rvLiveChild == null) {
        break missingId;
      }

      // Checked second, so if rv_live_child and srl_live_child are both missing, the error names
      // rv_live_child.
      id = R.id.srl_live_child;
      SmartRefreshLayout srlLiveChild = rootView.findViewById(id);
      if (srlLiveChild == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root is passed as both rootView and
      // clLivetabContainer.
      return new FragmentLiveTabChildBinding((ConstraintLayout) rootView, clLivetabContainer,
          rvLiveChild, srlLiveChild);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
