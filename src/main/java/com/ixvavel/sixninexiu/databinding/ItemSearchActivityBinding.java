/*
 * Wraps the item_search_activity layout, whose ConstraintLayout root holds one ratio image view.
 * inflate creates the view and defers to bind. bind finds that image by id and either returns the
 * binding or throws a NullPointerException naming the missing id.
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
import com.ixvavel.sixninexiu.view.RatioImageView;

public final class ItemSearchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView activityIv;

  private ItemSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView activityIv) {
    this.rootView = rootView;
    this.activityIv = activityIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView so that the item root,
    // not the parent, is bound.
    View root = inflater.inflate(R.layout.item_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchActivityBinding bind(@NonNull View rootView) {
    // id holds the view id that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.activityIv;
      // The cast to RatioImageView throws ClassCastException if the view with this id has another
      // type, separately from the null check below.
      RatioImageView activityIv = (RatioImageView) rootView.findViewById(id);
      if (activityIv == null) {
        break missingId;
      }

      return new ItemSearchActivityBinding((ConstraintLayout) rootView, activityIv);
    }
    // Reached only through the break, so id is always activityIv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
