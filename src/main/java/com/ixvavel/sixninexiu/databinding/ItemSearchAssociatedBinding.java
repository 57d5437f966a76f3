/*
 * Binds the item_search_associated layout, a ConstraintLayout row with an icon and a text label.
 * The inflate overloads create the view and pass it to bind. bind resolves the icon and then the
 * label, and either throws a NullPointerException naming the first absent id or returns a binding
 * with both set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemSearchAssociatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchAssociatedIcon;

  @NonNull
  public final TextView searchAssociatedTv;

  private ItemSearchAssociatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchAssociatedIcon, @NonNull TextView searchAssociatedTv) {
    this.rootView = rootView;
    this.searchAssociatedIcon = searchAssociatedIcon;
    this.searchAssociatedTv = searchAssociatedTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAssociatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so no parent layout params are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAssociatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_associated, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAssociatedBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.searchAssociatedIcon;
      ImageView searchAssociatedIcon = (ImageView) rootView.findViewById(id);
      if (searchAssociatedIcon == null) {
        break missingId;
      }

      id = R.id.searchAssociatedTv;
      TextView searchAssociatedTv = (TextView) rootView.findViewById(id);
      if (searchAssociatedTv == null) {
        break missingId;
      }

      return new ItemSearchAssociatedBinding((ConstraintLayout) rootView, searchAssociatedIcon,
          searchAssociatedTv);
    }
    // getResourceName renders the id in package:type/entry form. For example, a missing label is
    // reported by its searchAssociatedTv entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
