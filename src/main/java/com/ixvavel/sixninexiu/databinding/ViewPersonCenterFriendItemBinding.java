/*
 * Binds the view_person_center_friend_item layout by inflating it into a caller's parent and then
 * finding the reminder dot, the name text and the number text there. The binding's root is the
 * parent itself, because the inflated views go straight into it. The only ways in are bind on an
 * existing view and the two-argument inflate, which rejects a null parent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ViewPersonCenterFriendItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRemindDot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private ViewPersonCenterFriendItemBinding(@NonNull View rootView,
      @NonNull ImageView ivRemindDot, @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivRemindDot = ivRemindDot;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonCenterFriendItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three lookups run in order and end at the first null. For example, if only tv_number
      // is missing, both earlier lookups succeed and the exception names tv_number.
      ImageView ivRemindDot = rootView.findViewById(R.id.iv_remind_dot);
      if (ivRemindDot == null) {
        id = R.id.iv_remind_dot;
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        id = R.id.tv_number;
        break missingId;
      }

      return new ViewPersonCenterFriendItemBinding(rootView, ivRemindDot, tvName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPersonCenterFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check gives a NullPointerException with the message "parent" before
    // inflation, instead of a failure deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with no attach flag makes LayoutInflater add the inflated content to parent.
    // bind(parent) then searches that parent, so if parent already holds views with the same ids,
    // findViewById returns the first match in its search.
    inflater.inflate(R.layout.view_person_center_friend_item, parent);
    return bind(parent);
  }
}
