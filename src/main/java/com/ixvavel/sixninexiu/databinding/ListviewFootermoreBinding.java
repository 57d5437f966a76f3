/*
 * Wraps listview_footermore, whose LinearLayout root holds a LinearLayout with id footer_layout.
 * bind requires that view and throws a NullPointerException naming footer_layout when it is
 * absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ListviewFootermoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout footerLayout;

  private ListviewFootermoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFootermoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFootermoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so bind receives the layout root. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.listview_footermore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFootermoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer_layout;
      // findViewById also matches rootView itself, so footerLayout is the root when the root
      // carries the footer_layout id.
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ListviewFootermoreBinding((LinearLayout) rootView, footerLayout);
    }
    // The only id that can reach here is footer_layout, the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
