/*
 * Binds the item_search_label layout, a ConstraintLayout row with a plain divider view, a title
 * label and an image view. inflate creates the view and calls bind, which checks the divider,
 * title and image ids in that order and throws naming the first one absent. searchLabelView refers
 * to the root again rather than to a separate child.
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

public final class ItemSearchLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  /**
   * Same object as rootView, because bind casts the root again rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout searchLabelView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView toRightIv;

  private ItemSearchLabelBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull ConstraintLayout searchLabelView, @NonNull TextView titleTv,
      @NonNull ImageView toRightIv) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.searchLabelView = searchLabelView;
    this.titleTv = titleTv;
    this.toRightIv = toRightIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLabelBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.dividerView;
      // Kept as a plain View with no cast, so any view type under this id is accepted.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // Assigned between lookups without touching id, since the root cannot be missing.
      ConstraintLayout searchLabelView = (ConstraintLayout) rootView;

      // This id comes from the com.zalvotia.ttad.video R class, not this package's R.
      id = com.zalvotia.ttad.video.R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toRightIv;
      ImageView toRightIv = (ImageView) rootView.findViewById(id);
      if (toRightIv == null) {
        break missingId;
      }

      return new ItemSearchLabelBinding((ConstraintLayout) rootView, dividerView, searchLabelView,
          titleTv, toRightIv);
    }
    // Reached only after a break, so id is the last id assigned: the divider, title or image,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
