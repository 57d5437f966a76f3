/*
 * Binds the ns_position layout, whose root must be a LinearLayout, exposing its ListView and a
 * title bar wrapped as a nested TitleTabBarBinding. inflate builds the view tree and hands the
 * root to bind. bind checks list first and then position_title_layout, and throws naming the first
 * id it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  /**
   * Holds the nested binding built from the view with id position_title_layout, not that view
   * itself.
   */
  @NonNull
  public final TitleTabBarBinding positionTitleLayout;

  private NsPositionBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull TitleTabBarBinding positionTitleLayout) {
    this.rootView = rootView;
    this.list = list;
    this.positionTitleLayout = positionTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload, parent is null, so the root gets no layout params from a
    // parent.
    View root = inflater.inflate(R.layout.ns_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsPositionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.position_title_layout;
      // Looked up as a plain View, since only its presence is checked here. The nested bind call
      // reads its children, and anything that call throws propagates unchanged because this method
      // has no catch.
      View positionTitleLayout = rootView.findViewById(id);
      if (positionTitleLayout == null) {
        break missingId;
      }
      TitleTabBarBinding binding_positionTitleLayout = TitleTabBarBinding.bind(positionTitleLayout);

      return new NsPositionBinding((LinearLayout) rootView, list, binding_positionTitleLayout);
    }
    // If list is found but position_title_layout is not, id holds R.id.position_title_layout and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
