/*
 * Binds the item_guard layout, whose root is a RoundConstraintLayout, to one image view and two
 * text views. A caller either inflates through one of the inflate methods or passes an existing
 * tree to bind. Both routes end in bind, which returns an instance only when every ID resolves and
 * otherwise throws.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ItemGuardBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  /**
   * This field is typed as TextView because bind assigns the lookup result to a TextView. The
   * layout's view with this ID must therefore be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivGuard;

  @NonNull
  public final TextView tvGuardNum;

  private ItemGuardBinding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView imageview,
      @NonNull TextView ivGuard, @NonNull TextView tvGuardNum) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.ivGuard = ivGuard;
    this.tvGuardNum = tvGuardNum;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout params are applied to the root at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is always returned unattached. Attaching happens only through addView
    // below, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is recorded before its lookup, so a failed lookup breaks out of the block with id
    // naming the missing view.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.ivGuard;
      TextView ivGuard = rootView.findViewById(id);
      if (ivGuard == null) {
        break missingId;
      }

      id = R.id.tvGuardNum;
      TextView tvGuardNum = rootView.findViewById(id);
      if (tvGuardNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the tree's root is a RoundConstraintLayout.
      return new ItemGuardBinding((RoundConstraintLayout) rootView, imageview, ivGuard,
          tvGuardNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
