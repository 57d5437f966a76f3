/*
 * Binds the six child views of a PK group item: a rounded head image, two icons, a rounded label,
 * and two text views. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the children in a fixed order and returns a binding only when every one is present.
 * Otherwise it throws with the resource name of the first id not found.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemPkGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView removeIv;

  @NonNull
  public final RoundTextView tvHomeowner;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is the only caller and passes six views it has already checked.
   */
  private ItemPkGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivHead, @NonNull ImageView ivSwitch, @NonNull ImageView removeIv,
      @NonNull RoundTextView tvHomeowner, @NonNull TextView tvLevel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivSwitch = ivSwitch;
    this.removeIv = removeIv;
    this.tvHomeowner = tvHomeowner;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself. The parent only shapes its layout
    // params, and adding it to the parent is done below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pk_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkGroupBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its id.
    int id;
    // The order of the checks decides which id is reported. If ivSwitch and tvLevel are both
    // missing, id still holds ivSwitch at the break, so that name goes into the message.
    missingId: {
      id = R.id.ivHead;
      // The typed assignments also cast; a view under ivHead that is not a RoundedImageView, or
      // one under tvHomeowner that is not a RoundTextView, throws ClassCastException.
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.removeIv;
      ImageView removeIv = rootView.findViewById(id);
      if (removeIv == null) {
        break missingId;
      }

      id = R.id.tvHomeowner;
      RoundTextView tvHomeowner = rootView.findViewById(id);
      if (tvHomeowner == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All six lookups passed; the root must be a ConstraintLayout for the cast to work.
      return new ItemPkGroupBinding((ConstraintLayout) rootView, ivHead, ivSwitch, removeIv,
          tvHomeowner, tvLevel, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
