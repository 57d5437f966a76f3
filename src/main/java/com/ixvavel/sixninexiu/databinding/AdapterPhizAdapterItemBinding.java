/*
 * Inflates or wraps the adapter_phiz_adapter_item layout, exposing an ImageView, a TextView and
 * the root ConstraintLayout. The root appears twice: as rootView for getRoot() and as the public
 * parent field. bind looks up the two child ids and throws with the name of the first one missing.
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

public final class AdapterPhizAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChild;

  /**
   * This is the same object as rootView; bind assigns it from the root with no id lookup.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvChild;

  private AdapterPhizAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChild, @NonNull ConstraintLayout parent, @NonNull TextView tvChild) {
    this.rootView = rootView;
    this.ivChild = ivChild;
    this.parent = parent;
    this.tvChild = tvChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPhizAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPhizAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, inflate returns the layout root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.adapter_phiz_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPhizAdapterItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_child;
      ImageView ivChild = rootView.findViewById(R.id.iv_child);
      if (ivChild == null) {
        break missingId;
      }

      // This cast runs before tv_child is searched, so a root that is not a ConstraintLayout
      // throws ClassCastException even when tv_child is also absent.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tv_child;
      TextView tvChild = rootView.findViewById(R.id.tv_child);
      if (tvChild == null) {
        break missingId;
      }

      return new AdapterPhizAdapterItemBinding((ConstraintLayout) rootView, ivChild, parent,
          tvChild);
    }
    // id still holds the failed lookup: with iv_child absent the message names iv_child, and
    // tv_child is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
