/*
 * Inflates the item_video_list layout and keeps its rounded image and its text view as final
 * fields. Both inflate paths end in bind, which builds the holder only after both lookups succeed
 * and otherwise throws with the missing ID's resource name.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;

public final class ItemVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a RoundedImageView under its ID; another view type throws ClassCastException in bind.
   */
  @NonNull
  public final RoundedImageView itemVideoListIv;

  @NonNull
  public final TextView itemVideoListTv;

  private ItemVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView itemVideoListIv, @NonNull TextView itemVideoListTv) {
    this.rootView = rootView;
    this.itemVideoListIv = itemVideoListIv;
    this.itemVideoListTv = itemVideoListTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent skips layout params for the root, so its layout_ sizes do not apply until
    // a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the addView below; attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a miss reports the view that was not found.
    int id;
    missingId: {
      id = R.id.item_video_list_iv;
      RoundedImageView itemVideoListIv = rootView.findViewById(id);
      if (itemVideoListIv == null) {
        break missingId;
      }

      id = R.id.item_video_list_tv;
      TextView itemVideoListTv = rootView.findViewById(id);
      if (itemVideoListTv == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a ConstraintLayout or this cast
      // throws.
      return new ItemVideoListBinding((ConstraintLayout) rootView, itemVideoListIv,
          itemVideoListTv);
    }
    // Example: if item_video_list_iv is missing, the break happens before the text lookup, and the
    // message names item_video_list_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
