/*
 * Gives typed access to the four children of the PK item layout, an ImageView and three TextViews
 * under a ConstraintLayout root. Callers either inflate, which creates the views and passes their
 * root to bind, or call bind on an existing view. bind looks up each child once, in a fixed order,
 * and the returned binding keeps those final references.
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

public final class ViewPkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHighlightNumber;

  @NonNull
  public final TextView tvHighlightNumber;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvSuffix;

  private ViewPkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHighlightNumber, @NonNull TextView tvHighlightNumber,
      @NonNull TextView tvPrefix, @NonNull TextView tvSuffix) {
    this.rootView = rootView;
    this.ivHighlightNumber = ivHighlightNumber;
    this.tvHighlightNumber = tvHighlightNumber;
    this.tvPrefix = tvPrefix;
    this.tvSuffix = tvSuffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; attaching getRoot() to a parent is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by inflate, so the binding's root is always the
    // inflated layout; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_pk_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPkItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run iv_highlight_number, tv_highlight_number, tv_prefix, tv_suffix. If the first two
    // resolve and tv_prefix does not, the message names tv_prefix and tv_suffix is never searched.
    missingId: {
      id = R.id.iv_highlight_number;
      ImageView ivHighlightNumber = rootView.findViewById(id);
      if (ivHighlightNumber == null) {
        break missingId;
      }

      id = R.id.tv_highlight_number;
      TextView tvHighlightNumber = rootView.findViewById(id);
      if (tvHighlightNumber == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = rootView.findViewById(id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.tv_suffix;
      TextView tvSuffix = rootView.findViewById(id);
      if (tvSuffix == null) {
        break missingId;
      }

      return new ViewPkItemBinding((ConstraintLayout) rootView, ivHighlightNumber,
          tvHighlightNumber, tvPrefix, tvSuffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
