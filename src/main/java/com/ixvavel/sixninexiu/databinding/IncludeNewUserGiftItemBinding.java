/*
 * Binds the include_new_user_gift_item tree, a ConstraintLayout root holding five NewUserGiftView
 * children and the LinearLayout llTop. inflate creates the tree and passes it to bind, which
 * resolves all six ids and only then constructs the holder, so every public field is set to a
 * found view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.NewUserGiftView;

public final class IncludeNewUserGiftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewUserGiftView ivBotOne;

  @NonNull
  public final NewUserGiftView ivBotThree;

  @NonNull
  public final NewUserGiftView ivBotTwo;

  @NonNull
  public final NewUserGiftView ivTopOne;

  @NonNull
  public final NewUserGiftView ivTopTwo;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Five parameters share the NewUserGiftView type, so a swapped argument still compiles but binds
   * the wrong view to a field.
   */
  private IncludeNewUserGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewUserGiftView ivBotOne, @NonNull NewUserGiftView ivBotThree,
      @NonNull NewUserGiftView ivBotTwo, @NonNull NewUserGiftView ivTopOne,
      @NonNull NewUserGiftView ivTopTwo, @NonNull LinearLayout llTop) {
    this.rootView = rootView;
    this.ivBotOne = ivBotOne;
    this.ivBotThree = ivBotThree;
    this.ivBotTwo = ivBotTwo;
    this.ivTopOne = ivTopOne;
    this.ivTopTwo = ivTopTwo;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewUserGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewUserGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here whatever the caller asks, so the root is not added twice when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_new_user_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewUserGiftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBotOne;
      NewUserGiftView ivBotOne = rootView.findViewById(id);
      if (ivBotOne == null) {
        break missingId;
      }

      // Lookups follow the field order, so a layout lacking both ivBotThree and ivBotTwo reports
      // ivBotThree.
      id = R.id.ivBotThree;
      NewUserGiftView ivBotThree = rootView.findViewById(id);
      if (ivBotThree == null) {
        break missingId;
      }

      id = R.id.ivBotTwo;
      NewUserGiftView ivBotTwo = rootView.findViewById(id);
      if (ivBotTwo == null) {
        break missingId;
      }

      id = R.id.ivTopOne;
      NewUserGiftView ivTopOne = rootView.findViewById(id);
      if (ivTopOne == null) {
        break missingId;
      }

      id = R.id.ivTopTwo;
      NewUserGiftView ivTopTwo = rootView.findViewById(id);
      if (ivTopTwo == null) {
        break missingId;
      }

      // findViewById returns a generic type, so a view of another class under this id throws
      // ClassCastException at this assignment rather than breaking to the label.
      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      return new IncludeNewUserGiftItemBinding((ConstraintLayout) rootView, ivBotOne, ivBotThree,
          ivBotTwo, ivTopOne, ivTopTwo, llTop);
    }
    // The error names the resource rather than printing the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
