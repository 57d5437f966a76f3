/*
 * Binds the city selection item, a ConstraintLayout root with one RoundTextView, so callers reach
 * the label without calling findViewById. inflate builds the item_city_select tree and passes it
 * to bind. bind looks up the single view and throws with its resource name if it is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemCitySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view this binding exposes, cast to RoundTextView during bind.
   */
  @NonNull
  public final RoundTextView citySelectTv;

  private ItemCitySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView citySelectTv) {
    this.rootView = rootView;
    this.citySelectTv = citySelectTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params here. The view is not attached at this step.
    View root = inflater.inflate(R.layout.item_city_select, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root. Another root type fails at the cast below.
   */
  @NonNull
  public static ItemCitySelectBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.citySelectTv;
      RoundTextView citySelectTv = (RoundTextView) rootView.findViewById(id);
      if (citySelectTv == null) {
        break missingId;
      }

      // Reached only if citySelectTv was found, so the field is never null.
      return new ItemCitySelectBinding((ConstraintLayout) rootView, citySelectTv);
    }
    // With only one lookup, id here is always the citySelectTv id, resolved to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
