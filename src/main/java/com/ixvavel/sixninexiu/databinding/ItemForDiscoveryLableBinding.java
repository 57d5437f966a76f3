/*
 * Holds the label item layout, whose only looked-up child is the tv_new_dynamic text view. inflate
 * creates the LinearLayout tree, and bind either finds that view or throws with its resource name.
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

/**
 * 动态
 */
public final class ItemForDiscoveryLableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewDynamic;

  private ItemForDiscoveryLableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNewDynamic) {
    this.rootView = rootView;
    this.tvNewDynamic = tvNewDynamic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForDiscoveryLableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForDiscoveryLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the label's own root for bind; addView attaches it only on
    // request.
    View root = inflater.inflate(R.layout.item_for_discovery_lable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForDiscoveryLableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // With a single lookup, the only id a failure can report is tv_new_dynamic.
    missingId: {
      id = R.id.tv_new_dynamic;
      TextView tvNewDynamic = rootView.findViewById(R.id.tv_new_dynamic);
      if (tvNewDynamic == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element, or ClassCastException is thrown.
      return new ItemForDiscoveryLableBinding((LinearLayout) rootView, tvNewDynamic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
