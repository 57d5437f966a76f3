/*
 * Binds the item_recycle_privateset layout, whose RelativeLayout root holds a check box and a name
 * label, and exposes them as final fields. Both inflate methods lead into bind, which resolves the
 * two ids in order and throws if either is missing, so callers never get a partly filled binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemRecyclePrivatesetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox itemPrivatesetCheck;

  @NonNull
  public final TextView itemPrivatesetTvName;

  private ItemRecyclePrivatesetBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox itemPrivatesetCheck, @NonNull TextView itemPrivatesetTvName) {
    this.rootView = rootView;
    this.itemPrivatesetCheck = itemPrivatesetCheck;
    this.itemPrivatesetTvName = itemPrivatesetTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclePrivatesetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclePrivatesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens in the next step so
    // that the returned view stays the item root that bind expects.
    View root = inflater.inflate(R.layout.item_recycle_privateset, parent, false);
    // If attachToParent is true and parent is null, addView fails, so a parent is required
    // whenever the view is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclePrivatesetBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.item_privateset_check;
      CheckBox itemPrivatesetCheck = (CheckBox) rootView.findViewById(id);
      if (itemPrivatesetCheck == null) {
        break missingId;
      }

      id = R.id.item_privateset_tv_name;
      TextView itemPrivatesetTvName = (TextView) rootView.findViewById(id);
      if (itemPrivatesetTvName == null) {
        break missingId;
      }

      return new ItemRecyclePrivatesetBinding((RelativeLayout) rootView, itemPrivatesetCheck,
          itemPrivatesetTvName);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view. For example, when item_privateset_check is absent, the message names that check
    // box id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
