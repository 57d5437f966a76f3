/*
 * Wraps the item_anchor_emoji layout in a ViewBinding that holds typed references to its check
 * box, its rounded emoji image and its state image. Both inflate methods end in bind, and a caller
 * can also pass an already inflated view to bind directly. bind finds each view by id beneath the
 * root and builds the object only when all three are found; otherwise it throws, naming the first
 * id it could not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;

public final class ItemAnchorEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RoundedImageView ivAnchorEmoji;

  @NonNull
  public final ImageView ivAnchorEmojiState;

  private ItemAnchorEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull RoundedImageView ivAnchorEmoji, @NonNull ImageView ivAnchorEmojiState) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivAnchorEmoji = ivAnchorEmoji;
    this.ivAnchorEmojiState = ivAnchorEmojiState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemAnchorEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent used only to build layout params;
    // attaching, when asked for, happens by hand just below.
    View root = inflater.inflate(R.layout.item_anchor_emoji, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorEmojiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and each miss breaks out at once. For example, with check_box
    // found but iv_anchor_emoji absent, id still holds iv_anchor_emoji when the break runs, so
    // that is the name reported.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_anchor_emoji;
      RoundedImageView ivAnchorEmoji = (RoundedImageView) rootView.findViewById(id);
      if (ivAnchorEmoji == null) {
        break missingId;
      }

      id = R.id.iv_anchor_emoji_state;
      ImageView ivAnchorEmojiState = (ImageView) rootView.findViewById(id);
      if (ivAnchorEmojiState == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type fails here with a
      // ClassCastException rather than the missing-view exception.
      return new ItemAnchorEmojiBinding((ConstraintLayout) rootView, checkBox, ivAnchorEmoji,
          ivAnchorEmojiState);
    }
    // Reached only through a break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
