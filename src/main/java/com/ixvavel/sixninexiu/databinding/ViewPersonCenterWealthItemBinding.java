/*
 * Binds the view_person_center_wealth_item layout by inflating it into a caller's parent and then
 * finding the category text and the number text inside that parent. The parent is kept as the
 * binding's root. A missing id makes bind throw a NullPointerException naming that id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ViewPersonCenterWealthItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvNumber;

  private ViewPersonCenterWealthItemBinding(@NonNull View rootView,
      @NonNull TextView tvCategory, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonCenterWealthItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_category is checked before tv_number, so a layout lacking both reports tv_category.
      TextView tvCategory = rootView.findViewById(R.id.tv_category);
      if (tvCategory == null) {
        id = R.id.tv_category;
        break missingId;
      }

      TextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        id = R.id.tv_number;
        break missingId;
      }

      return new ViewPersonCenterWealthItemBinding(rootView, tvCategory, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPersonCenterWealthItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check gives a NullPointerException with the message "parent" before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the content to parent, so
    // bind(parent) finds the views there and getRoot returns parent.
    inflater.inflate(R.layout.view_person_center_wealth_item, parent);
    return bind(parent);
  }
}
