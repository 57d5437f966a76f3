/*
 * Binds the include_person_center_friend tree, a ConstraintLayout root containing four
 * PersonFriendItemView children, and also exposes the root itself as constrainTop. bind derives
 * constrainTop by casting the root, then looks up itemFan, itemFollow, itemFriend and itemVisitor
 * in that order; the first one missing aborts with an exception naming it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.PersonFriendItemView;

public final class IncludePersonCenterFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so getRoot and constrainTop are interchangeable.
   */
  @NonNull
  public final ConstraintLayout constrainTop;

  @NonNull
  public final PersonFriendItemView itemFan;

  @NonNull
  public final PersonFriendItemView itemFollow;

  @NonNull
  public final PersonFriendItemView itemFriend;

  @NonNull
  public final PersonFriendItemView itemVisitor;

  private IncludePersonCenterFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainTop, @NonNull PersonFriendItemView itemFan,
      @NonNull PersonFriendItemView itemFollow, @NonNull PersonFriendItemView itemFriend,
      @NonNull PersonFriendItemView itemVisitor) {
    this.rootView = rootView;
    this.constrainTop = constrainTop;
    this.itemFan = itemFan;
    this.itemFollow = itemFollow;
    this.itemFriend = itemFriend;
    this.itemVisitor = itemVisitor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePersonCenterFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePersonCenterFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachment off gives the root layout parameters for that parent
    // without attaching it yet.
    View root = inflater.inflate(R.layout.include_person_center_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePersonCenterFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The top constraint layout is the root view itself.
      ConstraintLayout constrainTop = (ConstraintLayout) rootView;

      // id is first assigned here, so the break path always has a real id; the cast above cannot
      // break to the label.
      id = R.id.itemFan;
      PersonFriendItemView itemFan = rootView.findViewById(id);
      if (itemFan == null) {
        break missingId;
      }

      id = R.id.itemFollow;
      PersonFriendItemView itemFollow = rootView.findViewById(id);
      if (itemFollow == null) {
        break missingId;
      }

      id = R.id.itemFriend;
      PersonFriendItemView itemFriend = rootView.findViewById(id);
      if (itemFriend == null) {
        break missingId;
      }

      id = R.id.itemVisitor;
      PersonFriendItemView itemVisitor = rootView.findViewById(id);
      if (itemVisitor == null) {
        break missingId;
      }

      // rootView is cast again for the constructor; it is the object already held by constrainTop.
      return new IncludePersonCenterFriendBinding((ConstraintLayout) rootView, constrainTop,
          itemFan, itemFollow, itemFriend, itemVisitor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
