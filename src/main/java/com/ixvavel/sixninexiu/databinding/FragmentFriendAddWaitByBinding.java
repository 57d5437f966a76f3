/*
 * Holds the views of the fragment_friend_add_wait_by layout: three RoundTextViews, a TextView, a
 * ListView and an included header block. The header is exposed through its own
 * LayoutFriendHeadInfoBinding instead of as a raw view. inflate creates the tree and calls bind.
 * bind looks the children up one by one in a fixed order, hands the header's root view to
 * LayoutFriendHeadInfoBinding.bind, and throws a NullPointerException naming the first missing ID.
 * A returned instance therefore has every field non-null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentFriendAddWaitByBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView btnFriendAddWaitByAdd;

  @NonNull
  public final RoundTextView btnFriendAddWaitByAdd2;

  @NonNull
  public final RoundTextView btnFriendAddWaitByCancel;

  @NonNull
  public final TextView btnFriendAddWaitByComplaint;

  /**
   * Nested binding for the included header; its views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final LayoutFriendHeadInfoBinding layoutHead;

  @NonNull
  public final ListView lyFriendAddWaitByInfo;

  private FragmentFriendAddWaitByBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView btnFriendAddWaitByAdd, @NonNull RoundTextView btnFriendAddWaitByAdd2,
      @NonNull RoundTextView btnFriendAddWaitByCancel,
      @NonNull TextView btnFriendAddWaitByComplaint, @NonNull LayoutFriendHeadInfoBinding layoutHead,
      @NonNull ListView lyFriendAddWaitByInfo) {
    this.rootView = rootView;
    this.btnFriendAddWaitByAdd = btnFriendAddWaitByAdd;
    this.btnFriendAddWaitByAdd2 = btnFriendAddWaitByAdd2;
    this.btnFriendAddWaitByCancel = btnFriendAddWaitByCancel;
    this.btnFriendAddWaitByComplaint = btnFriendAddWaitByComplaint;
    this.layoutHead = layoutHead;
    this.lyFriendAddWaitByInfo = lyFriendAddWaitByInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendAddWaitByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendAddWaitByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned root as the inflated
    // layout itself rather than the parent, while still attaching it when requested.
    View root = inflater.inflate(R.layout.fragment_friend_add_wait_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendAddWaitByBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_friend_add_wait_by_add;
      RoundTextView btnFriendAddWaitByAdd = rootView.findViewById(R.id.btn_friend_add_wait_by_add);
      if (btnFriendAddWaitByAdd == null) {
        break missingId;
      }

      id = R.id.btn_friend_add_wait_by_add_2;
      RoundTextView btnFriendAddWaitByAdd2 = rootView.findViewById(R.id.btn_friend_add_wait_by_add_2);
      if (btnFriendAddWaitByAdd2 == null) {
        break missingId;
      }

      id = R.id.btn_friend_add_wait_by_cancel;
      RoundTextView btnFriendAddWaitByCancel = rootView.findViewById(R.id.btn_friend_add_wait_by_cancel);
      if (btnFriendAddWaitByCancel == null) {
        break missingId;
      }

      id = R.id.btn_friend_add_wait_by_complaint;
      TextView btnFriendAddWaitByComplaint = rootView.findViewById(R.id.btn_friend_add_wait_by_complaint);
      if (btnFriendAddWaitByComplaint == null) {
        break missingId;
      }

      id = R.id.layout_head;
      // The include's root is fetched as a plain View, and the nested binding's bind then resolves
      // its children.
      View layoutHead = rootView.findViewById(R.id.layout_head);
      if (layoutHead == null) {
        break missingId;
      }
      // Anything thrown by the nested bind propagates out of this method before the ListView below
      // is looked up.
      LayoutFriendHeadInfoBinding binding_layoutHead = LayoutFriendHeadInfoBinding.bind(layoutHead);

      id = R.id.ly_friend_add_wait_by_info;
      ListView lyFriendAddWaitByInfo = rootView.findViewById(R.id.ly_friend_add_wait_by_info);
      if (lyFriendAddWaitByInfo == null) {
        break missingId;
      }

      return new FragmentFriendAddWaitByBinding((RelativeLayout) rootView, btnFriendAddWaitByAdd,
          btnFriendAddWaitByAdd2, btnFriendAddWaitByCancel, btnFriendAddWaitByComplaint,
          binding_layoutHead, lyFriendAddWaitByInfo);
    }
    // Only reached by a break, so id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
