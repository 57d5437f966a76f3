/*
 * Binds the single image view of a medal-wall item. The inflate overloads pass the inflated root
 * to bind, which returns a binding holding that root and the image, or throws when the image id is
 * absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemPersonalMedalWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemPersonalMedalWallIv;

  private ItemPersonalMedalWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemPersonalMedalWallIv) {
    this.rootView = rootView;
    this.itemPersonalMedalWallIv = itemPersonalMedalWallIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the item root as the return value for
    // bind. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_personal_medal_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalMedalWallBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; the check and the error use the same id
    // directly. The generic findViewById result is cast to ImageView on assignment.
    ImageView itemPersonalMedalWallIv = rootView.findViewById(R.id.item_personal_medal_wall_iv);
    if (itemPersonalMedalWallIv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_personal_medal_wall_iv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The layout root must be a ConstraintLayout for this cast to succeed.
    return new ItemPersonalMedalWallBinding((ConstraintLayout) rootView, itemPersonalMedalWallIv);
  }
}
