/*
 * Binds the head image, nickname, room id text and friend label of one PK record grid cell as
 * typed fields. The inflate overloads inflate the cell layout and pass its root to bind. bind
 * finds the four children in field order and returns a binding only when all are present.
 * Otherwise it throws, naming the first missing id, and getRoot returns the cell's
 * ConstraintLayout.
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
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemPkRecordGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView roomIdTv;

  @NonNull
  public final RoundTextView tvFriend;

  /**
   * Private; only bind creates instances, with every view already checked.
   */
  private ItemPkRecordGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headImage,
      @NonNull TextView nickName, @NonNull TextView roomIdTv, @NonNull RoundTextView tvFriend) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.nickName = nickName;
    this.roomIdTv = roomIdTv;
    this.tvFriend = tvFriend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkRecordGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkRecordGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the cell root while still using the parent for layout
    // params. Attaching is done manually, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pk_record_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkRecordGridBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its id.
    int id;
    // id tracks the current lookup; if headImage is found but nickName is not, the break leaves id
    // at nickName and that name is reported.
    missingId: {
      id = R.id.headImage;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.roomIdTv;
      TextView roomIdTv = rootView.findViewById(id);
      if (roomIdTv == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      // The assignment casts to RoundTextView, so a plain TextView under tv_friend throws
      // ClassCastException instead of the missing-view error.
      RoundTextView tvFriend = rootView.findViewById(id);
      if (tvFriend == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast needs the layout root to be a ConstraintLayout.
      return new ItemPkRecordGridBinding((ConstraintLayout) rootView, headImage, nickName, roomIdTv,
          tvFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
