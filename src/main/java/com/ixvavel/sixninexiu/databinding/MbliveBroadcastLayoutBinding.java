/*
 * Binds the mblive_broadcast_layout to typed final fields: a LinearLayout root holding a container
 * LinearLayout and a RunwayTextView. inflate builds the tree, and bind resolves both ids,
 * returning a binding only when each is found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RunwayTextView;

public final class MbliveBroadcastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBroadcastContainer;

  @NonNull
  public final RunwayTextView tvBroadcastContent;

  private MbliveBroadcastLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBroadcastContainer, @NonNull RunwayTextView tvBroadcastContent) {
    this.rootView = rootView;
    this.llBroadcastContainer = llBroadcastContainer;
    this.tvBroadcastContent = tvBroadcastContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbliveBroadcastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbliveBroadcastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView below, so the result is always the inflated root. A null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.mblive_broadcast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbliveBroadcastLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which of the two ids was absent.
    int id;
    missingId: {
      id = R.id.ll_broadcast_container;
      LinearLayout llBroadcastContainer = rootView.findViewById(id);
      if (llBroadcastContainer == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_content;
      RunwayTextView tvBroadcastContent = rootView.findViewById(id);
      if (tvBroadcastContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new MbliveBroadcastLayoutBinding((LinearLayout) rootView, llBroadcastContainer,
          tvBroadcastContent);
    }
    // Turns the int id into its resource name for the message, such as the qualified name of
    // tv_broadcast_content when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
