/*
 * Holds the single title label of the item_recycle_privatesettitle layout together with its
 * RelativeLayout root. With only one child to find, bind checks it directly instead of tracking a
 * current id. It throws a NullPointerException naming the resource when the label is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemRecyclePrivatesettitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView timPrivatesetRvTitle;

  private ItemRecyclePrivatesettitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView timPrivatesetRvTitle) {
    this.rootView = rootView;
    this.timPrivatesetRvTitle = timPrivatesetRvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclePrivatesettitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclePrivatesettitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycle_privatesettitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclePrivatesettitleBinding bind(@NonNull View rootView) {
    // findViewById searches the root itself and all its descendants, so the label may sit at any
    // depth in the layout.
    TextView timPrivatesetRvTitle = (TextView) rootView.findViewById(R.id.tim_privateset_rv_title);
    if (timPrivatesetRvTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tim_privateset_rv_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the view passed to bind has a root other than a
    // RelativeLayout.
    return new ItemRecyclePrivatesettitleBinding((RelativeLayout) rootView, timPrivatesetRvTitle);
  }
}
