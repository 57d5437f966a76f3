/*
 * Wraps the private-chat layout as a typed holder. inflate builds the tree from
 * R.layout.view_common_private_chat and passes its root to bind, which finds five child views by
 * ID and stores them, with the root, in final fields. The two inflate overloads differ only in
 * where the root ends up: detached, or added to a given parent. bind can also be called on an
 * existing tree; if a child is absent it throws a NullPointerException naming the first one not
 * found.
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

public final class ViewCommonPrivateChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView greetContentTv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ConstraintLayout rclUserMedal;

  @NonNull
  public final TextView watchTv;

  private ViewCommonPrivateChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView greetContentTv, @NonNull ImageView headIv, @NonNull TextView nickNameTv,
      @NonNull ConstraintLayout rclUserMedal, @NonNull TextView watchTv) {
    this.rootView = rootView;
    this.greetContentTv = greetContentTv;
    this.headIv = headIv;
    this.nickNameTv = nickNameTv;
    this.rclUserMedal = rclUserMedal;
    this.watchTv = watchTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonPrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and the caller must add it to a container
    // before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent is used only to turn the root's layout_ attributes into
    // matching layout parameters; the view is added on the next lines only if asked. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_common_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPrivateChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the ID that
    // found no view. The checks run in field order, so only the first absent view is reported.
    missingId: {
      id = R.id.greetContentTv;
      TextView greetContentTv = rootView.findViewById(id);
      if (greetContentTv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.rcl_user_medal;
      ConstraintLayout rclUserMedal = rootView.findViewById(id);
      if (rclUserMedal == null) {
        break missingId;
      }

      id = R.id.watchTv;
      TextView watchTv = rootView.findViewById(id);
      if (watchTv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; a root of any other class
      // throws ClassCastException here, even when all five children were found.
      return new ViewCommonPrivateChatBinding((ConstraintLayout) rootView, greetContentTv, headIv,
          nickNameTv, rclUserMedal, watchTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
