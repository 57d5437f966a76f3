/*
 * Binds item_store_beauty_number, whose root is a RoundConstraintLayout exposed both by getRoot
 * and as clBeautyNumberContainer, plus two text children. bind casts the root before any lookup,
 * then finds tv_beauty_number and tv_beauty_number_good. It throws with the first id that is
 * missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemStoreBeautyNumberBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * This is the same object as rootView, not a child found by id.
   */
  @NonNull
  public final RoundConstraintLayout clBeautyNumberContainer;

  @NonNull
  public final TextView tvBeautyNumber;

  @NonNull
  public final RoundTextView tvBeautyNumberGood;

  private ItemStoreBeautyNumberBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clBeautyNumberContainer,
      @NonNull TextView tvBeautyNumber, @NonNull RoundTextView tvBeautyNumberGood) {
    this.rootView = rootView;
    this.clBeautyNumberContainer = clBeautyNumberContainer;
    this.tvBeautyNumber = tvBeautyNumber;
    this.tvBeautyNumberGood = tvBeautyNumberGood;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBeautyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBeautyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store_beauty_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBeautyNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of another type fails here with ClassCastException, before any child is checked.
      RoundConstraintLayout clBeautyNumberContainer = (RoundConstraintLayout) rootView;

      id = R.id.tv_beauty_number;
      TextView tvBeautyNumber = rootView.findViewById(R.id.tv_beauty_number);
      if (tvBeautyNumber == null) {
        break missingId;
      }

      // Checked after tv_beauty_number, so if both are missing only tv_beauty_number is reported.
      id = R.id.tv_beauty_number_good;
      RoundTextView tvBeautyNumberGood = rootView.findViewById(R.id.tv_beauty_number_good);
      if (tvBeautyNumberGood == null) {
        break missingId;
      }

      return new ItemStoreBeautyNumberBinding((RoundConstraintLayout) rootView,
          clBeautyNumberContainer, tvBeautyNumber, tvBeautyNumberGood);
    }
    // Reached only by a break, and turns the id of the null lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
