/*
 * Holds typed references to the seven child views of the item_pk_search layout, plus its
 * ConstraintLayout root. The inflate overloads build the view tree and pass it to bind. Bind finds
 * each child by id and either returns a filled binding or throws NullPointerException naming the
 * first absent id. Callers then read the public final fields directly, and no view is looked up
 * again after construction.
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

public final class ItemPkSearchBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot(), so the root cannot be swapped or read as a field
   * by callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RoundTextView tvFriend;

  @NonNull
  public final RoundTextView tvFriendRecently;

  @NonNull
  public final com.ixvavel.sixninexiu.view.shape.RoundTextView tvInviteForPk;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRid;

  @NonNull
  public final ImageView typeMobileIv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemPkSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHead,
      @NonNull RoundTextView tvFriend, @NonNull RoundTextView tvFriendRecently,
      @NonNull com.ixvavel.sixninexiu.view.shape.RoundTextView tvInviteForPk,
      @NonNull TextView tvName, @NonNull TextView tvRid,
      @NonNull ImageView typeMobileIv) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvFriend = tvFriend;
    this.tvFriendRecently = tvFriendRecently;
    this.tvInviteForPk = tvInviteForPk;
    this.tvName = tvName;
    this.tvRid = tvRid;
    this.typeMobileIv = typeMobileIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when asked, is done by the explicit addView
    // below, so bind always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.item_pk_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below with id still holding the id that failed. The check order decides which id is
    // named: if tv_friend and tv_name are both absent, tv_friend is reported.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      RoundTextView tvFriend = rootView.findViewById(R.id.tv_friend);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tvFriendRecently;
      RoundTextView tvFriendRecently = rootView.findViewById(R.id.tvFriendRecently);
      if (tvFriendRecently == null) {
        break missingId;
      }

      id = R.id.tvInviteForPk;
      com.ixvavel.sixninexiu.view.shape.RoundTextView tvInviteForPk = rootView.findViewById(R.id.tvInviteForPk);
      if (tvInviteForPk == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRid;
      TextView tvRid = rootView.findViewById(R.id.tvRid);
      if (tvRid == null) {
        break missingId;
      }

      id = R.id.typeMobileIv;
      ImageView typeMobileIv = rootView.findViewById(R.id.typeMobileIv);
      if (typeMobileIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It is reached
      // only after all seven lookups succeed.
      return new ItemPkSearchBinding((ConstraintLayout) rootView, ivHead, tvFriend,
          tvFriendRecently, tvInviteForPk, tvName, tvRid, typeMobileIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
