/*
 * Holds typed references to five child views of the item_exit_rec_room_layout layout under a
 * ConstraintLayout root: an avatar image, two RoundFrameLayout containers and two text views. Both
 * inflate overloads inflate that layout and pass its root to bind. bind finds each view by id in
 * order and either builds the holder or throws with the name of the first missing id. The private
 * constructor is used only by bind.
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
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;

public final class ItemExitRecRoomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView anchorAvatarIv;

  /**
   * coverBorderLayout and coverLayout share the RoundFrameLayout type but are distinct views found
   * under separate ids. Swapping the ids in the layout would silently swap these fields.
   */
  @NonNull
  public final RoundFrameLayout coverBorderLayout;

  @NonNull
  public final RoundFrameLayout coverLayout;

  @NonNull
  public final TextView hotCountTv;

  @NonNull
  public final TextView nickNameTv;

  private ItemExitRecRoomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView anchorAvatarIv, @NonNull RoundFrameLayout coverBorderLayout,
      @NonNull RoundFrameLayout coverLayout, @NonNull TextView hotCountTv,
      @NonNull TextView nickNameTv) {
    this.rootView = rootView;
    this.anchorAvatarIv = anchorAvatarIv;
    this.coverBorderLayout = coverBorderLayout;
    this.coverLayout = coverLayout;
    this.hotCountTv = hotCountTv;
    this.nickNameTv = nickNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExitRecRoomLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.anchorAvatarIv;
      ImageView anchorAvatarIv = rootView.findViewById(id);
      if (anchorAvatarIv == null) {
        break missingId;
      }

      id = R.id.coverBorderLayout;
      RoundFrameLayout coverBorderLayout = rootView.findViewById(id);
      if (coverBorderLayout == null) {
        break missingId;
      }

      id = R.id.coverLayout;
      RoundFrameLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.hotCountTv;
      TextView hotCountTv = rootView.findViewById(id);
      if (hotCountTv == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      return new ItemExitRecRoomLayoutBinding((ConstraintLayout) rootView, anchorAvatarIv,
          coverBorderLayout, coverLayout, hotCountTv, nickNameTv);
    }
    // Only reached through a break, so id names the failed view. For example, if coverLayout is
    // missing, the avatar and border were found, hotCountTv and nickNameTv are never searched, and
    // the coverLayout resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemExitRecRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExitRecRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attach stays false so inflate returns the item root
    // that bind needs. When attachToParent is true, addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.item_exit_rec_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
