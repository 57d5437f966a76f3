/*
 * Wraps a list row that holds two copies of the single family card layout, under the ids item_left
 * and item_right, and exposes each one as its own nested binding. Callers either inflate the row
 * layout or pass an existing view to bind, and both paths end in bind. It finds the two included
 * views, binds each one through the single-card binding, and throws naming the first id it cannot
 * find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FragementDiscoveryChildFamilyAdapter2ItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the included view with id item_left. That card's children are reached through this
   * nested object, not through fields on the row.
   */
  @NonNull
  public final FragementDiscoveryChildFamilyAdapterItemBinding itemLeft;

  @NonNull
  public final FragementDiscoveryChildFamilyAdapterItemBinding itemRight;

  /**
   * Same object as rootView, exposed publicly under the root's own id.
   */
  @NonNull
  public final RelativeLayout rlParent;

  private FragementDiscoveryChildFamilyAdapter2ItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FragementDiscoveryChildFamilyAdapterItemBinding itemLeft,
      @NonNull FragementDiscoveryChildFamilyAdapterItemBinding itemRight,
      @NonNull RelativeLayout rlParent) {
    this.rootView = rootView;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
    this.rlParent = rlParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementDiscoveryChildFamilyAdapter2ItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementDiscoveryChildFamilyAdapter2ItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without attaching
    // the view. Attaching, when asked, is done by addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragement_discovery_child_family_adapter_2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementDiscoveryChildFamilyAdapter2ItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      View itemLeft = rootView.findViewById(R.id.item_left);
      if (itemLeft == null) {
        id = R.id.item_left;
        break missingId;
      }
      // The left card is bound before item_right is looked up, so a missing child inside item_left
      // throws from the nested bind before item_right is ever checked.
      FragementDiscoveryChildFamilyAdapterItemBinding binditemLeft = FragementDiscoveryChildFamilyAdapterItemBinding.bind(itemLeft);
      View itemRight = rootView.findViewById(R.id.item_right);
      if (itemRight == null) {
        id = R.id.item_right;
        break missingId;
      }
      FragementDiscoveryChildFamilyAdapterItemBinding binditemRight = FragementDiscoveryChildFamilyAdapterItemBinding.bind(itemRight);

      // The root itself is the rlParent view, so no lookup is made for it. A root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      return new FragementDiscoveryChildFamilyAdapter2ItemBinding((RelativeLayout) rootView,
          binditemLeft, binditemRight, rlParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
