/*
 * Binds the through-bind-box item layout, holding two AppCompatImageView children and a name text
 * view under a ConstraintLayout root. inflate creates the tree from R.layout.item_through_bind_box
 * and passes it to bind. bind resolves the three children in order and returns a binding only when
 * all are present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemThroughBindBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bindBoxBgIv;

  @NonNull
  public final AppCompatImageView bindBoxIv;

  @NonNull
  public final TextView starGiftName;

  private ItemThroughBindBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bindBoxBgIv, @NonNull AppCompatImageView bindBoxIv,
      @NonNull TextView starGiftName) {
    this.rootView = rootView;
    this.bindBoxBgIv = bindBoxBgIv;
    this.bindBoxIv = bindBoxIv;
    this.starGiftName = starGiftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThroughBindBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThroughBindBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the root joins the parent through addView only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_through_bind_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThroughBindBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The resource ID is bind_box__bg_iv with two underscores, and a layout declaring any other
      // spelling fails at this check.
      AppCompatImageView bindBoxBgIv = rootView.findViewById(R.id.bind_box__bg_iv);
      if (bindBoxBgIv == null) {
        id = R.id.bind_box__bg_iv;
        break missingId;
      }

      AppCompatImageView bindBoxIv = rootView.findViewById(R.id.bind_box_iv);
      if (bindBoxIv == null) {
        id = R.id.bind_box_iv;
        break missingId;
      }

      TextView starGiftName = rootView.findViewById(R.id.star_gift_name);
      if (starGiftName == null) {
        id = R.id.star_gift_name;
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three lookups, so a different
      // root type fails with ClassCastException.
      return new ItemThroughBindBoxBinding((ConstraintLayout) rootView, bindBoxBgIv, bindBoxIv,
          starGiftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
