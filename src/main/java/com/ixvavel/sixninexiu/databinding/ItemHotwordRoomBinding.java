/*
 * Binds the item_hotword_room layout, whose root is a RoundConstraintLayout, to typed fields for
 * its hot-word icon and text. The inflate methods build the tree and pass it to bind. bind looks
 * up the two child views by id and throws, naming the first one that is missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemHotwordRoomBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivHotWord;

  /**
   * Same object as rootView: bind fills this field by casting the root, not by a lookup.
   */
  @NonNull
  public final RoundConstraintLayout rcBg;

  @NonNull
  public final RoundTextView tvHotWord;

  private ItemHotwordRoomBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivHotWord, @NonNull RoundConstraintLayout rcBg,
      @NonNull RoundTextView tvHotWord) {
    this.rootView = rootView;
    this.ivHotWord = ivHotWord;
    this.rcBg = rcBg;
    this.tvHotWord = tvHotWord;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotwordRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotwordRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attachment is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hotword_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotwordRoomBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the lookup that failed.
    int id;
    // ivHotWord is looked up first and tvHotWord second, so if both are absent the error names
    // ivHotWord.
    missingId: {
      id = R.id.ivHotWord;
      ImageView ivHotWord = rootView.findViewById(id);
      if (ivHotWord == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root of another type fails here with
      // ClassCastException once ivHotWord has been found.
      RoundConstraintLayout rcBg = (RoundConstraintLayout) rootView;

      id = R.id.tvHotWord;
      RoundTextView tvHotWord = rootView.findViewById(id);
      if (tvHotWord == null) {
        break missingId;
      }

      return new ItemHotwordRoomBinding((RoundConstraintLayout) rootView, ivHotWord, rcBg,
          tvHotWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
