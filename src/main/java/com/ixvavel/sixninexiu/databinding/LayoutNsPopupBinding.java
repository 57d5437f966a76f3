/*
 * Binds the views of the layout_ns_popup layout. The inflate methods build the tree and pass its
 * root to bind. bind fetches tv_delete, tv_manager and tv_top by ID and stores them with the root.
 * The root is a LinearLayout and also serves as llPop, so llPop and getRoot return the same
 * object. The first missing child stops bind with an exception that names its ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutNsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root itself rather than from
   * a child lookup.
   */
  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvTop;

  private LayoutNsPopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPop,
      @NonNull TextView tvDelete, @NonNull TextView tvManager, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.llPop = llPop;
    this.tvDelete = tvDelete;
    this.tvManager = tvManager;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and the root is added to it below only on
    // request.
    View root = inflater.inflate(R.layout.layout_ns_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNsPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for llPop, so it can never be the missing ID. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout llPop = (LinearLayout) rootView;

      // Lookups run in this order and stop at the first miss. For example, if tv_delete and tv_top
      // are both absent, the message names only tv_delete.
      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = rootView.findViewById(id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      return new LayoutNsPopupBinding((LinearLayout) rootView, llPop, tvDelete, tvManager, tvTop);
    }
    // Resolves the ID left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
