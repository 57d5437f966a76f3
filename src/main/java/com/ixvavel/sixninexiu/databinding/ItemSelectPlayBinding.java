/*
 * Binds item_select_play, a ConstraintLayout root with one required TextView, and throws naming
 * item_select_play_content_tv if that view is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemSelectPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSelectPlayContentTv;

  private ItemSelectPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemSelectPlayContentTv) {
    this.rootView = rootView;
    this.itemSelectPlayContentTv = itemSelectPlayContentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the exception can name it if findViewById returns null.
      id = R.id.item_select_play_content_tv;
      TextView itemSelectPlayContentTv = rootView.findViewById(R.id.item_select_play_content_tv);
      if (itemSelectPlayContentTv == null) {
        break missingId;
      }

      // The root cast runs only after the child is found, and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemSelectPlayBinding((ConstraintLayout) rootView, itemSelectPlayContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
