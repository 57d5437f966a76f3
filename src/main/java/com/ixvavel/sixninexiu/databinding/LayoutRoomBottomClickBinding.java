/*
 * Holds typed references to the four child views of the layout_room_bottom_click layout, whose
 * root is a RoundConstraintLayout. inflate builds the view tree and passes its root to bind, which
 * looks up each child by id and throws on the first one absent. The private constructor stores the
 * found views, and getRoot hands back the root with its own type.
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
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutRoomBottomClickBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundTextView roomBottomCancelTv;

  @NonNull
  public final RoundTextView roomBottomConfirmTv;

  @NonNull
  public final TextView roomBottomGiftInfoTv;

  @NonNull
  public final ImageView roomBottomGiftIv;

  /**
   * Reached only from bind after every lookup succeeded, so all stored views are non-null.
   */
  private LayoutRoomBottomClickBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundTextView roomBottomCancelTv, @NonNull RoundTextView roomBottomConfirmTv,
      @NonNull TextView roomBottomGiftInfoTv, @NonNull ImageView roomBottomGiftIv) {
    this.rootView = rootView;
    this.roomBottomCancelTv = roomBottomCancelTv;
    this.roomBottomConfirmTv = roomBottomConfirmTv;
    this.roomBottomGiftInfoTv = roomBottomGiftInfoTv;
    this.roomBottomGiftIv = roomBottomGiftIv;
  }

  /**
   * Declared to return RoundConstraintLayout rather than View, so callers can use that class's
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomBottomClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomBottomClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned for bind, with parent used
    // only for its layout params.
    View root = inflater.inflate(R.layout.layout_room_bottom_click, parent, false);
    // attachToParent true with a null parent fails at addView, so callers asking to attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomBottomClickBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id naming that view.
    int id;
    missingId: {
      // The layout ids are snake_case while the fields are camelCase, and each pairing is written
      // out here, so renaming an id in the layout means changing the R.id reference on these lines
      // as well.
      id = R.id.room_bottom_cancel_tv;
      RoundTextView roomBottomCancelTv = (RoundTextView) rootView.findViewById(id);
      if (roomBottomCancelTv == null) {
        break missingId;
      }

      id = R.id.room_bottom_confirm_tv;
      RoundTextView roomBottomConfirmTv = (RoundTextView) rootView.findViewById(id);
      if (roomBottomConfirmTv == null) {
        break missingId;
      }

      id = R.id.room_bottom_gift_info_tv;
      TextView roomBottomGiftInfoTv = (TextView) rootView.findViewById(id);
      if (roomBottomGiftInfoTv == null) {
        break missingId;
      }

      id = R.id.room_bottom_gift_iv;
      ImageView roomBottomGiftIv = (ImageView) rootView.findViewById(id);
      if (roomBottomGiftIv == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout; a plain ConstraintLayout or any other root
      // throws ClassCastException.
      return new LayoutRoomBottomClickBinding((RoundConstraintLayout) rootView, roomBottomCancelTv,
          roomBottomConfirmTv, roomBottomGiftInfoTv, roomBottomGiftIv);
    }
    // For example, a missing confirm button yields a message ending in
    // ":id/room_bottom_confirm_tv", the layout's id rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
