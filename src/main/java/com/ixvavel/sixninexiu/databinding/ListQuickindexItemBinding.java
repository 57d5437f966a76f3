/*
 * Holds the views of list_quickindex_item, a row layout whose LinearLayout root is reachable both
 * through getRoot and as simpleContent. bind finds three TextViews by id, city_name, quick_index
 * and v_title, in that order. It throws a NullPointerException naming the first one that is
 * absent.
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

public final class ListQuickindexItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView quickIndex;

  @NonNull
  public final LinearLayout simpleContent;

  @NonNull
  public final TextView vTitle;

  private ListQuickindexItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cityName,
      @NonNull TextView quickIndex, @NonNull LinearLayout simpleContent, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.quickIndex = quickIndex;
    this.simpleContent = simpleContent;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListQuickindexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListQuickindexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.list_quickindex_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListQuickindexItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.city_name;
      TextView cityName = rootView.findViewById(id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.quick_index;
      TextView quickIndex = rootView.findViewById(id);
      if (quickIndex == null) {
        break missingId;
      }

      // The root serves as simpleContent, so no lookup is needed. The cast throws
      // ClassCastException for a non-LinearLayout root, after city_name and quick_index were found
      // but before v_title is checked.
      LinearLayout simpleContent = (LinearLayout) rootView;

      id = R.id.v_title;
      TextView vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      // The root is cast twice, once here and once above, and both yield the same object.
      return new ListQuickindexItemBinding((LinearLayout) rootView, cityName, quickIndex,
          simpleContent, vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
